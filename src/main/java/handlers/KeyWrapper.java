package handlers;

import android.text.TextUtils;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;

import app.callbacks.DataCallback;
import app.dialogs.LoadingDialog;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import payment2.Payment;
import wallet.payment.PaymentRequest;

/**
 * The answer to the reload screen's loan check (MobileReloadActivity.sendChainedRequest). The
 * offered amount is kept as the screen's promotion. With withDetails the reload request in
 * nextRequest goes on as the screen's reload button sends it (at once behind a progress dialog, or
 * through the contact picker and password); without it only the check's message is shown.
 */
public final class KeyWrapper implements DataCallback {
    public final MobileReloadActivity activity;
    public final boolean withDetails;
    public final PaymentRequest nextRequest;
    public final LoadingDialog dialog;

    public KeyWrapper(MobileReloadActivity activity, boolean withDetails, PaymentRequest nextRequest, LoadingDialog dialog) {
        this.activity = activity;
        this.withDetails = withDetails;
        this.nextRequest = nextRequest;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Payment data) {
        dialog.dismiss();
        activity.promotion = data;
        if (withDetails && nextRequest != null) {
            if (activity.getResources().getBoolean(2131034117)) {
                activity.sendWithProgress(nextRequest, null);
            } else {
                activity.showContactPicker(nextRequest);
            }
        } else if (data != null && !TextUtils.isEmpty(data.getMsg())) {
            AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.title_vc_success), data.getMsg());
        }
    }

    @Override
    public void onErrorResponse(ErrorResponseObj response) {
        onRequestError(response);
    }

    @Override
    public void onFailure(Throwable t) {
        dialog.dismiss();
        AppUtils.showError(activity, t);
    }

    /** The session is no longer valid. */
    @Override
    public void onServiceError(ErrorResponseObj e) {
        dialog.dismiss();
        AppUtils.logoutUser(activity, true);
    }

    @Override
    public void onRequestError(ErrorResponseObj e) {
        dialog.dismiss();
        AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.title_dialog_service_unavailable),
                e.getErrorDescription());
    }
}
