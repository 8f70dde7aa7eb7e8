package callbacks;

import android.text.TextUtils;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.PaymentActivity2;

import app.callbacks.DataCallback;
import app.dialogs.LoadingDialog;
import app.dialogs.TransactionPasswordDialog;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import payment2.Payment;
import wallet.payment.PaymentRequest;

/**
 * The answer to the payment screen's check of a payment (PaymentActivity2.validatePayment). The
 * checked payment, or the failure, goes to the screen's confirmation dialog; confirm is handed on
 * as its finish flag (true: the transaction password is asked next, false: the request already
 * carries it and is submitted at once).
 */
public final class ValidationCallback implements DataCallback {
    public final PaymentActivity2 activity;
    public final LoadingDialog dialog;
    public final PaymentRequest request;
    public final boolean confirm;
    public final TransactionPasswordDialog passwordDialog;

    public ValidationCallback(PaymentActivity2 activity, LoadingDialog dialog, PaymentRequest request, boolean confirm,
            TransactionPasswordDialog passwordDialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.request = request;
        this.confirm = confirm;
        this.passwordDialog = passwordDialog;
    }

    @Override
    public void onResult(Payment data) {
        dialog.dismiss();
        activity.showConfirmationDialog(data, true, request, confirm);
    }

    @Override
    public void onFailure(Throwable t) {
        dialog.dismiss();
        activity.showConfirmationDialog(null, false, request, confirm);
    }

    /** A wrong transaction password. */
    @Override
    public void onErrorResponse(ErrorResponseObj response) {
        dialog.dismiss();
        String description = response.getErrorDescription();
        AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.error),
                TextUtils.isEmpty(description) ? activity.getString(R.string.Password_wrong) : description);
    }

    /** The session is no longer valid. */
    @Override
    public void onServiceError(ErrorResponseObj e) {
        dialog.dismiss();
        AppUtils.dismissSafely(passwordDialog);
        AppUtils.logoutUser(activity, true);
    }

    /** A field the service needs is missing. */
    @Override
    public void onRequestError(ErrorResponseObj e) {
        dialog.dismiss();
        AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.title_dialog_service_unavailable),
                e.getErrorDescription());
    }
}
