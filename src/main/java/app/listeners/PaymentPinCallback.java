/*
 * Takes the entered transaction password for a PaymentActivity2 payment, sets it on the request
 * and continues in one of two ways chosen by action. With 0, it shows progress in the open
 * transferLimits dialog and submits the payment. With any other value, it closes that dialog and
 * validates the payment behind a new loading dialog.
 */
package app.listeners;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.PaymentActivity2;
import com.bumptech.glide.c_2;

import app.dialogs.LoadingDialog;
import wallet.payment.PaymentRequest;

public final class PaymentPinCallback extends c_2 {
    public final PaymentActivity2 activity;
    public final PaymentRequest request;
    public final int action;

    public PaymentPinCallback(PaymentActivity2 activity, PaymentRequest request, int action) {
        this.action = action;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void r(char[] property) {
        switch (action) {
            default:
                request.setPassword(property);

                activity.transferLimits.dismiss();

                activity.validatePayment(request,
                        LoadingDialog.show(activity, "", activity.getString(R.string.preparing_request)),
                        activity.transferLimits, false);
                break;
            case 0:
                activity.transferLimits.showProgress(true);

                request.setPassword(property);

                PaymentActivity2.submitPayment(activity, request, activity.transferLimits);
                break;
        }
    }
}
