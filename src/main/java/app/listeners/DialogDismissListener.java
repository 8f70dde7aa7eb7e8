/*
 * Handles a dialog dismissal for three different screens, with mode deciding how target is cast
 * and what follows. Mode 0 treats target as an EnrollmentActivationActivity and starts
 * MainActivity through AppUtils.startActivityClearTop. Mode 1 treats it as a SignUpDynamicActivity
 * and opens its next screen. Any other mode passes the dismissal on to a DialogFragment.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import app.rules.AppUtils;
import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.EnrollmentActivationActivity;
import com.garsazo.amamobileapp.activity.SignUpDynamicActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Object target;

    /**
     * target must have the type that the chosen mode casts it to, or onDismiss throws
     * ClassCastException.
     */
    public DialogDismissListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                dialogInterface.cancel();
                AppUtils.startActivityClearTop((EnrollmentActivationActivity) obj, MainActivity.class);
                return;
            case 1:
                dialogInterface.cancel();
                int i = SignUpDynamicActivity.DEFAULT_INDEX;
                ((SignUpDynamicActivity) obj).openNextScreen();
                return;
            default:
                DialogFragment dialogFragment = (DialogFragment) obj;
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    // The fragment's own onDismiss runs only while it still holds a dialog; when
                    // getDialog returns null the event is dropped.
                    dialogFragment.onDismiss(dialog);
                    return;
                }
                return;
        }
    }
}
