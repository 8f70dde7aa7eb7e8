/*
 * Receives the outcome of a mobile reload request for MobileReloadActivity. The constructor sets
 * mode from its argument order: dialog then request gives mode 1, request then dialog gives mode
 * 0. Both modes handle errors the same way. A failure or a service error dismisses the progress
 * dialog, and a service error also logs the user out. A request error shows a service-unavailable
 * dialog with the server's description. An error response only flags a password error and leaves
 * the dialog open. On success, mode 0 hands the same request and dialog on to submitTransaction.
 * Mode 1 ends the flow by submitting any favourite, showing a success dialog and resetting the
 * form.
 */
package app.listeners;

import android.app.AlertDialog;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import app.dialogs.TransactionPasswordDialog;
import app.callbacks.DataCallback;
import app.items.DialogClickHandler;
import app.payment.FavoriteResponse;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import payment2.Payment;
import wallet.payment.PaymentRequest;

public final  class MobileReloadCallback implements DataCallback {

    public final MobileReloadActivity activity;
    public final TransactionPasswordDialog progressDialog;
    public final PaymentRequest dataSource;
    public final int mode;

    /**
     * Sets mode 1. This overload differs from the next one only in the order of its parameters.
     */
    public MobileReloadCallback(final MobileReloadActivity activity,
                         final TransactionPasswordDialog progressDialog,
                         final PaymentRequest dataSource) {
        this.mode = 1;
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.dataSource = dataSource;
    }

    /**
     * Sets mode 0, the step whose success goes on to submitTransaction.
     */
    public MobileReloadCallback(final MobileReloadActivity activity,
                                final PaymentRequest dataSource,
                                final TransactionPasswordDialog progressDialog) {
        this.mode = 0;
        this.activity = activity;
        this.dataSource = dataSource;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onFailure(final Throwable th) {
        switch (this.mode) {
            case 0:
                this.progressDialog.dismiss();
                AppUtils.showError(this.activity, th);
                break;
            default:
                this.progressDialog.dismiss();
                AppUtils.showError(this.activity, th);
                break;
        }
    }

    @Override
    public final void onServiceError(final ErrorResponseObj errorResponseObj) {
        switch (this.mode) {
            case 0:
                this.progressDialog.dismiss();
                AppUtils.logoutUser(this.activity, true);
                break;
            default:
                this.progressDialog.dismiss();
                AppUtils.logoutUser(this.activity, true);
                break;
        }
    }

    @Override
    public final void onResult(final Payment payment) {
        switch (this.mode) {
            case 0:
                MobileReloadActivity activity = this.activity;
                // The progress dialog is not dismissed here because it is passed on to
                // submitTransaction for the next request.
                activity.promotion = null;
                MobileReloadActivity.submitTransaction(activity, this.dataSource, this.progressDialog);
                break;
            default:
                String str;
                this.progressDialog.dismiss();
                MobileReloadActivity activity2 = this.activity;
                // A new request is saved as a favourite only when newRequest exists, isFavorite is
                // set and pendingRequest is null; otherwise any pendingRequest is submitted. For
                // example, isFavorite true, newRequest set and pendingRequest null gives
                // submitPayment(newRequest). If pendingRequest is non-null, it is submitted no
                // matter what the other two fields hold.
                if (activity2.newRequest == null || !activity2.isFavorite || activity2.pendingRequest != null) {
                    FavoriteResponse favoriteResponse = activity2.pendingRequest;
                    if (favoriteResponse != null) {
                        activity2.submitPayment(favoriteResponse);
                    }
                } else {
                    activity2.submitPayment(activity2.newRequest);
                }
                // A null payment gives an empty message instead of failing.
                if (payment != null) {
                    str = payment.getMsg();
                } else {
                    str = "";
                }
                // The success dialog is built only while the activity is not finishing. The form
                // reset below runs in either case.
                if (!activity2.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
                    builder.setTitle(R.string.title_vc_success);
                    builder.setMessage(str);
                    builder.setPositiveButton(activity2.getResources().getString(R.string.title_ok), new DialogClickHandler(6, activity2));
                    builder.setOnCancelListener(new CancelListener(1, activity2));
                    builder.create().show();
                }
                // Clears both the stored mobile number and the text shown in its field, so the
                // next reload starts empty.
                activity2.mobileNumber = "";
                ((EditTextWithClickableDrawable) activity2.binding.divider5).setText("");
                activity2.promotion = null;
                // Device ids are registered with the request that just succeeded, using the
                // application context cast to AmaMobileApplication.
                AppUtils.registerDeviceIds(this.dataSource, (AmaMobileApplication) activity2.getApplicationContext());
                break;
        }
    }

    @Override
    public final void onRequestError(final ErrorResponseObj errorResponseObj) {
        switch (this.mode) {
            case 0:
                this.progressDialog.dismiss();
                MobileReloadActivity activity = this.activity;
                AppUtils.showLinkifiedDialog(activity, activity.getResources().getString(R.string.title_dialog_service_unavailable), errorResponseObj.getErrorDescription());
                break;
            default:
                this.progressDialog.dismiss();
                MobileReloadActivity activity2 = this.activity;
                AppUtils.showLinkifiedDialog(activity2, activity2.getResources().getString(R.string.title_dialog_service_unavailable), errorResponseObj.getErrorDescription());
                break;
        }
    }

    @Override
    public final void onErrorResponse(final ErrorResponseObj errorResponseObj) {
        switch (this.mode) {
            case 0:
                this.progressDialog.showPasswordError();
                break;
            default:
                this.progressDialog.showPasswordError();
                break;
        }
    }
}
