/*
 * One click-listener class serves several BillingActivity buttons, chosen by the action code given
 * at construction. 0 toggles the favorites list, 1 validates the form and builds a bill payment
 * request, 2 validates and opens the password input dialog, 3 goes back, and any other code opens
 * the favorites list screen for a result. Actions 1 and 2 run the same validation: the generic
 * form fields, plus the free-text input field when the form is expanded. The request built by
 * action 1 goes either to the activity's password dialog or, when test_mode is true, straight to
 * the task handler.
 */
package app.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingActivity;
import com.garsazo.amamobileapp.activity.BillingFavoriteListActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import app.api.ApiException;
import app.bill.model.BillPaymentRequest;
import app.dispatch2.TaskHandler;
import app.payment3.TransactionType;
import app.rules.AppUtils;
import app.form.GenericComponent;
import wallet.payment.PaymentRequest;

import java.util.Calendar;
import java.util.HashMap;

public final class BillingClickListener implements View.OnClickListener {
    public final BillingActivity activity;
    /**
     * Selects the branch in onClick; every value other than 0 to 3 takes the default branch.
     */
    public final int action;

    public BillingClickListener(BillingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BillingActivity activity = this.activity;
        switch (action) {
            default:
                // Request code 12 lets the activity tell this screen's result apart in
                // onActivityResult.
                activity.startActivityForResult(new Intent(activity, BillingFavoriteListActivity.class), 12);
                break;
            case 0: activity.toggleFavoriteList();
                break;

            case 1: {
                // inquiryData is reset first, so a cancelled attempt leaves it empty rather than
                // holding the previous attempt's values.
                activity.inquiryData = new HashMap<>();

                ((EditText) activity.viewBinding.inputField).setError(null);

                // cancel starts from the generic form check. The expanded-form check below can
                // only set it to true, never clear it.
                boolean cancel = GenericComponent.collectInvalidFields();
                View focusView = null;

                // The free-text field is required only while the form is expanded. Only this error
                // gets focus; if just the generic fields fail, focusView stays null and nothing is
                // focused.
                if (activity.isExpanded && TextUtils.isEmpty(((EditText) activity.viewBinding.inputField).getText().toString())) {
                    ((EditText) activity.viewBinding.inputField).setError(activity.getString(R.string.error_field_required));
                    focusView = ((EditText) activity.viewBinding.inputField);
                    cancel = true;
                }

                if (cancel) {
                    if(focusView != null) focusView.requestFocus();
                } else {
                        // With no source account chosen, the error goes on the biller selector,
                        // and break leaves the switch before any request is built.
                        if(TextUtils.isEmpty(activity.selectedItemCode)) {
                            ((ClickToSelectEditText) activity.viewBinding.billerSelector).setError(activity.getString(R.string.error_field_required));
                            ((ClickToSelectEditText) activity.viewBinding.billerSelector).requestFocus();
                            break;
                        }

                        // selectedService, selectedProduct and selectedBiller must all be set by
                        // this point, as their refs feed the parameters and the request.
                        HashMap<String, String> inquiryData = GenericComponent.buildRequestParams(activity.selectedService.getServiceRef(), activity.selectedProduct.getQueryRef());

                        // A copy is stored, so later changes to the map returned by
                        // buildRequestParams do not reach the activity's field.
                        activity.inquiryData = new HashMap<>(inquiryData);

                        BillPaymentRequest request = new BillPaymentRequest();
                        request.setLoginName(AppUtils.getLastLoginName(activity));

                        request.setService(activity.selectedService.getServiceRef());
                        // Creation time in epoch milliseconds, taken from the Date of the current
                        // Calendar.
                        request.setCreatetime(Calendar.getInstance().getTime().getTime());
                        request.setTomember(activity.selectedBiller.getBillerRef());

                        request.setIntent(TransactionType.BILL_PAYMENT.getIntent());

                        request.setFromaccount(activity.selectedItemCode);
                        // Inquiry data is attached only when non-empty; an empty map leaves the
                        // request's inquiry field unset.
                        if(activity.inquiryData != null && !activity.inquiryData.isEmpty())
                            request.setBillInquiryData(activity.inquiryData);

                        // With test_mode false, the request waits for the password dialog. With
                        // test_mode true, it is sent at once with no password step.
                        if (!activity.getResources().getBoolean(R.bool.test_mode)) {
                            activity.showInputDialog(request);
                        } else {

                            ProgressDialog dialog = ProgressDialog.show(
                                    activity,
                                    "",
                                    activity.getString(R.string.preparing_request));

                            // The bill request is wrapped in the PaymentRequest type that
                            // sendDeliveryRequest takes.
                            PaymentRequest paymentRequest = new PaymentRequest(request);

                            try {
                                activity.taskHandler.sendDeliveryRequest(paymentRequest,
                                        new TaskHandler(
                                                activity,
                                                dialog,
                                                request,
                                                21,
                                                false)
                                );
                            } catch (ApiException code) {
                                // On ApiException both dialogs close and the user is logged out.
                                // This path needs favoriteDialog to have been created.
                                dialog.dismiss();
                                activity.favoriteDialog.dismiss();

                                AppUtils.logoutUser(activity, true);
                            }
                        }
                }
                break;
            }
            case 3: {
                activity.onBackPressed();

                break;
            }
            case 2: {
                // Same reset and validation as action 1; only the step after a successful check
                // differs.
                activity.inquiryData = new HashMap<>();

                ((EditText) activity.viewBinding.inputField).setError(null);

                boolean cancel = GenericComponent.collectInvalidFields();
                View focusView = null;

                if (activity.isExpanded && TextUtils.isEmpty(((EditText) activity.viewBinding.inputField).getText().toString())) {
                    ((EditText) activity.viewBinding.inputField).setError(activity.getString(R.string.error_field_required));
                    focusView = ((EditText) activity.viewBinding.inputField);
                    cancel = true;
                }

                if (cancel) {
                    if(focusView != null) focusView.requestFocus();
                } else {
                    // strong_authentication decides whether the dialog waits for a password before
                    // anything is submitted.
                    boolean strongAuthentication = activity.getResources().getBoolean(R.bool.strong_authentication);

                    // The new dialog replaces the activity's inputDialog, which the
                    // BillingCallbacks outcomes dismiss. Its form, progress bar and password field
                    // are stored on the activity, so code working through the activity reaches
                    // this dialog's views; BillingCallbacks.onComplete, for one, sets its error on
                    // inputEditText.
                    activity.inputDialog = new Dialog(activity, R.style.AppTheme_NoActionBar_Dialog_FullScreenDialog);
                    activity.inputDialog.setContentView(R.layout.billing_input_dialog);
                    activity.inputDialog.show();

                    activity.contentView = activity.inputDialog.findViewById(R.id.password_form);
                    activity.inputProgressBar = activity.inputDialog.findViewById(R.id.progressBarInput);

                    activity.setLoading(false);

                    TextView okButton = activity.inputDialog.findViewById(R.id.positive);
                    TextView cancelButton = activity.inputDialog.findViewById(R.id.negative);
                    activity.inputEditText = activity.inputDialog.findViewById(R.id.payres_password_txt);

                    cancelButton.setOnClickListener(new BillingDialogClickListener(activity,1));
                    okButton.setOnClickListener(new BillingDialogClickListener(activity,2));

                    // Without strong authentication the payment goes on without waiting for a password
                    if(!strongAuthentication) {
                        activity.setLoading(true);

                        // submitPayment is called only for services that need an inquiry. For
                        // other services, the dialog is left in its loading state.
                        if (activity.selectedService.isNeedInquiry()) activity.submitPayment();
                    }
                }

                break;
            }
        }
    }
}
