/*
 * Runnable bound to a PasswordChangeDialog and an index. Index 0 runs the dialog's callback as
 * PasswordUtils when one is set; any other index dismisses the dialog. PasswordChangeDialog wraps
 * indexes 0 and 1 in ClickListenerWrapper for its two buttons.
 */
package app.dialogs;

import app.tasks.PasswordUtils;

public final class DialogRunnable
    implements Runnable
{
    public final int index;
    public final PasswordChangeDialog dialog;

    public DialogRunnable(PasswordChangeDialog dialog, int i)
    {
        index = i;
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        switch (index)
        {
        case 0:
        {
            PasswordUtils callback = (PasswordUtils) dialog.callback;
            if (callback != null)
            {
                callback.execute();
            }
            return;
        }
        default:
            dialog.dismiss();
            return;
        }
    }
}
