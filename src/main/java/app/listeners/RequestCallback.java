package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.activity.PaymentActivity2;

import java.util.List;

import app.bill.model.BillPaymentRequest;
import app.callbacks.DataCallback;
import app.callbacks.ErrorCallback;
import app.callbacks.StatusListener;
import app.dialogs.TransactionPasswordDialog;
import app.form.DialogSelectField;
import app.form.GenericComponent;
import app.form.LookupField;
import app.fragments.BillFragmentBase;
import app.fragments.RemitFormFragment;
import app.fragments.RemitFormFragment2;
import app.location.LocationResponse;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import app.wallet.model.TransactionHistoryItem;
import payment2.Payment;
import wallet.payment.PaymentRequest;

/**
 * What a screen hands to a request that sends a form: the screen (activity), its dialog and the
 * request sent (for the address screen, the address), with the kind its caller gives. The answer's
 * handlers read these back to close the dialog and update the screen.
 * <p>
 * As a payment's listener (DataCallback), kinds 2 (reload), 16 (bill), 17 (voucher inquiry) and 19
 * (remittance) check a payment and hand its fee to the screen's confirmation; kinds 0 (internal
 * transfer), 1 (mini statement), 3 (organization), 4 (payment) and 20 (remittance) pay, and the
 * answer's message is shown. Kind 18 sends a remittance (StatusListener: the password dialog in
 * dialog, the confirmation dialog in request). Kinds 7 and 8 load the options of a lookup field and
 * of a select field (ErrorCallback: the cache key in request).
 */
public final class RequestCallback implements DataCallback, StatusListener, ErrorCallback {
    public final Object activity;
    public final Object dialog;
    public final Object request;
    public final Object address;
    public final int kind;

    /** The profile update (kind 5) passes the request before the dialog. */
    public RequestCallback(Object activity, Object dialog, Object request, int kind) {
        this.activity = activity;
        this.dialog = kind == 5 ? request : dialog;
        this.request = kind == 5 ? dialog : request;
        this.address = request;
        this.kind = kind;
    }

    private Context context() {
        if (activity instanceof Fragment) {
            return ((Fragment) activity).getActivity();
        }
        return activity instanceof GenericComponent ? GenericComponent.activity : (Context) activity;
    }

    private void close() {
        if (dialog != null) {
            AppUtils.dismissSafely((Dialog) dialog);
        }
        if (kind == 18 && request != null) {
            AppUtils.dismissSafely((Dialog) request);
        }
    }

    /** The checking kinds' confirmation, with the fee or (no answer) without; false for the others. */
    private boolean confirm(Payment payment, boolean withFee) {
        switch (kind) {
            case 2:
                ((MobileReloadActivity) activity).showConfirmDialog(payment, withFee, (PaymentRequest) request);
                return true;
            case 16:
                BillFragmentBase.showBillDetails((BillFragmentBase) activity, payment, withFee, (BillPaymentRequest) request);
                return true;
            case 17:
                ((RemitFormFragment2) activity).showConfirmation(payment, withFee, (TransactionHistoryItem) request);
                return true;
            case 19:
                ((RemitFormFragment) activity).showConfirmation(payment, withFee, (PaymentRequest) request);
                return true;
            default:
                return false;
        }
    }

    private void showResult(String message) {
        Context context = context();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(2131952784);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(2131952401), null);
        builder.create().show();
    }

    @Override
    public void onResult(Payment data) {
        close();
        if (confirm(data, true)) {
            return;
        }
        showResult(data != null ? data.getMsg() : "");
        if (kind == 4) {
            // The favourite the star asked for, filled when the payment was sent, is kept now.
            ((PaymentActivity2) activity).saveFavorite(((PaymentActivity2) activity).newFavorite, false);
            PaymentActivity2.clearForm((PaymentActivity2) activity, false);
        } else if (kind == 20) {
            ((RemitFormFragment) activity).clearForm();
        }
    }

    /** The remittance was sent (kind 18). */
    @Override
    public void onResult(TransactionHistoryItem response) {
        close();
        showResult(response != null ? response.getMsg() : "");
    }

    /** The options came (kinds 7 and 8): they are cached under the key and offered. */
    @Override
    public void onResult(LocationResponse response) {
        close();
        showOptions(response != null && response.getData() != null ? response.getData().getItems() : null);
    }

    private void showOptions(List options) {
        if (kind == 7) {
            LookupField field = (LookupField) activity;
            if (options != null) {
                field.optionsCache.put(request, options);
            }
            field.showOptionDialog(options);
        } else {
            DialogSelectField field = (DialogSelectField) activity;
            if (options != null) {
                field.cache.put((String) request, options);
            }
            field.showOptionsDialog(options);
        }
    }

    /** Kind 18: a wrong password; kinds 7 and 8: no options (NoDataFound). */
    @Override
    public void onComplete() {
        if (kind != 18) {
            close();
            showOptions(null);
        } else if (dialog != null) {
            ((TransactionPasswordDialog) dialog).showPasswordError();
        } else {
            close();
            Context context = context();
            AppUtils.showLinkifiedDialog(context, context.getString(R.string.error), context.getString(R.string.Password_wrong));
        }
    }

    /**
     * A wrong transaction password for a payment (asked again where the password dialog is still
     * open); the session's end for kind 18; the options' error for kinds 7 and 8.
     */
    @Override
    public void onErrorResponse(ErrorResponseObj response) {
        if (kind == 18) {
            onServiceError(response);
            return;
        }
        boolean options = kind == 7 || kind == 8;
        if (dialog instanceof TransactionPasswordDialog && !options) {
            ((TransactionPasswordDialog) dialog).showPasswordError();
            return;
        }
        close();
        Context context = context();
        String description = response.getErrorDescription();
        AppUtils.showLinkifiedDialog(context, context.getString(R.string.error),
                TextUtils.isEmpty(description) && !options ? context.getString(R.string.Password_wrong) : description);
    }

    @Override
    public void onFailure(Throwable t) {
        close();
        if (!confirm(null, false)) {
            AppUtils.showError(context(), t);
        }
    }

    /** The session is no longer valid. */
    @Override
    public void onServiceError(ErrorResponseObj e) {
        close();
        AppUtils.logoutUser(context(), true);
    }

    /** A field the service needs is missing, or another refusal. */
    @Override
    public void onRequestError(ErrorResponseObj e) {
        close();
        Context context = context();
        AppUtils.showLinkifiedDialog(context, context.getString(R.string.title_dialog_service_unavailable), e.getErrorDescription());
    }
}
