/*
 * Handles dialog button clicks for ConsumeVoucherActivity. Mode 0 cancels the dialog and leaves
 * the screen through onBackPressed. Any other mode clears the chosen recipient id and puts back
 * the no-recipient hint; ConsumeVoucherCallback attaches mode 1 to the cancel button of its
 * accounts dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity;

public final class ConsumeVoucherDialogClickListener implements DialogInterface.OnClickListener {

    public final ConsumeVoucherActivity activity;
    public final int mode;

    public ConsumeVoucherDialogClickListener(final ConsumeVoucherActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int i) {
        // In mode 0 the dialog is cancelled before going back, so it does not stay attached to the
        // activity as it closes.
        if (this.mode != 0) {
            ConsumeVoucherActivity consumeVoucherActivity = this.activity;
            consumeVoucherActivity.recipientId = null;
            consumeVoucherActivity.binding.recipientInput.setHint(consumeVoucherActivity.getString(R.string.hint_no_recipient_selected));
        } else {
            dialogInterface.cancel();
            this.activity.onBackPressed();
        }
    }
}
