/*
 * When execute runs, the given dialog is dismissed and a new transaction password dialog replaces
 * activity.transferLimits. With showProgress true, the dialog allows biometrics per the user's
 * setting and waits for a password. A PaymentPinCallback with action 0 then submits the payment.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.PaymentActivity2;

import app.dialogs.PasswordChangeDialog;
import app.dialogs.TransactionPasswordDialog;
import app.rules.AppUtils;
import app.tasks.PasswordUtils;
import wallet.payment.PaymentRequest;

public final class PaymentResultTask extends PasswordUtils {
    public final PaymentActivity2 activity;
    public final PasswordChangeDialog dialog;
    public final PaymentRequest request;
    public final boolean showProgress;

    public PaymentResultTask(PaymentActivity2 activity, PasswordChangeDialog dialog, boolean showProgress, PaymentRequest request) {
        this.activity = activity;
        this.dialog = dialog;
        this.showProgress = showProgress;
        this.request = request;
    }

    @Override
    public final void execute() {
        dialog.dismiss();

        if(showProgress) {
            (activity.transferLimits = new TransactionPasswordDialog(activity, AppUtils.isBiometricEnabled(activity))).show();

            activity.transferLimits.listener = new PaymentPinCallback(activity, request, 0);
        } else {
            // Biometrics are off here, and the payment is submitted at once, without waiting for a
            // password.
            activity.transferLimits = new TransactionPasswordDialog(activity, false);
            activity.transferLimits.show();
            activity.transferLimits.showProgress(true);
            PaymentActivity2.submitPayment(activity, request, activity.transferLimits);
        }
    }
}
