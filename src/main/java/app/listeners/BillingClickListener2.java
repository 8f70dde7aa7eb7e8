/*
 * Handles clicks on billing screens, with type choosing the action and owner, payload and extra
 * being cast differently for each type. Type 0 saves a favourite through the activity's task
 * handler and passes this listener to a ResultRouter as the response target. Types 1 and 2 close a
 * dialog and open the bill list or bill details. Type 3 checks a favourite label typed into a
 * dialog. The default closes a dialog and asks the fragment to confirm the payment.
 */
package app.listeners;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.api.ApiException;
import app.bill.model.BillPaymentRequest;
import app.binding.SummaryRowBinding;
import app.callback.ResultRouter;
import app.fragments.BillFragmentBase;
import app.rules.AppUtils;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingActivity;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;

import java.util.HashMap;
import java.util.Map;

public final class BillingClickListener2 implements View.OnClickListener {
    /**
     * Holds the BillPaymentRequest for types 1, 2 and the default, but the dialog to close for
     * type 3.
     */
    public final Object extra;
    public final Object owner;
    /**
     * Holds the contract reference string for type 0, a SummaryRowBinding for type 3, and the
     * dialog to close for the other types.
     */
    public final Object payload;
    public final int type;

    public BillingClickListener2(Object owner, Object payload, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        Object result = this.extra;
        Object target = this.owner;
        Object tag = this.payload;
        int id = this.type;
        // Each case casts the fields to the types it expects, so a listener built with a type that
        // does not match its arguments fails with ClassCastException on click.
        switch (id) {
            case 0:
                BillingActivity billingActivity = (BillingActivity) target;
                // Swaps the cancel button for the progress bar while the favourite request is
                // pending.
                billingActivity.cancelView.setVisibility(View.GONE);
                billingActivity.favoriteProgressBar.setVisibility(View.VISIBLE);
                Map<String, Object> favorites = new HashMap<>();
                favorites.put("contractRef", (String) tag);
                favorites.put("billerRef", billingActivity.selectedBiller.getBillerRef());
                favorites.put("serviceRef", billingActivity.selectedService.getServiceRef());
                // The deviceId entry carries the last login name, not a hardware identifier.
                favorites.put("deviceId", AppUtils.getLastLoginName(billingActivity));
                try {
                    ResultRouter favoriteResponseDispatcher = new ResultRouter(3, this);
                    billingActivity.taskHandler.submitForm(favorites, favoriteResponseDispatcher);
                    return;
                } catch (ApiException e) {
                    // If the request cannot be submitted, the favourite dialog is closed instead
                    // of waiting for a response.
                    billingActivity.favoriteDialog.dismiss();
                    return;
                }
            case 1:
                ((Dialog) tag).dismiss();
                int i2 = BillingActivity.DEFAULT_INDEX;
                BillingActivity.openBillList((BillingActivity) target, (BillPaymentRequest) result);
                return;
            case 2:
                AppUtils.dismissSafely((Dialog) tag);
                BillingServiceActivity.openBillDetails((BillingServiceActivity) target, (BillPaymentRequest) result);
                return;
            case 3:
                EditText editText = ((SummaryRowBinding) tag).inputField;
                // An empty label marks the field with an error and keeps the dialog open, so the
                // favourite is not set.
                if (TextUtils.isEmpty(editText.getText())) {
                    editText.setError(((BillingServiceActivity) target).getString(R.string.invalid_text));
                } else {
                    ((BillingServiceActivity) target).favoriteLabel = editText.getText().toString();
                    ((BillingServiceActivity) target).setFavoriteChecked(true);
                    // The dialog is closed only after the label is stored and the favourite is
                    // marked as checked.
                    AppUtils.dismissSafely((Dialog) result);
                }
                return;
            default:
                AppUtils.dismissSafely((Dialog) tag);
                ((BillFragmentBase) target).showConfirmDialog((BillPaymentRequest) result);
                return;
        }
    }
}
