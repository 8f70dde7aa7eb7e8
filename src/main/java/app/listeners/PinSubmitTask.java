/*
 * Receives the entered password in r and sends a prepared request for one of several activities,
 * with kind choosing the activity type, the payload type and the API call. Each branch sets the
 * password on the payload, or on a request built from it, and passes a dialog of the activity to
 * the callback. On ApiException kind 2 dismisses its loading dialog and shows the error, while
 * every other catch dismisses the branch's dialog and logs the user out with the true flag. The
 * activity and payload passed to the constructor must match the kind, since each branch casts
 * them.
 */
package app.listeners;

import android.content.res.Resources;
import android.text.TextUtils;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BaseActivity;
import com.garsazo.amamobileapp.activity.BillingRecapActivity;
import com.garsazo.amamobileapp.activity.ExchangeCurrencyTransferActivity;
import com.garsazo.amamobileapp.activity.MiniStatementConfigActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.f1_2;
import app.api.ApiException;
import app.bill.model.BillPaymentRequest;
import app.dialogs.BaseDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.TransactionPasswordDialog;
import app.dispatch2.DispatchHolder;
import app.dispatch2.TaskHandler;
import app.rules.AppUtils;
import codes.CharArrays;
import app.wallet.MoneyAmount;
import app.wallet.model.TransactionHistoryItem;
import app.payment3.TransactionType;
import payment2.Payment;
import wallet.payment.PaymentRequest;
import wallet.payment.ReferenceKind;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class PinSubmitTask extends c_2 {
    public final int kind;
    public final BaseActivity activity;
    public final Serializable payload;

    public PinSubmitTask(BaseActivity activity, Serializable payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void r(char[] password) {
        switch (kind) {
            case 0: {
                BillPaymentRequest request = (BillPaymentRequest) payload;
                request.setPassword(password);
                BillingRecapActivity container = (BillingRecapActivity) activity;
                // The dialog passed on is the activity's pendingAction, and the same one is
                // dismissed on failure.
                BaseDialog dialog = container.pendingAction;

                try {
                    // The base URL is read from shared preferences on every submit and picks the
                    // TaskHandler instance; the dialog goes to a DispatchHolder with code 10.
                    String baseUrl = SharedPreferencesUtil.getPref(container, "BASE_URL");
                    TaskHandler.getInstance(baseUrl).sendComplaint(request, new DispatchHolder(container, 10, dialog));
                } catch (ApiException e) {
                    dialog.dismiss();
                    AppUtils.logoutUser(container, true);
                }
                break;
            }

            case 1: {
                ExchangeCurrencyTransferActivity container = (ExchangeCurrencyTransferActivity) activity;
                // The account dialog is put into loading state before the send, and the same
                // dialog goes to a TaskHandler with code 28.
                container.accountInfo.setLoading(true);
                PaymentRequest request = (PaymentRequest) payload;
                request.setPassword(password);
                BaseDialog dialog = container.accountInfo;

                try {
                    TaskHandler listener = new TaskHandler(container, dialog, request, 28, false);
                    container.apiClient.sendSmsCode(request, listener);
                } catch (ApiException e) {
                    dialog.dismiss();
                    AppUtils.logoutUser(container, true);
                }
                break;
            }

            case 2: {
                MiniStatementConfigActivity container = (MiniStatementConfigActivity) activity;
                container.progressDialog.setLoading(true);
                PaymentRequest request = (PaymentRequest) payload;
                request.setPassword(password);
                TransactionPasswordDialog pwdDialog = container.progressDialog;
                String title = container.getString(R.string.pleaseWait);
                // Besides the password dialog set loading above, a separate loading dialog is
                // shown; it is dismissed as soon as sendSmsCode returns or throws, while the
                // password dialog goes to RequestCallback with code 1.
                LoadingDialog loadingDialog = LoadingDialog.show(container, "", title);

                try {
                    container.apiService.sendSmsCode(request,
                            new RequestCallback(container, pwdDialog, request, 1));
                    loadingDialog.dismiss();
                } catch (ApiException e) {
                    loadingDialog.dismiss();
                    AppUtils.showError(container, e);
                }
                break;
            }

            case 3: {
                PaymentRequest request = (PaymentRequest) payload;
                request.setPassword(password);
                MobileReloadActivity container = (MobileReloadActivity) activity;

                // canUseOffer and promotion pick one of three paths. Offer not usable:
                // submitTransaction directly. Offer usable with a promotion: a non-zero amount
                // takes the loan path below, and an amount of 0.0 falls through to
                // submitTransaction. Offer usable with no promotion: the dialog is dismissed and
                // errTelecomNotRecognized is shown.
                if (!MobileReloadActivity.canUseOffer(container.selectedPlan, container.profile) ||
                        container.promotion != null) {

                    if (MobileReloadActivity.canUseOffer(container.selectedPlan, container.profile)) {
                        Payment payment = container.promotion;
                        // a promotion with a non-zero amount is sent as a loan payment; the reload request goes to the callback
                        if (payment != null && payment.getAmount() != 0.0) {
                            Payment promotion = container.promotion;
                            long time = Calendar.getInstance().getTime().getTime();
                            int decimals;

                            // Apart from the amount, currency and bill list taken from the
                            // promotion, the loan request is filled from the reload screen:
                            // operator name as tomember, service ref, mobile number, and the
                            // LOAN_PAY intent.
                            PaymentRequest loanRequest = new PaymentRequest();
                            loanRequest.setLoginName(AppUtils.getLastLoginName(container));
                            loanRequest.setCreatetime(time);
                            loanRequest.setTomember(container.operatorName);
                            loanRequest.setService(container.serviceRef);
                            loanRequest.setReceivermobile(container.mobileNumber);

                            TransactionType loanType = TransactionType.LOAN_PAY;
                            loanRequest.setIntent(loanType.getIntent());

                            // The amount text is built without grouping. Decimals come from
                            // getCurrencyDecimals for the promotion currency and stay at the
                            // MoneyAmount default when that returns a negative value.
                            MoneyAmount money = new MoneyAmount(promotion.getAmount());
                            money.grouping = false;
                            decimals = AppUtils.getCurrencyDecimals(container, promotion.getCurrency());
                            if (decimals >= 0) {
                                money.decimals = decimals;
                            }
                            loanRequest.setAmount(money.toDisplayString());
                            loanRequest.setCurrency(promotion.getCurrency());

                            // The inquiry data holds a single entry, the service ref under the
                            // SERVICE_REF field name.
                            HashMap<String, Object> inquiry = new HashMap<>();
                            String refField = ReferenceKind.SERVICE_REF.getFieldName();
                            inquiry.put(refField, container.serviceRef);
                            loanRequest.setBillInquiryData(inquiry);
                            loanRequest.setBillList(promotion.getBillList());

                            // The loan request gets the same password array as the reload request.
                            loanRequest.setPassword(password);
                            TransactionPasswordDialog contactDialog = container.contactDialog;

                            try {
                                MobileReloadCallback listener = new MobileReloadCallback(container, request, contactDialog);
                                container.apiClient.sendSmsCode(loanRequest, listener);
                            } catch (ApiException e2) {
                                contactDialog.dismiss();
                                AppUtils.logoutUser(container, true);
                            }
                            // Returning here keeps this branch from also calling submitTransaction
                            // below.
                            return;
                        }
                    }

                    MobileReloadActivity.submitTransaction(container, request, container.contactDialog);

                } else {
                    container.contactDialog.dismiss();
                    String message = container.getString(R.string.errTelecomNotRecognized);
                    AppUtils.showLinkifiedDialog(container, message);
                }
                break;
            }

            case 4: {
                OrganizationPaymentActivity container = (OrganizationPaymentActivity) activity;
                container.passwordDialog.setLoading(true);
                PaymentRequest request = (PaymentRequest) payload;
                request.setPassword(password);
                // Like kind 1, the password dialog is set loading first and then goes to
                // RequestCallback with code 3 through the activity's taskHandler.
                BaseDialog dialog = container.passwordDialog;

                try {
                    RequestCallback listener = new RequestCallback(container, dialog, request, 3);
                    container.taskHandler.sendSmsCode(request, listener);
                } catch (ApiException e) {
                    dialog.dismiss();
                    AppUtils.logoutUser(container, true);
                }
                break;
            }

            default: {
                // Resubmits the TransactionDetailsActivity's transaction; nothing is sent and no
                // dialog is touched when transactionItem is null. Changes are made on a new
                // TransactionHistoryItem built from the stored one.
                TransactionDetailsActivity container = (TransactionDetailsActivity) activity;
                BaseDialog dialog = container.actionDialog;
                TransactionHistoryItem original = container.transactionItem;

                if (original != null) {
                    TransactionHistoryItem item = new TransactionHistoryItem(original);
                    boolean membersDiffer;

                    // membersDiffer is false when both members are empty, true when exactly one is
                    // empty, and otherwise the result of comparing them. It is computed before
                    // fromMember is overwritten below, so it uses the stored sender.
                    if (TextUtils.isEmpty(item.getFromMember()) && TextUtils.isEmpty(item.getToMember())) {
                        membersDiffer = false;
                    } else if (!TextUtils.isEmpty(item.getFromMember()) && !TextUtils.isEmpty(item.getToMember())) {
                        membersDiffer = !item.getFromMember().equals(item.getToMember());
                    } else {
                        membersDiffer = true;
                    }

                    // An incoming remittance of type INC_REMIT, UNREG_INC_REMIT or BULK_INC_REMIT,
                    // with differing members, a voucher code and a recipient listed in the
                    // deafultTelecoms array, gets an underscore appended to its voucher code, e.g.
                    // "V123" becomes "V123_".
                    if (membersDiffer) {
                        String code = item.getVoucherCode();
                        if (!TextUtils.isEmpty(code)) {
                            TransactionType type = TransactionType.parse(item.getIntent());
                            if (type != null) {
                                List<TransactionType> incomingTypes = Arrays.asList(
                                        TransactionType.INC_REMIT,
                                        TransactionType.UNREG_INC_REMIT,
                                        TransactionType.BULK_INC_REMIT);

                                if (incomingTypes.contains(type)) {
                                    Resources resources = container.getResources();
                                    int arrayId = R.array.deafultTelecoms;
                                    // The telecom list is read from resources on each submit.
                                    List<String> telecoms = Arrays.asList(resources.getStringArray(arrayId));

                                    if (telecoms.contains(item.getToMember())) {
                                        item.setVoucherCode(code + "_");
                                    }
                                }
                            }
                        }
                    }

                    // The sender becomes the last login name, the state comes from the payload's
                    // toString, so the payload must be a TransactionResponse here, and the intent
                    // is passed through CharArrays.toServiceCode.
                    item.setFromMember(AppUtils.getLastLoginName(container));
                    item.setState(((TransactionResponse) payload).toString());
                    item.setPassword(password);

                    String normalized = CharArrays.toServiceCode(item.getIntent());
                    item.setIntent(normalized);

                    // The listed fields are cleared before the item is sent with sendContract,
                    // whose callback is an f1_2 built with code 13.
                    item.clearExpiryTime();
                    item.clearRejectMessage();
                    item.clearUpdateMessage();
                    item.clearBillList();
                    item.clearSenderCustomerData();
                    item.clearBillingAmount();
                    item.clearBillingCurrency();
                    item.clearBillingExchangeRate();
                    item.clearAcqBillingAmount();
                    item.clearAcqBillingCurrency();
                    item.clearAcqExchangeRate();
                    item.clearAcquFeesAmount();
                    item.clearAccountNumber();
                    item.clearAccountBalanceBefore();
                    item.clearAccountBalanceAfter();
                    item.clearSrcCompanyName();
                    item.clearDstCompanyName();
                    item.clearSrcOrganization();
                    item.clearDstOrganization();

                    try {
                        f1_2 listener = new f1_2(container, dialog, 13, false);
                        container.apiService.sendContract(item, listener);
                    } catch (ApiException e) {
                        dialog.dismiss();
                        AppUtils.logoutUser(container, true);
                    }
                }
                break;
            }
        }
    }
}
