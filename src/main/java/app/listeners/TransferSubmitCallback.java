/*
 * Receives the transaction password entered in a password dialog and submits the matching request.
 * The action code selects the screen the activity must be: 0 is the QR request-to-pay screen, 1 is
 * the internal transfer screen, and any other code is the verification screen. Each branch copies
 * that screen's fields into a new PaymentRequest stamped with the current time. It then sends the
 * request with sendSmsCode, passing the screen's dialog to the response callback. If sending
 * throws ApiException, that dialog is dismissed and the user is logged out.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.BaseActivity;
import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.activity.InternalTransferActivity;
import com.garsazo.amamobileapp.activity.VerificationActivity;

import com.bumptech.glide.c_2;

import app.api.ApiException;
import app.dialogs.BaseDialog;
import app.dispatch2.MultiCallback;
import app.dispatch2.TaskDispatcher;
import app.rules.AppUtils;
import app.payment3.TransactionType;
import wallet.payment.AccountInfosRequest;
import wallet.payment.AccountType;
import wallet.payment.CustomerDetails;
import wallet.payment.PaymentRequest;

import java.util.Calendar;
import java.util.Collections;

public final class TransferSubmitCallback extends c_2 {
    public final int action;
    /**
     * Cast to the concrete activity in each branch, so the constructor's action code must match
     * the activity type or the cast throws.
     */
    public final BaseActivity activity;

    public TransferSubmitCallback(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    // Receives the entered transaction password and submits the pending request
    @Override
    public final void r(char[] cArr) {
        BaseActivity baseActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = DynamicQrCodeGenerator.NO_SELECTION;
                DynamicQrCodeGenerator dynamicQrCodeGenerator = (DynamicQrCodeGenerator) baseActivity;
                // The current time in epoch milliseconds, used as the request's creation time.
                Long valueOf = Long.valueOf(Calendar.getInstance().getTime().getTime());
                PaymentRequest paymentRequest = new PaymentRequest();
                paymentRequest.setLoginName(AppUtils.getLastLoginName(dynamicQrCodeGenerator));
                paymentRequest.setAmount(dynamicQrCodeGenerator.amount);
                paymentRequest.setDescription(dynamicQrCodeGenerator.remarks);
                paymentRequest.setCreatetime(valueOf);
                paymentRequest.setCurrency(dynamicQrCodeGenerator.selectedCurrencyCode);
                paymentRequest.setIntent(TransactionType.REQUEST_TO_PAY.getIntent());
                // The from-account is the wallet account id stored by
                // DynamicQrCodeGeneratorCallback.onItemSelected. It is null when no account was
                // picked.
                paymentRequest.setTomember(dynamicQrCodeGenerator.selectedAccountCode);
                paymentRequest.setWalletdestination(dynamicQrCodeGenerator.walletDestination);
                paymentRequest.setFromaccount(dynamicQrCodeGenerator.selectedPaymentTypeCode);
                // The password array is passed into the request as given.
                paymentRequest.setPassword(cArr);
                BaseDialog baseDialog = dynamicQrCodeGenerator.transactionRecord;
                try {
                    // The password dialog goes to TaskDispatcher with code 11, and it is also the
                    // dialog dismissed if sending fails.
                    dynamicQrCodeGenerator.apiService.sendSmsCode(paymentRequest, new TaskDispatcher(dynamicQrCodeGenerator, 11, baseDialog));
                    return;
                } catch (ApiException e) {
                    baseDialog.dismiss();
                    AppUtils.logoutUser(dynamicQrCodeGenerator, true);
                    return;
                }
            case 1:
                int i2 = InternalTransferActivity.NO_VALUE;
                InternalTransferActivity internalTransferActivity = (InternalTransferActivity) baseActivity;
                Long valueOf2 = Long.valueOf(Calendar.getInstance().getTime().getTime());
                PaymentRequest paymentRequest2 = new PaymentRequest();
                paymentRequest2.setLoginName(AppUtils.getLastLoginName(internalTransferActivity));
                paymentRequest2.setFromaccount(internalTransferActivity.fromAccountId);
                paymentRequest2.setAmount(internalTransferActivity.amount);
                paymentRequest2.setDescription(internalTransferActivity.memo);
                paymentRequest2.setCreatetime(valueOf2);
                paymentRequest2.setCurrency(internalTransferActivity.selectedAccountNumber);
                // The intent is fixed to INTERN_ACC_TRANSFER, with the destination in
                // accountnumber and the user's own phone as tomember.
                paymentRequest2.setIntent(TransactionType.INTERN_ACC_TRANSFER.getIntent());
                paymentRequest2.setAccountnumber(internalTransferActivity.toAccountId);
                paymentRequest2.setTomember(internalTransferActivity.profile.getPhone());
                paymentRequest2.setPassword(cArr);
                BaseDialog baseDialog2 = internalTransferActivity.transferHelper;
                try {
                    // RequestCallback also receives the request itself, along with the dialog.
                    internalTransferActivity.apiService.sendSmsCode(paymentRequest2, new RequestCallback(internalTransferActivity, baseDialog2, paymentRequest2, 0));
                    return;
                } catch (ApiException e2) {
                    baseDialog2.dismiss();
                    AppUtils.logoutUser(internalTransferActivity, true);
                    return;
                }
            default:
                int i3 = VerificationActivity.DEFAULT_MODE;
                VerificationActivity verificationActivity = (VerificationActivity) baseActivity;
                Long valueOf3 = Long.valueOf(Calendar.getInstance().getTime().getTime());
                PaymentRequest paymentRequest3 = new PaymentRequest();
                paymentRequest3.setCreatetime(valueOf3);
                // Fields are mapped exactly as the code shows: the intent comes from lastName,
                // tomember from walletId, and the account iden from firstName.
                paymentRequest3.setIntent(verificationActivity.lastName);
                paymentRequest3.setTomember(verificationActivity.walletId);
                paymentRequest3.setLoginName(AppUtils.getLastLoginName(verificationActivity));
                AccountInfosRequest accountInfosRequest = new AccountInfosRequest();
                accountInfosRequest.setIden(verificationActivity.firstName);
                // The single destination account is always typed WALLET, and it carries the
                // entered contact and identity details as its verification data.
                accountInfosRequest.setType(AccountType.WALLET.name());
                CustomerDetails customerDetails = new CustomerDetails();
                customerDetails.setEmail(verificationActivity.email);
                customerDetails.setAddress(verificationActivity.address);
                customerDetails.setCity(verificationActivity.city);
                customerDetails.setPhone(verificationActivity.phone);
                customerDetails.setCountry(verificationActivity.country);
                customerDetails.setPostalCode(verificationActivity.postalCode);
                customerDetails.setNationality(verificationActivity.nationality);
                customerDetails.setIdNumber(verificationActivity.idNumber);
                accountInfosRequest.setVerificationData(customerDetails);
                // singletonList gives a one-element list that cannot be changed.
                paymentRequest3.setDstaccounts(Collections.singletonList(accountInfosRequest));
                paymentRequest3.setPassword(cArr);
                BaseDialog baseDialog3 = verificationActivity.paymentRepository;
                try {
                    // MultiCallback gets code 14 and the verification screen's dialog.
                    verificationActivity.apiClient.sendSmsCode(paymentRequest3, new MultiCallback(verificationActivity, 14, baseDialog3));
                    return;
                } catch (ApiException e3) {
                    baseDialog3.dismiss();
                    AppUtils.logoutUser(verificationActivity, true);
                    return;
                }
        }
    }
}
