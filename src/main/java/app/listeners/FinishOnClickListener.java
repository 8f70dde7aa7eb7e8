/*
 * Finishes the owning activity when a dialog button is clicked. Action 0 casts it to
 * GetStartedWecashActivity, and any other value casts it to LoginActivity. The activity passed in
 * must be of the class its action casts to, or the cast throws ClassCastException.
 */
package app.listeners;

import android.content.DialogInterface;

import com.garsazo.amamobileapp.activity.BaseActivity;
import com.garsazo.amamobileapp.activity.GetStartedWecashActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final int action;

    public FinishOnClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity activity = this.activity;
        switch (action) {
            default:
                ((LoginActivity) activity).finish();
                break;
            case 0:
                ((GetStartedWecashActivity) activity).finish();
                break;
        }
    }
}
