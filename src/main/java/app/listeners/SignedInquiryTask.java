/*
 * Takes a password as a char array and uses it to start a voucher-related transaction from one of
 * two screens, chosen by mode. Both paths build a TransactionHistoryItem stamped with the login
 * name, the current time and an ACCEPTED state. When useReport is set, a PaymentRequest with the
 * VOUCHER_INQUIRY intent is built from that item and sent through sendSmsCode, with a callback
 * that holds the item. Otherwise the item goes straight to the screen's own submit method together
 * with its progress dialog. Mode 0 serves ConsumeVoucherActivity; mode 1 and any other value serve
 * RemitFormFragment2.
 */
package app.listeners;

import android.text.TextUtils;

import app.api.ApiException;
import app.dialogs.BaseDialog;
import app.dispatch2.TaskHandler;
import app.fragments.RemitFormFragment2;
import app.payment3.TransactionStatus;
import app.payment3.TransactionType;
import app.rules.AppUtils;
import app.wallet.model.TransactionHistoryItem;
import wallet.payment.PaymentRequest;
import wallet.payment.RemittanceCustomer;

import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity;
import com.bumptech.glide.c_2;

import java.util.Calendar;

public final class SignedInquiryTask extends c_2 {

    public final Object target;
    public final boolean useReport;
    public final int mode;

    public SignedInquiryTask(Object target, boolean useReport, int mode) {
        this.mode = mode;
        this.target = target;
        this.useReport = useReport;
    }

    /**
     * Every input other than the password comes from fields of the target screen.
     */
    @Override
    public final void r(char[] password) {
        boolean withReport = useReport;

        switch (mode) {
            case 0:
                ConsumeVoucherActivity activity = (ConsumeVoucherActivity) target;
                activity.getClass();
                // Creation time in milliseconds since the epoch.
                final Long exactTime = Calendar.getInstance().getTime().getTime();
                final TransactionHistoryItem transaction = new TransactionHistoryItem();
                transaction.setLoginName(AppUtils.getLastLoginName(activity));

                // The amount is set only when its text is non-empty. Text that isn't a number
                // makes parseDouble throw NumberFormatException, and this method doesn't catch it.
                if (!TextUtils.isEmpty(activity.amount))
                    transaction.setAmount(Double.parseDouble(activity.amount));

                transaction.setCreateTime(exactTime);
                transaction.setCurrency(activity.selectedAccount);
                transaction.setReceiverMobile(activity.referenceNumber);
                transaction.setIntent(activity.paymentType);
                transaction.setVoucherCode(activity.recipientName);
                transaction.setFromMember(activity.recipientId);
                transaction.setState(TransactionStatus.ACCEPTED.toString());
                transaction.setPassword(password);

                // Receiver customer details are attached only when the activity reports that any
                // of those fields is visible.
                if (activity.anyFieldVisible) {
                    RemittanceCustomer customer = new RemittanceCustomer();
                    customer.setFirstname(activity.remitDetail1);
                    customer.setMiddlename(activity.remitDetail2);
                    customer.setSurname(activity.remitDetail3);
                    customer.setSecondname(activity.remitDetail4);
                    customer.setIdtype(activity.remitDetail5);
                    customer.setIdnumber(activity.remitDetail6);
                    customer.setAddress(activity.remitDetail7);
                    customer.setCity(activity.remitDetail8);
                    customer.setCountry(activity.remitDetail9);
                    customer.setPhone(activity.remitDetail10);
                    transaction.setReceiverCustomerData(customer);
                }

                if (withReport) {
                    PaymentRequest paymentRequest = new PaymentRequest();
                    paymentRequest.setLoginName(AppUtils.getLastLoginName(activity));
                    paymentRequest.setIntent(TransactionType.VOUCHER_INQUIRY.getIntent());
                    paymentRequest.setPassword(transaction.getPassword());
                    paymentRequest.setTomember(transaction.getFromMember());
                    paymentRequest.setReceivermobile(transaction.getReceiverMobile());
                    paymentRequest.setVouchercode(transaction.getVoucherCode());

                    // Amount and currency travel together: both are sent when a currency is set,
                    // otherwise both are null. An amount of 150 is sent as the string 150.0, the
                    // form String.valueOf gives for a double.
                    if (!TextUtils.isEmpty(transaction.getCurrency())) {
                        paymentRequest.setAmount(String.valueOf(transaction.getAmount()));
                        paymentRequest.setCurrency(transaction.getCurrency());
                    } else {
                        paymentRequest.setAmount(null);
                        paymentRequest.setCurrency(null);
                    }

                    if (transaction.getReceiverCustomerData() != null)
                        paymentRequest.setReceivercustomerdata(new RemittanceCustomer(
                                transaction.getReceiverCustomerData()));

                    // accountInfo serves as the progress dialog here; the TaskHandler callback
                    // receives the activity, that dialog, the transaction and code 26.
                    BaseDialog dialog = activity.accountInfo;
                    paymentRequest.setIntent(TransactionType.VOUCHER_INQUIRY.getIntent());

                    try {
                        activity.taskHandler.sendSmsCode(paymentRequest, new TaskHandler(
                                activity, dialog, transaction, 26, false));
                    }
                    catch (ApiException e) {
                        // If sendSmsCode throws ApiException, the dialog is closed and the user is
                        // logged out.
                        dialog.dismiss();
                        AppUtils.logoutUser(activity, true);
                    }
                } else
                    ConsumeVoucherActivity.submitRequest(activity, transaction, null,
                            activity.accountInfo);
                break;
            case 1:
            default:
                RemitFormFragment2 fragment2 = (RemitFormFragment2) target;
                fragment2.getClass();
                Long exactTime2 = Calendar.getInstance().getTime().getTime();
                TransactionHistoryItem transaction2 = new TransactionHistoryItem();
                transaction2.setLoginName(AppUtils.getLastLoginName(fragment2.getContext()));
                transaction2.setCreateTime(exactTime2);
                transaction2.setIntent(TransactionType.INC_WAL_REMIT.getIntent());
                transaction2.setVoucherCode(fragment2.recipientName);
                transaction2.setFromMember(fragment2.countryCode);
                transaction2.setState(TransactionStatus.ACCEPTED.toString());

                // Amount and currency are set only when both the bank code and the amount text are
                // present; otherwise the amount is 0 and the currency null.
                if (!TextUtils.isEmpty(fragment2.bankCode) && !TextUtils.isEmpty(fragment2.amount)) {
                    transaction2.setAmount(Double.parseDouble(fragment2.amount));
                    transaction2.setCurrency(fragment2.bankCode);
                } else {
                    transaction2.setAmount(0d);
                    transaction2.setCurrency(null);
                }

                transaction2.setPassword(password);

                if (withReport) {
                    PaymentRequest request = new PaymentRequest();
                    request.setLoginName(AppUtils.getLastLoginName(fragment2.getContext()));
                    request.setIntent(TransactionType.VOUCHER_INQUIRY.getIntent());
                    request.setPassword(transaction2.getPassword());
                    request.setTomember(transaction2.getFromMember());
                    request.setReceivermobile(transaction2.getReceiverMobile());
                    request.setVouchercode(transaction2.getVoucherCode());

                    // The zero amount set above keeps amount and currency out of the request when
                    // either field was empty. Unlike mode 0, no setter is called for them in that
                    // case.
                    if (!TextUtils.isEmpty(transaction2.getCurrency()) &&
                            transaction2.getAmount() != 0d) {
                        request.setAmount(String.valueOf(transaction2.getAmount()));
                        request.setCurrency(transaction2.getCurrency());
                    }

                    if (transaction2.getReceiverCustomerData() != null)
                        request.setReceivercustomerdata(new RemittanceCustomer(
                                transaction2.getReceiverCustomerData()));

                    BaseDialog dialog = fragment2.progressDialog;
                    request.setIntent(TransactionType.VOUCHER_INQUIRY.getIntent());

                    try {
                        // The reply is handled by a RequestCallback holding the fragment, its
                        // progress dialog, the transaction and code 17. An ApiException closes the
                        // dialog and logs the user out.
                        fragment2.remitService.sendSmsCode(request, new RequestCallback(
                                fragment2, dialog, transaction2, 17));
                    }
                    catch (ApiException e) {
                        dialog.dismiss();
                        AppUtils.logoutUser(fragment2.getContext(), true);
                    }
                } else
                    RemitFormFragment2.executeTransaction(fragment2, transaction2, null,
                            fragment2.progressDialog);
        }
    }
}
