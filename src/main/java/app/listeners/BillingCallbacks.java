/*
 * Passes the results of billing server calls, and two list and image events, back to one
 * BillingActivity, changing its fields and dialogs directly. Each payment outcome first turns
 * loading off, and all but the wrong-password outcome also close the activity's inputDialog. So
 * that dialog must exist before a payment call reports back. Several overrides only forward to
 * another handler in this class, so both callback interfaces share one handling per outcome. A
 * successful payment can send a new favorite, then shows a toast and restarts the billing screen.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingActivity;

import app.api.ApiException;
import app.events.PaymentListener;
import app.callbacks.ProgressListener;
import app.listener.PaymentRequestListener;
import app.payment2.PaymentRequest;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import com.google.android.gms.internal.measurement.f1_2;
import com.squareup.picasso.Callback;
import ralriro.com.walletkit.model.obj.Listable;

public final class BillingCallbacks implements ProgressListener,
        PaymentListener, Callback, PaymentRequestListener {
    /**
     * The screen whose fields, dialogs and task handler these callbacks read and replace directly.
     * This object keeps no state of its own.
     */
    public final BillingActivity activity;

    public BillingCallbacks(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestError(ErrorResponseObj response) {
        BillingActivity activity = this.activity;
        activity.setLoading(false);
        activity.inputDialog.dismiss();

        // An ended session leads to logout rather than an error message. onInvalidToken forwards
        // here, so both session-failure paths behave the same.
        AppUtils.logoutUser(activity, true);
    }

    @Override
    public void onErrorResponse(ErrorResponseObj response) {
        BillingActivity activity = this.activity;
        activity.setLoading(false);
        activity.inputDialog.dismiss();

        // The text is the server's own error description, not a fixed string. onRequestFailed
        // forwards here.
        AppUtils.showToast(1, activity, response.getErrorDescription());
    }

    @Override
    public void onResult(PaymentRequest result) {
        BillingActivity activity = this.activity;
        activity.setLoading(false);
        activity.inputDialog.dismiss();

        // A favorite is sent only when the bill was typed into the expanded form rather than
        // picked from a saved favorite. BillingSubmitClickListener2 sets favoriteToAdd under this
        // same condition before sending the payment.
        if (activity.isExpanded && activity.selectedFavorite == null) {
            // The progress dialog is kept in the activity's progressDialog field, which the catch
            // block below dismisses if sending throws.
            activity.progressDialog = new Dialog(activity, R.style.AppTheme_NoActionBar_Dialog_FullScreenDialog);

            activity.progressDialog.setContentView(R.layout.progress_dialog);
            activity.progressDialog.show();

            try {
                activity.taskHandler.sendPayments(
                        activity.favoriteToAdd,
                        new f1_2(
                                activity,
                                activity,
                                9,
                                false));
            } catch (ApiException e) {
                // If the favorite cannot be sent, the progress and favorites dialogs close. The success
                // toast and the screen restart still follow.
                activity.progressDialog.dismiss();
                activity.favoriteDialog.dismiss();
            }
        }

        // This runs on every successful payment, whether or not a favorite was queued or its
        // sending failed.
        AppUtils.showToast(1, activity, activity.getString(R.string.transfer_success));

        Intent intent = new Intent(activity, BillingActivity.class);
        // CLEAR_TOP clears the activities above an existing BillingActivity in the task. Together
        // with NEW_TASK, this brings the user back to the billing screen after paying.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        AmaMobileApplication.markRead(result.getFromaccount());
    }

    /**
     * Executed when an error occurs while processing the payment
     */
    @Override
    public void onFailure(Throwable exception) {
        BillingActivity activity = this.activity;
        activity.setLoading(false);
        activity.inputDialog.dismiss();

        AppUtils.showError(activity, exception);
    }

    @Override
    public void onComplete() {
        BillingActivity activity = this.activity;
        // Unlike the other outcomes, the input dialog stays open. The error lands on its password
        // field so the password can be typed again. onUnauthorized forwards here.
        activity.setLoading(false);
        activity.inputEditText.setError(activity.getString(R.string.confirmation_password_required));
        activity.inputEditText.requestFocus();
    }

    /** The paid bill, as the payment dispatcher (MultiHandler) hands it on. */
    @Override
    public void onPaymentRequest(PaymentRequest request) {
        onResult(request);
    }

    /** A wrong confirmation password. */
    @Override
    public void onUnauthorized() {
        onComplete();
    }

    /** The session is over. */
    @Override
    public void onInvalidToken(ErrorResponseObj error) {
        onRequestError(error);
    }

    @Override
    public void onRequestFailed(ErrorResponseObj error) {
        onErrorResponse(error);
    }

    @Override
    public void onError(Throwable error) {
        onFailure(error);
    }

    /**
     * Executed when an item is selected from a list
     */
    @Override
    public void onItemSelected(Listable model, Integer selectedItem) {
        // Only the Integer of the selected entry is passed on; the Listable model is not used.
        activity.selectBiller(selectedItem);
    }

    /** The biller's logo has loaded: it is shown. */
    @Override
    public void onSuccess() {
        ((ImageView) activity.viewBinding.leftIconView).setVisibility(View.VISIBLE);
    }

    /** The logo could not be loaded: it stays hidden. */
    @Override
    public void onError() {
    }
}
