/*
 * Closes the given dialog on click through AppUtils.dismissSafely.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import app.rules.AppUtils;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 runs dismissForBilling and every other value runs dismiss; both end in the same
        // dismissSafely call on the same dialog.
        switch (kind) {
            case 0:
                dismissForBilling(view);
                break;
            default:
                dismiss(view);
                break;
        }
    }

    private void dismissForBilling(View view) {
        int i = BillingServiceActivity.DEFAULT_INDEX;
        AppUtils.dismissSafely(dialog);
    }

    private void dismiss(View view) {
        AppUtils.dismissSafely(dialog);
    }
}
