/*
 * Deferred actions for the bill payment screen; each run clears inquiryData and revalidates the
 * form fields. Kind 0 opens the PIN dialog without a request, passing the bill_inquiry_skipped
 * resource flag. Any other kind also needs a selected account, then builds a BillPaymentRequest
 * from the selected service, biller, account and form fields, and either sends it for delivery
 * behind a loading dialog when promissory_active is set or hands it to the PIN dialog.
 */
package app.listeners;

import android.text.TextUtils;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import app.bill.model.BillPaymentRequest;
import app.dialogs.LoadingDialog;
import app.dispatch2.TaskHandler;
import app.form.GenericComponent;
import app.rules.AppUtils;
import app.payment3.TransactionType;
import wallet.payment.PaymentRequest;
import app.api.ApiException;

import java.util.Calendar;
import java.util.HashMap;

public final class BillingServiceRunnable implements Runnable {
    public final int kind;
    public final BillingServiceActivity activity;

    public BillingServiceRunnable(BillingServiceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        BillingServiceActivity current = activity;
        switch (kind) {
            case 0: {
                int flag = BillingServiceActivity.DEFAULT_INDEX;
                current.inquiryData = new HashMap<>();

                boolean valid = !GenericComponent.collectInvalidFields();
                if (valid) {
                    boolean skip = current.getResources().getBoolean(R.bool.bill_inquiry_skipped);
                    current.showPinDialog(null, skip);
                }
                break;
            }

            default: {
                int flag = BillingServiceActivity.DEFAULT_INDEX;
                current.inquiryData = new HashMap<>();

                // Field validation runs before the account check and both outcomes are kept, so
                // the missing-account error on progressView appears even when fields are also
                // invalid; the non-short-circuit & only combines the two stored booleans.
                boolean valid = !GenericComponent.collectInvalidFields();

                boolean hasAccount = !TextUtils.isEmpty(current.selectedAccountId);
                boolean noError = hasAccount;

                if (!hasAccount) {
                    ClickToSelectEditText view = (ClickToSelectEditText) current.mainBinding.progressView;
                    view.setError(current.getString(R.string.pleaseSelectAccount));
                    view.requestFocus();
                }

                boolean canSubmit = valid & noError;
                if (canSubmit) {
                    HashMap<String, Object> fields = GenericComponent.buildRequestParams(
                            current.selectedService.getServiceRef(),
                            current.selectedServiceItem.getQueryRef());

                    current.inquiryData = new HashMap<>(fields);

                    BillPaymentRequest request = new BillPaymentRequest();
                    request.setLoginName(AppUtils.getLastLoginName(current));
                    request.setService(current.selectedService.getServiceRef());

                    // Creation time is the current wall-clock time in epoch milliseconds.
                    long time = Calendar.getInstance().getTime().getTime();
                    request.setCreatetime(time);

                    request.setTomember(current.selectedBiller.getBillerRef());
                    request.setIntent(TransactionType.BILL_PAYMENT.getIntent());
                    request.setFromaccount(current.selectedAccountId);

                    // inquiryData was just replaced by a copy of the built fields; when no fields
                    // were built it is empty and this code sets no inquiry data on the request.
                    HashMap<String, Object> data = current.inquiryData;
                    if (data != null && !data.isEmpty()) {
                        HashMap<String, Object> inquiry = current.inquiryData;
                        request.setBillInquiryData(inquiry);
                    }

                    boolean usePromissory = current.getResources().getBoolean(R.bool.promissory_active);
                    if (usePromissory) {
                        String title = current.getString(R.string.pleaseWait);
                        LoadingDialog loadingDialog = LoadingDialog.show(current, "", title);
                        PaymentRequest payment = new PaymentRequest(request);

                        try {
                            // The loading dialog and the request go to a TaskHandler with code 24;
                            // if the send throws ApiException, the dialog is dismissed here and
                            // the user is logged out with the true flag.
                            TaskHandler listener = new TaskHandler(current, loadingDialog, request, 24, false);
                            current.billingApi.sendDeliveryRequest(payment, listener);
                        } catch (ApiException e) {
                            loadingDialog.dismiss();
                            AppUtils.logoutUser(current, true);
                        }
                    } else {
                        // Without the promissory option, the built request waits for the PIN
                        // dialog, with true as its second argument.
                        current.showPinDialog(request, true);
                    }
                }
                break;
            }
        }
    }
}
