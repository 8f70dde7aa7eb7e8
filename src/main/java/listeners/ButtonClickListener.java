package listeners;

import android.view.View;

import com.garsazo.amamobileapp.activity.BillingActivity;

/**
 * The "no" and "cancel" buttons of the billing screen's dialogs: mode 0 closes the confirm dialog
 * of a favourite, any other mode the password input dialog.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final BillingActivity activity;
    public final int mode;

    public ButtonClickListener(BillingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            activity.favoriteDialog.dismiss();
        } else {
            activity.inputDialog.dismiss();
        }
    }
}
