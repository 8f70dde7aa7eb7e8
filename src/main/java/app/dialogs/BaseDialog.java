/*
 * Skips the platform dismiss when the owner activity is finishing or destroyed, or when the dialog
 * is not showing. An IllegalArgumentException thrown by the platform dismiss is swallowed.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog extends Dialog
{
    public BaseDialog(Context context, int i)
    {
        super(context, i);
    }

    @Override
    public final void dismiss()
    {
        Activity activity = getOwnerActivity();
        if (activity != null && (activity.isFinishing() || activity.isDestroyed()))
        {
            return;
        }
        if (!isShowing())
        {
            return;
        }

        try
        {
            super.dismiss();
        }
        catch (IllegalArgumentException ignored) { }
    }
}
