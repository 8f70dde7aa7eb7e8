/*
 * Runs the confirm step of a confirmation dialog and passes the request on to the next stage of a
 * payment flow. caseIndex fixes the class of target and the class of payload, and a mismatched
 * pair throws ClassCastException at the cast. Where a TransactionPasswordDialog is opened, it is
 * stored on the activity (or kept local for the fragment), shown, and then given a listener that
 * carries the request and a mode number. The other branches hand the request to an activity
 * method, or, for vouchers, keep the dialog open in a loading state while submitting.
 */
package app.listeners;

import app.bill.model.BillPaymentRequest;
import app.dialogs.PasswordChangeDialog;
import app.dialogs.TransactionPasswordDialog;
import app.fragments.RemitFormFragment;
import app.rules.AppUtils;
import app.tasks.PasswordUtils;
import app.wallet.model.TransactionHistoryItem;
import com.garsazo.amamobileapp.activity.BillingRecapActivity;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity;
import com.garsazo.amamobileapp.activity.ExchangeCurrencyTransferActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;
import wallet.payment.PaymentRequest;

import java.io.Serializable;

public final class DialogConfirmAction extends PasswordUtils {
    public final int caseIndex;
    /**
     * Concrete class follows caseIndex: 0 BillingRecapActivity, 1 BillingServiceActivity, 2
     * ConsumeVoucherActivity, 3 ExchangeCurrencyTransferActivity, 4 MobileReloadActivity, 5
     * OrganizationPaymentActivity, and any other value RemitFormFragment.
     */
    public final Object target;
    public final PasswordChangeDialog dialog;
    /**
     * BillPaymentRequest for cases 0 and 1, TransactionHistoryItem for case 2, and PaymentRequest
     * for every other value.
     */
    public final Serializable payload;

    public DialogConfirmAction(Object t, PasswordChangeDialog d, Serializable p, int caseIndex) {
        this.caseIndex = caseIndex;
        target = t;
        dialog = d;
        payload = p;
    }

    @Override
    public final void execute() {
        final Object obj = target;
        final Serializable request = payload;
        final PasswordChangeDialog d = dialog;
        switch (caseIndex) {
            case 0: {
                // The confirm dialog closes before the password dialog opens, so only one dialog
                // stays on screen.
                d.dismiss();
                final int defaultMode = BillingRecapActivity.defaultMode;
                final BillingRecapActivity activity = (BillingRecapActivity) obj;
                activity.pendingAction = new TransactionPasswordDialog(activity,
                        AppUtils.isBiometricEnabled(activity));
                activity.pendingAction.show();
                // The listener is attached right after show(). The trailing 0 selects
                // PinSubmitTask's mode for this flow; the exchange and organization cases pass 1
                // and 4.
                activity.pendingAction.listener = new PinSubmitTask(activity,
                        (BillPaymentRequest) request, 0);
                break;
            }
            case 1: {
                // Closes through the dismissSafely helper, then lets the activity open its own PIN
                // dialog, passing true to showPinDialog.
                AppUtils.dismissSafely(d);
                final int i = BillingServiceActivity.DEFAULT_INDEX;
                final BillPaymentRequest billPayRequest = (BillPaymentRequest) request;
                final BillingServiceActivity activity = (BillingServiceActivity) obj;
                activity.showPinDialog(billPayRequest, true);
                break;
            }
            case 2: {
                // The dialog is not dismissed here; it switches to a loading state and is handed
                // to submitRequest as an argument.
                d.setLoadingState(true);
                final TransactionHistoryItem item = (TransactionHistoryItem) request;
                final ConsumeVoucherActivity activity = (ConsumeVoucherActivity) obj;
                ConsumeVoucherActivity.submitRequest(activity, item, d, null);
                break;
            }
            case 3: {
                d.dismiss();
                final int defaultMode = ExchangeCurrencyTransferActivity.DEFAULT_MODE;
                final PaymentRequest requestDetails = (PaymentRequest) request;
                final ExchangeCurrencyTransferActivity activity = (ExchangeCurrencyTransferActivity) obj;
                activity.accountInfo = new TransactionPasswordDialog(activity,
                        AppUtils.isBiometricEnabled(activity));
                activity.accountInfo.show();
                activity.accountInfo.listener = new PinSubmitTask(activity, requestDetails, 1);
                break;
            }
            case 4: {
                d.dismiss();
                final int i = MobileReloadActivity.pendingRequestCode;
                final PaymentRequest paymentRequest = (PaymentRequest) request;
                final MobileReloadActivity activity = (MobileReloadActivity) obj;
                // This flow passes the request to showContactPicker instead of opening a password
                // dialog.
                activity.showContactPicker(paymentRequest);
                break;
            }
            case 5: {
                d.dismiss();
                final int i = OrganizationPaymentActivity.REQUEST_CODE;
                final PaymentRequest billPayRequest = (PaymentRequest) request;
                final OrganizationPaymentActivity activity = (OrganizationPaymentActivity) obj;
                activity.passwordDialog = new TransactionPasswordDialog(activity,
                        AppUtils.isBiometricEnabled(activity));
                activity.passwordDialog.show();
                activity.passwordDialog.listener = new PinSubmitTask(activity, billPayRequest, 4);
                break;
            }
            default: {
                d.dismiss();
                final PaymentRequest biometricRequest = (PaymentRequest) request;
                final RemitFormFragment fragment = (RemitFormFragment) obj;
                // The fragment must be attached, because getActivity() returns null otherwise. The
                // dialog stays local and is also passed to ProfileAuthTask.
                final TransactionPasswordDialog pendingAction = new TransactionPasswordDialog(
                        fragment.getActivity(), AppUtils.isBiometricEnabled(fragment.getActivity()));
                pendingAction.show();
                pendingAction.listener = new ProfileAuthTask(fragment, biometricRequest, pendingAction, 2);
                break;
            }
        }
    }
}
