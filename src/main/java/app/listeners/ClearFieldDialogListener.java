/*
 * Handles a button press in a payment screen dialog, choosing what to reset from the kind given at
 * construction. Kind 0 clears the stored account number and its field. Kinds 1 through 9 clear the
 * chosen account type and the provider field. Any other kind cancels the dialog and navigates
 * back.
 */
package app.listeners;

import android.content.DialogInterface;

import com.garsazo.amamobileapp.activity.PaymentActivity2;

public final class ClearFieldDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PaymentActivity2 activity;

    public ClearFieldDialogListener(PaymentActivity2 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final PaymentActivity2 activity = this.activity;
        switch (kind) {
            case 0:
                activity.accountNumber = null;
                activity.accountNumberField.setText(null);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                activity.accountTypeId = null;
                activity.providerField.setText(null);
                break;
            // Negative kinds and kinds of 10 or more also land here.
            default:
                dialog.cancel();
                activity.onBackPressed();
                break;
        }
    }
}
