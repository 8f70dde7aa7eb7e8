/*
 * Handles the password-dialog and favorites-dialog buttons for one prepared BillPaymentRequest.
 * The default action reads the password and sets it on the request. Services that need an inquiry
 * are then handed to the activity's submitPayment; other requests are sent here, after first
 * recording any new favorite, with a BillingCallbacks to handle the outcome. Action 0 closes the
 * favorites dialog and opens the bill list for the request.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingActivity;

import app.api.ApiException;
import app.bill.model.BillPaymentRequest;
import app.dispatch2.TaskHandler;
import app.model.BillingFavorite;
import app.rules.AppUtils;
import app.security.PasswordUtils;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

public final class BillingSubmitClickListener2 implements View.OnClickListener {
    public final BillingActivity activity;
    public final BillPaymentRequest request;
    /**
     * 0 selects the favorites-dialog branch; any other value selects the password-confirm branch.
     */
    public final int action;

    public BillingSubmitClickListener2(BillingActivity activity, BillPaymentRequest request, int action) {
        this.action = action;
        this.activity = activity;
        this.request = request;
    }

    @Override 
    public final void onClick(View v) {
        BillingActivity activity = this.activity;
        switch (action) {
            default:
                char[] passwordChars = PasswordUtils.toCharArray(activity.inputEditText.getText());

                // An empty password keeps the dialog open with a field error, and nothing is sent.
                if (AppUtils.isNullOrEmpty(passwordChars)) {
                    activity.inputEditText.setError(activity.getString(R.string.error_field_required));
                    activity.inputEditText.requestFocus();
                } else {
                    request.setPassword(passwordChars);

                    activity.setLoading(true);

                    // Inquiry services go through the activity's submitPayment; the others are
                    // sent directly below.
                    if (activity.selectedService.isNeedInquiry()) {
                        activity.submitPayment();
                    } else {
                        activity.setLoading(true);

                        // Remember the entered bill as a favorite to be stored after a successful payment
                        if (activity.isExpanded && activity.selectedFavorite == null) {
                            (activity.favoriteToAdd = new BillingFavorite(null, activity.selectedBiller.getBillerRef(),
                                    ((EditText) activity.viewBinding.inputField).getText().toString(), activity.inquiryData))
                                    .setLoginName(AppUtils.getLastLoginName(activity));
                        }

                        try {
                            // The handler is fetched for the BASE_URL kept in shared preferences.
                            // Its outcome reaches BillingCallbacks, whose onResult then sends
                            // favoriteToAdd.
                            TaskHandler.getInstance(SharedPreferencesUtil.getPref(activity, "BASE_URL"))
                                    .sendComplaint(request, new BillingCallbacks(activity));
                        } catch (ApiException e) {
                            // An ApiException ends the session the same way an invalid token does
                            // in BillingCallbacks.
                            activity.setLoading(false);
                            activity.inputDialog.dismiss();

                            AppUtils.logoutUser(activity, true);
                        }
                    }
                }
                break;
            case 0:
                activity.favoriteDialog.dismiss();
                BillingActivity.openBillList(activity, request);
                break;
        }
    }
}
