/*
 * Dispatches clicks on the QR payment request screen by the action code given at construction.
 * Codes 0 to 3 open the biller dialog, open the account dialog, leave the screen, or open the
 * request history. Code 4 validates amount, currency and transaction type, then sends a payment
 * request through TaskHandler, with DynamicQrCodeGeneratorCallback handling the reply. Any other
 * code validates a request-to-pay and opens a transaction password dialog, whose entry is
 * submitted by TransferSubmitCallback action 0. Both submit paths read the activity's fields at
 * click time.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.activity.RequestHistoryActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import app.api.ApiException;
import app.dialogs.LoadingDialog;
import app.dialogs.TransactionPasswordDialog;
import app.dispatch2.TaskHandler;
import app.rules.AppUtils;
import wallet.payment.PaymentRequest;

public final class DynamicQrCodeGeneratorClickListener implements View.OnClickListener {
    public final int action;
    public final DynamicQrCodeGenerator activity;

    public DynamicQrCodeGeneratorClickListener(DynamicQrCodeGenerator dynamicQrCodeGenerator, int i) {
        this.action = i;
        this.activity = dynamicQrCodeGenerator;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        DynamicQrCodeGenerator dynamicQrCodeGenerator = this.activity;
        switch (i) {
            case 0:
                int i2 = DynamicQrCodeGenerator.NO_SELECTION;
                dynamicQrCodeGenerator.showBillerDialog();
                return;
            case 1:
                int i3 = DynamicQrCodeGenerator.NO_SELECTION;
                dynamicQrCodeGenerator.showAccountDialog();
                return;
            case 2:
                int i4 = DynamicQrCodeGenerator.NO_SELECTION;
                dynamicQrCodeGenerator.onBackPressed();
                return;
            case 3:
                int i5 = DynamicQrCodeGenerator.NO_SELECTION;
                dynamicQrCodeGenerator.getClass();
                dynamicQrCodeGenerator.startActivity(new Intent(dynamicQrCodeGenerator, RequestHistoryActivity.class));
                return;
            case 4:
                int i6 = DynamicQrCodeGenerator.NO_SELECTION;
                // Old errors are cleared and the inputs are read into the activity's fields first,
                // so validation checks the current values.
                dynamicQrCodeGenerator.clearErrors();
                dynamicQrCodeGenerator.readInputs();
                // Non-short-circuit '&' so every field gets validated and shows its error
                if (!dynamicQrCodeGenerator.validateRequired(dynamicQrCodeGenerator.amount, (EditText) dynamicQrCodeGenerator.binding.amountInput) & !dynamicQrCodeGenerator.validateRequired(dynamicQrCodeGenerator.selectedCurrencyCode, (ClickToSelectEditText) dynamicQrCodeGenerator.binding.currencyInput) & !dynamicQrCodeGenerator.validateRequired(dynamicQrCodeGenerator.selectedTransactionType, (ClickToSelectEditText) dynamicQrCodeGenerator.binding.transactionTypeInput)) {
                    PaymentRequest paymentRequest = new PaymentRequest();
                    paymentRequest.setLoginName(AppUtils.getLastLoginName(dynamicQrCodeGenerator));
                    // The receiving member is the logged-in user's own phone and wallet ident,
                    // because the user is asking to be paid.
                    paymentRequest.setTomember(dynamicQrCodeGenerator.userProfile.getPhone());
                    paymentRequest.setWalletdestination(dynamicQrCodeGenerator.userProfile.getIdent());
                    paymentRequest.setIntent(dynamicQrCodeGenerator.selectedTransactionType);
                    paymentRequest.setAmount(dynamicQrCodeGenerator.amount);
                    String str = dynamicQrCodeGenerator.remarks;
                    // Blank remarks are sent as a null description instead of an empty string.
                    if (TextUtils.isEmpty(str)) {
                        str = null;
                    }
                    paymentRequest.setDescription(str);
                    paymentRequest.setCurrency(dynamicQrCodeGenerator.selectedCurrencyCode);
                    // Kept in paymentDataSource so the callback can dismiss it on error or
                    // failure.
                    dynamicQrCodeGenerator.paymentDataSource = LoadingDialog.show(dynamicQrCodeGenerator, "", dynamicQrCodeGenerator.getString(R.string.requesting_payment));
                    try {
                        // The service is looked up with the base URL saved in shared preferences.
                        TaskHandler.getInstance(SharedPreferencesUtil.getPref(dynamicQrCodeGenerator, "BASE_URL")).sendRequestDetails(paymentRequest, new DynamicQrCodeGeneratorCallback(dynamicQrCodeGenerator));
                        return;
                    } catch (ApiException unused) {
                        // When the request cannot be sent, the loading dialog is closed and the
                        // user is logged out.
                        dynamicQrCodeGenerator.paymentDataSource.dismiss();
                        AppUtils.logoutUser(dynamicQrCodeGenerator, true);
                        return;
                    }
                } else {
                    return;
                }
            default:
                int i7 = DynamicQrCodeGenerator.NO_SELECTION;
                dynamicQrCodeGenerator.clearErrors();
                dynamicQrCodeGenerator.readInputs();
                // The wallet destination is read straight from its field, outside readInputs. It
                // has its digits normalized when showLogo is set.
                String obj = ((EditText) dynamicQrCodeGenerator.binding.walletDestinationInput).getText().toString();
                dynamicQrCodeGenerator.walletDestination = dynamicQrCodeGenerator.showLogo ? AppUtils.normalizeDigits(obj) : obj;
                // Four fields are checked with the same non-short-circuit pattern, so each shows
                // its own error. The password dialog opens only when all four are filled.
                if (!dynamicQrCodeGenerator.validateRequired(dynamicQrCodeGenerator.selectedAccountCode, (EditTextWithClickableDrawable) dynamicQrCodeGenerator.binding.accountCodeInput) & !dynamicQrCodeGenerator.validateRequired(dynamicQrCodeGenerator.walletDestination, (EditText) dynamicQrCodeGenerator.binding.walletDestinationInput) & !dynamicQrCodeGenerator.validateRequired(dynamicQrCodeGenerator.selectedCurrencyCode, (ClickToSelectEditText) dynamicQrCodeGenerator.binding.currencyInput) & !dynamicQrCodeGenerator.validateRequired(dynamicQrCodeGenerator.amount, (EditText) dynamicQrCodeGenerator.binding.amountInput)) {
                    // Stored in transactionRecord so TransferSubmitCallback can pass it on and
                    // dismiss it when submission fails.
                    dynamicQrCodeGenerator.transactionRecord = new TransactionPasswordDialog(dynamicQrCodeGenerator, AppUtils.isBiometricEnabled(dynamicQrCodeGenerator));
                    dynamicQrCodeGenerator.transactionRecord.show();
                    // The password entered in this dialog reaches TransferSubmitCallback with
                    // action 0, which builds the request-to-pay.
                    dynamicQrCodeGenerator.transactionRecord.listener = new TransferSubmitCallback(dynamicQrCodeGenerator, 0);
                    return;
                }
                return;
        }
    }
}
