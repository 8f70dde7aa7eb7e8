/*
 * Finishes an activity when a dialog is dismissed, with type 0 meaning the get-started screen and
 * any other type meaning the login screen.
 */
package app.listeners;

import android.content.DialogInterface;

import com.garsazo.amamobileapp.activity.BaseActivity;
import com.garsazo.amamobileapp.activity.GetStartedWecashActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {
    public final BaseActivity activity;
    public final int type;

    public DismissFinishListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        BaseActivity baseActivity = this.activity;
        int i = this.type;
        // The activity is cast by type, so passing the wrong activity for the type throws
        // ClassCastException when the dialog is dismissed.
        switch (i) {
            case 0:
                int i2 = GetStartedWecashActivity.NO_VALUE;
                ((GetStartedWecashActivity) baseActivity).finish();
                return;
            default:
                int i3 = LoginActivity.DEFAULT_FLAG;
                ((LoginActivity) baseActivity).finish();
                return;
        }
    }
}
