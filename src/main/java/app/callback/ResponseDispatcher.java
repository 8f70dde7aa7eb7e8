/*
 * Routes network, list, tab and activity-result callbacks to many different screens through one
 * class, with the integer kind picking both the branch and the type that target is cast to. Each
 * interface method switches on kind, casts target, usually dismisses that screen's progress
 * dialog, and then shows an error, logs the user out, navigates, or passes the parsed body to a
 * listener. Kinds 2, 3 and 4 wrap a second ResponseDispatcher and call back into its onFailure,
 * onError or showInquiryError, so the inner instance's own kind decides what happens next. A kind
 * paired with the wrong target fails with ClassCastException at its first callback.
 */
package app.callback;

import app.util.errors.ErrorParser;
import app.http.ApiResponse;
import app.http.ResponseCallback;

import app.listeners.ActionRunnable;
import app.listeners.BillingSubmitClickListener;
import app.listeners.EmptyTask;
import app.listeners.ExternalRemittanceCallback;
import app.listeners.PaymentStateListener;
import app.listeners.RequestCallback;
import app.listeners.ServiceClickListener;
import app.listeners.SessionPair;

import app.callbacks.BaseListener;
import app.callbacks.CombinedListener;
import app.callbacks.CompletionListener;
import app.callbacks.DismissListener;
import app.callbacks.ErrorCallback;
import app.callbacks.ActionListener;
import app.callbacks.StateListener;
import app.callbacks.ResponseListener;
import app.callbacks.SelectionListener;
import app.callbacks.ValueListener;

import app.ui.list.ItemActionListener;
import app.ui.list.TabPagerAdapter;

import app.binding.ButtonRowBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.api.ApiException;

import codes.CharArrays;

import app.rules.AppUtils;

import app.wallet.MoneyAmount;

import app.dialogs.BaseDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.OrganizationSelectDialog;
import app.dialogs.PersonalDetailsDialog;

import app.model.AddressInfo;
import app.model.BillingFavorite;
import app.model.Currency;
import app.model.Mno;
import app.model.OrganizationList;
import app.model.Profile;
import app.model.PurchaseMember;
import app.model.RemittanceMember;
import app.model.WalletHolder;

import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.payment2.PaymentRequest;
import app.payment3.DisputeStatus;

import app.response.ErrorResponseObj;
import app.response.OtpResponseObj;

import app.request.WProfileUpdateRequestObj;

import app.bill.model.BillResponse;

import app.billing.model.AccountBalance;

import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.input.InputContentInfoWrapper;

import app.items.DialogCancelListener;

import app.response.EnrollmentResponse;
import contacts.Product;
import app.response.SerializableProducts;

import app.inquiry.EnrollmentInquiryResponse;

import app.events.PaymentListener;

import ralriro.com.walletkit.model.obj.Listable;

import app.biometric.BiometricCryptoObject;

import okhttp3.ResponseBody;

import app.location.LocationResponse;

import okhttp3.Response;

import com.garsazo.amamobileapp.activity.AddFavoriteActivity;
import com.garsazo.amamobileapp.activity.BillDetailActivity;
import com.garsazo.amamobileapp.activity.BillingActivity;
import com.garsazo.amamobileapp.activity.BillingListActivity;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.activity.EnrollmentActivationActivity;
import com.garsazo.amamobileapp.activity.EnrollmentInquiryActivity;
import com.garsazo.amamobileapp.activity.ExchangeCurrencyTransferActivity;
import com.garsazo.amamobileapp.activity.ExternalRemittanceActivity;
import com.garsazo.amamobileapp.activity.FollowUpRequestActivity;
import com.garsazo.amamobileapp.activity.GetStartedActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;
import com.garsazo.amamobileapp.activity.PaymentActivity2;
import com.garsazo.amamobileapp.activity.ProfileActivity;
import com.garsazo.amamobileapp.activity.SignUpActivity;
import com.garsazo.amamobileapp.activity.SignUpConfigActivity;
import com.garsazo.amamobileapp.activity.SignUpDynamicActivity;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;
import com.garsazo.amamobileapp.activity.WecashAlnajmRemittanceActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.viewpager2.widget.ViewPager2;
import contacts.ContactInfo;

/**
 * Shared callback whose behaviour depends on {@code kind}; {@code target} holds the object it reports to.
 */
public final class ResponseDispatcher implements ResponseCallback, PaymentListener, DismissListener, ItemActionListener, CompletionListener, BaseListener, TabLayoutMediator.TabConfigurationStrategy, SelectionListener, ValueListener, ActivityResultCallback {
    /**
     * Picks the switch branch in every method. Cases used here are 0–11, 14, 15, 17–20, 22–25 and
     * 28, and each method sends unlisted values to its own default branch, which casts target
     * differently per method.
     */
    public final int kind;
    /**
     * The object this instance reports to. Its required type depends on both kind and the method
     * being called: for example kind 0 needs a PaymentStateListener, kind 15 a
     * ServiceClickListener and kind 24 a GetStartedActivity.
     */
    public final Object target;

    /**
     * No check ties kind to target here; a mismatch only shows up as a ClassCastException when a
     * callback casts target.
     */
    public ResponseDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRequestFailure(Throwable t) {
        // Only kinds 0–11, 15 and 17 have their own case. Every other kind, including 12–14, 16
        // and 18 upward, reaches the default branch and must carry an ExternalRemittanceCallback.
        switch (this.kind) {
            case 0: {
                // Kind 0 reaches the payment screen through its listener. The progress dialog is
                // dismissed before the error is shown, so the spinner does not stay over the
                // error.
                PaymentActivity2 activity = ((PaymentStateListener) this.target).activity;
                activity.progressDialog.dismiss();
                AppUtils.showError(activity, t);
                return;
            }
            // Kinds 1 and 5–10 hand the throwable unchanged to the listener's own onFailure, which
            // decides what to show.
            case 1:
                ((ValueListener) this.target).onFailure(t);
                return;
            // Kinds 2–4 wrap another dispatcher. Its onFailure switches on the inner kind: a
            // SignUpDynamicActivity target only passes the default cast, an
            // EnrollmentInquiryActivity only case 19, and a FollowUpRequestActivity only case 23.
            case 2:
                ((ResponseDispatcher) this.target).onFailure(t);
                return;
            case 3:
                ((ResponseDispatcher) this.target).onFailure(t);
                return;
            case 4:
                ((ResponseDispatcher) this.target).onFailure(t);
                return;
            case 5:
                ((ErrorCallback) this.target).onFailure(t);
                return;
            case 6:
                ((BiometricCryptoObject) this.target).onFailure(t);
                return;
            case 7:
                ((StateListener) this.target).onFailure(t);
                return;
            case 8:
                ((ActionListener) this.target).onFailure(t);
                return;
            case 9:
                ((CombinedListener) this.target).onFailure(t);
                return;
            case 10:
                ((ResponseListener) this.target).onFailure(t);
                return;
            // The personal-details dialog is not dismissed, only taken out of its loading state,
            // so it stays on screen behind the error and its input is kept.
            case 11: {
                RequestCallback rc = (RequestCallback) this.target;
                ((PersonalDetailsDialog) rc.dialog).setLoading(false);
                AppUtils.showError((ProfileActivity) rc.activity, t);
                return;
            }
            // Kind 15 closes the billing screen's favourite dialog, then reports the error on that
            // same screen.
            case 15: {
                ServiceClickListener scl = (ServiceClickListener) this.target;
                ((BillingActivity) scl.owner).favoriteDialog.dismiss();
                AppUtils.showError((BillingActivity) scl.owner, t);
                return;
            }
            // Kind 17 closes its dialog through AppUtils.dismissSafely rather than calling dismiss
            // directly, then shows the error on the billing service screen.
            case 17: {
                BillingSubmitClickListener listener2 = (BillingSubmitClickListener) this.target;
                AppUtils.dismissSafely(listener2.dialog);
                AppUtils.showError(listener2.activity, t);
                return;
            }
            default: {
                // Default case: the remittance callback's dialog is dismissed first, then the
                // error goes to its activity.
                ExternalRemittanceCallback erc = (ExternalRemittanceCallback) this.target;
                erc.dialog.dismiss();
                AppUtils.showError(erc.activity, t);
                return;
            }
        }
    }

    @Override
    public void onErrorResponse(ErrorResponseObj errorResponse) {
        // Kinds 15 and 17 have their own handling here; every other kind is treated as an
        // ExternalRemittanceCallback, as in onRequestFailure.
        switch (this.kind) {
            case 15: {
                BillingActivity activity = (BillingActivity) ((ServiceClickListener) this.target).owner;
                activity.favoriteDialog.dismiss();
                // Shows the server's error description under the shared title string, using the
                // linkified dialog helper.
                AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), errorResponse.getErrorDescription());
                return;
            }
            case 17: {
                BillingSubmitClickListener listener = (BillingSubmitClickListener) this.target;
                AppUtils.dismissSafely(listener.dialog);
                Context context = listener.activity;
                // Unlike the other branches, kind 17 uses AppUtils.showDialog with an
                // ActionRunnable of kind 2 that holds this dispatcher, so the dialog's action
                // comes back to this instance.
                AppUtils.showDialog(context, context.getString(2131952004), new ActionRunnable(2, this), false, errorResponse.getErrorDescription());
                return;
            }
            default: {
                ExternalRemittanceCallback erc = (ExternalRemittanceCallback) this.target;
                erc.dialog.dismiss();
                Context context = erc.activity;
                AppUtils.showLinkifiedDialog(context, context.getString(2131952004), errorResponse.getErrorDescription());
                return;
            }
        }
    }

    @Override
    public void onError(ErrorResponseObj errorResponse) {
        Object obj = this.target;
        // Error responses that reach this method end the session: most branches close the screen's
        // dialog and call logoutUser with true. Kind 24 opens the login screen instead.
        switch (this.kind) {
            case 15: {
                BillingActivity activity = (BillingActivity) ((ServiceClickListener) obj).owner;
                activity.favoriteDialog.dismiss();
                AppUtils.logoutUser(activity, true);
                return;
            }
            case 17: {
                BillingSubmitClickListener listener = (BillingSubmitClickListener) obj;
                AppUtils.dismissSafely(listener.dialog);
                AppUtils.logoutUser(listener.activity, true);
                return;
            }
            case 18: {
                // Kind 18 is the enrollment activation screen, whose progress UI sits in
                // progressHelper rather than progressDialog.
                EnrollmentActivationActivity activity2 = (EnrollmentActivationActivity) obj;
                activity2.progressHelper.dismiss();
                AppUtils.logoutUser(activity2, true);
                return;
            }
            case 19: {
                // Kind 19 is the inner dispatcher that kind 3 wraps; onResponse case 3 calls this
                // for 401 replies whose error is not AccessDenied.
                EnrollmentInquiryActivity activity3 = (EnrollmentInquiryActivity) obj;
                activity3.progressDialog.dismiss();
                AppUtils.logoutUser(activity3, true);
                return;
            }
            case 22: {
                ExternalRemittanceCallback erc = (ExternalRemittanceCallback) obj;
                erc.dialog.dismiss();
                AppUtils.logoutUser(erc.activity, true);
                return;
            }
            case 24:
                // Kind 24 clears the back stack down to LoginActivity. onFailure, onResult and
                // onSessionExpired do the same, so the start screen always ends on login.
                AppUtils.startActivityClearTop((GetStartedActivity) obj, LoginActivity.class);
                return;
            default: {
                // Default: SignUpDynamicActivity, the same target type that onResponse case 2
                // reads from its inner dispatcher.
                SignUpDynamicActivity activity4 = (SignUpDynamicActivity) obj;
                activity4.dialogHelper.dismiss();
                AppUtils.logoutUser(activity4, true);
                return;
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Object obj = this.target;
        // Covers the kinds whose target is an activity itself, unlike onRequestFailure, where most
        // kinds hold a listener object.
        switch (this.kind) {
            case 18: {
                EnrollmentActivationActivity activity = (EnrollmentActivationActivity) obj;
                activity.progressHelper.dismiss();
                AppUtils.showError(activity, t);
                return;
            }
            case 19: {
                // The message is read but not used; the error display below takes the throwable
                // itself.
                t.getLocalizedMessage();
                EnrollmentInquiryActivity activity2 = (EnrollmentInquiryActivity) obj;
                activity2.progressDialog.dismiss();
                AppUtils.showError(activity2, t);
                return;
            }
            case 23: {
                // Kind 23 is the follow-up request screen that kind 4 wraps; its progress UI is
                // the helper field.
                FollowUpRequestActivity activity3 = (FollowUpRequestActivity) obj;
                activity3.helper.dismiss();
                AppUtils.showError(activity3, t);
                return;
            }
            case 24:
                // Even a failure takes kind 24 to login, so the start screen leaves by the same
                // path on success and on failure.
                AppUtils.startActivityClearTop((GetStartedActivity) obj, LoginActivity.class);
                return;
            case 25: {
                SignUpActivity activity4 = (SignUpActivity) obj;
                activity4.progressDialog.dismiss();
                AppUtils.showError(activity4, t);
                return;
            }
            default: {
                // Default: any kind not listed above must target a SignUpDynamicActivity, or the
                // cast fails.
                SignUpDynamicActivity activity5 = (SignUpDynamicActivity) obj;
                activity5.dialogHelper.dismiss();
                AppUtils.showError(activity5, t);
                return;
            }
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Ignores kind. Any instance given to TabLayoutMediator must target an
        // ExternalRemittanceActivity whose tabTitles has an entry for every page position.
        ExternalRemittanceActivity activity = (ExternalRemittanceActivity) this.target;
        // The title is read with the position argument, which indexes the tab list.
        tab.setText((CharSequence) activity.tabTitles.get(position));
    }

    @Override
    public void onResult(SerializableProducts products) {
        // The product list goes into the static AppUtils.items before LoginActivity starts, so it
        // is in place when the login screen opens. Onresponse case 1 reaches this when its
        // ValueListener target is a dispatcher of this kind.
        AppUtils.items = products.getProducts();
        AppUtils.startActivityClearTop((GetStartedActivity) this.target, LoginActivity.class);
    }

    @Override
    public void onSessionExpired(ErrorResponseObj errorResponse) {
        // Session expiry from onResponse case 1 also lands here, so login opens whether or not the
        // product list loaded.
        AppUtils.startActivityClearTop((GetStartedActivity) this.target, LoginActivity.class);
    }

    @Override
    public void onResponse(ApiResponse result) {
        Object obj = this.target;
        // Each case reads result.raw for the status, result.body for a successful payload and
        // result.errorBody for a failed one. The default case serves the profile-update flow, kind
        // 11 included.
        switch (this.kind) {
            case 0: {
                Response response = result.raw;
                boolean successful = response.isSuccessful();
                PaymentStateListener listener = (PaymentStateListener) obj;
                int status = response.code();
                // Only a successful reply with status exactly 200 fills the form. Another
                // successful status, such as 204, falls through and nothing here runs.
                if (successful) {
                    if (status == 200) {
                        PaymentRequest paymentRequest = (PaymentRequest) result.body;
                        PaymentActivity2 activity = listener.activity;
                        activity.progressDialog.dismiss();
                        if (paymentRequest != null) {
                            // The four fields and errorShown are reset, so the new request fills
                            // an empty form and the guarded error dialogs below may show again.
                            activity.amountField.setText("");
                            activity.referenceField.setText("");
                            activity.walletNumberField.setText("");
                            activity.mobileNumberField.setText("");
                            activity.errorShown = false;
                            // The payment-type key comes from CharArrays.resolveAccount, given the
                            // request's intent, its recipient member and the profile.
                            String resolveAccount = CharArrays.resolveAccount(activity, paymentRequest.getIntent(), paymentRequest.getTomember(), activity.profile);
                            // When the header title is not overridden, the key must be in
                            // paymentTypeNames. A known key selects that type and sets it up; an
                            // unknown key clears the type and shows an error message with the key
                            // appended.
                            if (!TextUtils.isEmpty(resolveAccount) && !activity.headerTitleOverridden) {
                                if (activity.paymentTypeNames.containsKey(resolveAccount)) {
                                    activity.paymentTypeField.setText((CharSequence) activity.paymentTypeNames.get(resolveAccount));
                                    activity.paymentType = resolveAccount;
                                    activity.setupPaymentType(resolveAccount);
                                } else {
                                    activity.paymentTypeField.setText("");
                                    activity.paymentType = null;
                                    AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), activity.getString(2131952751) + resolveAccount);
                                    activity.errorShown = true;
                                }
                            } else if (!TextUtils.isEmpty(resolveAccount) && !resolveAccount.equalsIgnoreCase(activity.paymentType)) {
                                AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), activity.getString(2131952751) + resolveAccount);
                                activity.errorShown = true;
                            }
                            String fromAccount = paymentRequest.getFromaccount();
                            // The wallet holder is stored only when setTextIfVisible returns true.
                            // This field was not cleared at the top, so an empty fromAccount
                            // leaves the earlier value.
                            if (!TextUtils.isEmpty(fromAccount) && PaymentActivity2.setTextIfVisible(activity.walletHolderField, fromAccount, activity.walletHolderRow)) {
                                activity.walletHolderId = fromAccount;
                            }
                            String amount = paymentRequest.getAmount();
                            // The raw string is kept in amount, while the field shows a
                            // MoneyAmount rendering with no grouping and the currency's decimal
                            // count. A boolean resource can pass it through formatAmount as well.
                            // With "1500.5", amount keeps "1500.5" exactly.
                            if (!TextUtils.isEmpty(amount) && isParsableAmount(amount)) {
                                Double valueOf = Double.valueOf(amount);
                                MoneyAmount moneyAmount = new MoneyAmount(valueOf);
                                moneyAmount.grouping = false;
                                moneyAmount.setDecimals(AppUtils.getCurrencyDecimals(activity, paymentRequest.getCurrency()));
                                String display = moneyAmount.toDisplayString();
                                String str = activity.getResources().getBoolean(2131034137) ? MoneyAmount.formatAmount(activity, display) : display;
                                activity.amountField.setText(str);
                                activity.amount = amount;
                            } else {
                                activity.amountField.setText("");
                                activity.amount = null;
                            }
                            // A non-empty description is stored as the reference only when
                            // setTextIfVisible reports it was shown; an empty one clears both
                            // field and value.
                            String description = paymentRequest.getDescription();
                            if (!TextUtils.isEmpty(description)) {
                                if (PaymentActivity2.setTextIfVisible(activity.referenceField, description, activity.amountRow)) {
                                    activity.reference = description;
                                }
                            } else {
                                activity.referenceField.setText("");
                                activity.reference = null;
                            }
                            // The code is looked up in the activity's currency list. A match is
                            // selected with true, an unknown code shows the guarded error and
                            // clears the selection, and a missing code clears it without a
                            // message.
                            String currency = paymentRequest.getCurrency();
                            if (!TextUtils.isEmpty(currency)) {
                                Currency currency2 = AppUtils.findCountryByCode(currency, activity.currencies);
                                if (currency2 != null) {
                                    activity.selectCurrency(currency2, true);
                                } else {
                                    // From here on, each error dialog checks errorShown first, so
                                    // one request shows at most one of these guarded messages
                                    // after any earlier error.
                                    if (!activity.errorShown) {
                                        AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004),
                                                activity.getString(2131952438) + " " + activity.getString(2131951947));
                                        activity.errorShown = true;
                                    }
                                    activity.selectCurrency(null, false);
                                }
                            } else {
                                activity.selectCurrency(null, false);
                            }
                            String mobile;
                            // When formatAccountNumbers is set, the mobile number, account number
                            // and wallet destination all pass through AppUtils.normalizeDigits
                            // before use.
                            if (activity.formatAccountNumbers) {
                                mobile = AppUtils.normalizeDigits(paymentRequest.getReceivermobile());
                            } else {
                                mobile = paymentRequest.getReceivermobile();
                            }
                            if (!TextUtils.isEmpty(mobile)) {
                                if (PaymentActivity2.setTextIfVisible(activity.mobileNumberField, mobile, activity.mobileNumberRow)) {
                                    activity.mobileNumber = mobile;
                                }
                            } else {
                                activity.mobileNumberField.setText("");
                                activity.mobileNumber = null;
                            }
                            // A null tomember clears the provider and sets accountTypeId to null.
                            // A non-null one first sets accountTypeId to "", so a member that is
                            // not found leaves "" rather than null.
                            String tomember = paymentRequest.getTomember();
                            if (tomember != null) {
                                activity.accountTypeId = "";
                                // An empty recipient member counts as an invalid provider: the
                                // guarded error is shown and the provider field is blanked.
                                if (tomember.equals("")) {
                                    if (!activity.errorShown) {
                                        AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004),
                                                activity.getString(2131952438) + " " + activity.getString(2131952113));
                                        activity.errorShown = true;
                                    }
                                    activity.providerField.setText("");
                                } else {
                                    if (activity.profile == null) {
                                        // The profile is loaded from shared preferences only if
                                        // the activity does not hold one yet; the member lists
                                        // below all come from its params.
                                        activity.profile = SharedPreferencesUtil.getProfile(activity);
                                    }
                                    List walletHolders = activity.profile.getParams().getWalletHolders();
                                    List mnos = activity.profile.getParams().getMnos();
                                    List remittanceMembers = activity.profile.getParams().getWalletRemittanceMembers();
                                    List purchaseMembers = activity.profile.getParams().getWalletPurchaseMembers();
                                    boolean found = false;
                                    // Which list is searched depends on which click listener is
                                    // attached to the provider field, compared by identity. The
                                    // listener in place reflects the picker the current payment
                                    // type set up.
                                    if (activity.providerField.getDrawableClickListener() == activity.externalWalletClickListener) {
                                        Iterator it = remittanceMembers.iterator();
                                        while (it.hasNext()) {
                                            RemittanceMember remittanceMember = (RemittanceMember) it.next();
                                            // The first remittance member whose iden equals
                                            // tomember supplies both the shown description and
                                            // accountTypeId.
                                            if (remittanceMember.getIden().equals(tomember)) {
                                                activity.providerField.setText(remittanceMember.getDescription());
                                                activity.accountTypeId = remittanceMember.getIden();
                                                found = true;
                                                break;
                                            }
                                        }
                                    } else if (activity.providerField.getDrawableClickListener() == activity.walletClickListener) {
                                        Iterator it2 = walletHolders.iterator();
                                        while (it2.hasNext()) {
                                            WalletHolder walletHolder = (WalletHolder) it2.next();
                                            // Wallet holders and purchase members skip null
                                            // entries before comparing idens.
                                            if (walletHolder != null && walletHolder.getIden().equals(tomember)) {
                                                activity.providerField.setText(walletHolder.getDescription());
                                                activity.accountTypeId = walletHolder.getIden();
                                                found = true;
                                                break;
                                            }
                                        }
                                    } else if (activity.providerField.getDrawableClickListener() == activity.purchaseMemberClickListener) {
                                        Iterator it3 = purchaseMembers.iterator();
                                        while (it3.hasNext()) {
                                            PurchaseMember purchaseMember = (PurchaseMember) it3.next();
                                            if (purchaseMember != null && purchaseMember.getIden().equals(tomember)) {
                                                activity.providerField.setText(purchaseMember.getDescription());
                                                activity.accountTypeId = purchaseMember.getIden();
                                                found = true;
                                                break;
                                            }
                                        }
                                    } else if (activity.providerField.getDrawableClickListener() != activity.defaultWalletClickListener
                                            && activity.providerField.getDrawableClickListener() != activity.walletWithDefaultClickListener) {
                                        if (activity.providerField.getDrawableClickListener() == activity.mnoClickListener) {
                                            Iterator it4 = mnos.iterator();
                                            while (it4.hasNext()) {
                                                Mno mno = (Mno) it4.next();
                                                // Mobile operators are matched on their reference
                                                // rather than an iden, and that reference becomes
                                                // accountTypeId.
                                                if (mno != null && mno.getReference().equals(tomember)) {
                                                    activity.providerField.setText(mno.getDescription());
                                                    activity.accountTypeId = mno.getReference();
                                                    found = true;
                                                    break;
                                                }
                                            }
                                        } else if (activity.providerField.getDrawableClickListener() == activity.walletListClickListener
                                                && TextUtils.isEmpty(tomember)) {
                                            activity.providerField.setText(activity.getString(2131952408));
                                            activity.accountTypeId = null;
                                            found = true;
                                        }
                                    } else if (activity.profile.getWalletholder().getIden().equals(tomember)) {
                                        activity.providerField.setText(activity.profile.getWalletholder().getDescription());
                                        activity.accountTypeId = activity.profile.getWalletholder().getIden();
                                        found = true;
                                    }
                                    // No match in the chosen source shows the guarded provider
                                    // error and blanks the field; accountTypeId keeps the "" set
                                    // above.
                                    if (!found) {
                                        if (!activity.errorShown) {
                                            AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004),
                                                    activity.getString(2131952438) + " " + activity.getString(2131952113));
                                            activity.errorShown = true;
                                        }
                                        activity.providerField.setText("");
                                    }
                                }
                            } else {
                                activity.providerField.setText("");
                                activity.accountTypeId = null;
                            }
                            String accountNumber;
                            if (activity.formatAccountNumbers) {
                                accountNumber = AppUtils.normalizeDigits(paymentRequest.getAccountnumber());
                            } else {
                                accountNumber = paymentRequest.getAccountnumber();
                            }
                            // An empty account number leaves the field and the stored value as
                            // they were, because this field is not cleared earlier.
                            if (!TextUtils.isEmpty(accountNumber) && PaymentActivity2.setTextIfVisible(activity.accountNumberField, accountNumber, activity.accountNumberRow)) {
                                activity.accountNumber = accountNumber;
                            }
                            String walletdestination;
                            if (activity.formatAccountNumbers) {
                                walletdestination = AppUtils.normalizeDigits(paymentRequest.getWalletdestination());
                            } else {
                                walletdestination = paymentRequest.getWalletdestination();
                            }
                            // An empty wallet destination clears both the field and walletNumber,
                            // matching the reset at the top of this branch.
                            if (!TextUtils.isEmpty(walletdestination)) {
                                if (PaymentActivity2.setTextIfVisible(activity.walletNumberField, walletdestination, activity.walletNumberRow)) {
                                    activity.walletNumber = walletdestination;
                                }
                            } else {
                                activity.walletNumberField.setText("");
                                activity.walletNumber = null;
                            }
                            // For an unparseable amount such as "12a", the earlier check already
                            // blanked the field and set amount to null. Here the parse throws,
                            // amount becomes "", and the amount error shows unless another error
                            // came first.
                            if (!TextUtils.isEmpty(paymentRequest.getAmount())) {
                                try {
                                    Double.parseDouble(paymentRequest.getAmount());
                                } catch (NumberFormatException th) {
                                    activity.amountField.setText("");
                                    activity.amount = "";
                                    th.getLocalizedMessage();
                                    if (!activity.errorShown) {
                                        AppUtils.showLinkifiedDialog(activity, activity.getResources().getString(2131952004),
                                                activity.getResources().getString(2131952144));
                                        activity.errorShown = true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // On failure the error body is parsed first. A 401 goes to the listener's
                    // onError, a 400 shows the failure dialog whatever the error code, and any
                    // other status reaches onFailure with a message such as "unknown response
                    // status: 500".
                    ErrorResponseObj err2 = ErrorParser.parse(result.errorBody);
                    if (status == 401) {
                        listener.onError(err2);
                    } else if (status == 400) {
                        // The exception objects built in these branches are not thrown or passed
                        // on; all three outcomes call showFailureDialog.
                        if ("MandatoryFieldEx".equals(err2.getError())) {
                            new ApiException("Empty QR");
                            listener.showFailureDialog();
                        } else if ("InvalidValueEx".equals(err2.getError())) {
                            new ApiException("QR non compatible");
                            listener.showFailureDialog();
                        } else {
                            new ApiException("QR non compatible");
                            listener.showFailureDialog();
                        }
                    } else {
                        listener.onFailure(new ApiException("unknown response status: " + status));
                    }
                }
                return;
            }
            case 1: {
                SerializableProducts contactInfo = (SerializableProducts) result.body;
                Response response2 = result.raw;
                ValueListener listener2 = (ValueListener) obj;
                int status = response2.code();
                ResponseBody errorBody = result.errorBody;
                // Only a successful reply calls onResult. A 400, a 401 and every other failure all
                // go to onSessionExpired with the parsed error.
                if (status != 401 && status != 400) {
                    if (response2.isSuccessful()) {
                        listener2.onResult(contactInfo);
                    } else {
                        listener2.onSessionExpired(ErrorParser.parse(errorBody));
                    }
                } else {
                    listener2.onSessionExpired(ErrorParser.parse(errorBody));
                }
                return;
            }
            case 2: {
                EnrollmentResponse serviceResponse2 = (EnrollmentResponse) result.body;
                boolean successful = result.raw.isSuccessful();
                ResponseDispatcher dispatcher = (ResponseDispatcher) obj;
                // The success branch casts the inner dispatcher's target, so kind 2 must wrap a
                // dispatcher whose target is a SignUpDynamicActivity.
                if (successful) {
                    SignUpDynamicActivity dynamicActivity = (SignUpDynamicActivity) dispatcher.target;
                    dynamicActivity.dialogHelper.dismiss();
                    ArrayList contacts = new ArrayList<>();
                    // The message starts with a header line, adds an email line when an email came
                    // back, and adds a mobile line only when a boolean resource allows it and a
                    // mobile number exists. The contacts array follows the same order: both
                    // present gives [email, mobile].
                    StringBuilder stringBuilder = new StringBuilder(dynamicActivity.getString(2131952785));
                    stringBuilder.append("\n");
                    if (!TextUtils.isEmpty(serviceResponse2.getEmail())) {
                        stringBuilder.append(dynamicActivity.getString(2131952579));
                        stringBuilder.append("\n");
                        contacts.add(serviceResponse2.getEmail());
                    }
                    if (dynamicActivity.getResources().getBoolean(2131034192) && !TextUtils.isEmpty(serviceResponse2.getMobileNumber())) {
                        stringBuilder.append(dynamicActivity.getString(2131952569));
                        contacts.add(serviceResponse2.getMobileNumber());
                    }
                    dynamicActivity.showMessageDialog(dynamicActivity.getString(2131952564), stringBuilder.toString(), (String[]) contacts.toArray(new String[0]));
                } else {
                    // Failure shows the server's description as the only entry of a one-element
                    // message array.
                    String[] messages = new String[1];
                    ErrorResponseObj errorResponse = ErrorParser.parse(result.errorBody);
                    SignUpDynamicActivity dynamicActivity = (SignUpDynamicActivity) dispatcher.target;
                    dynamicActivity.dialogHelper.dismiss();
                    String title = dynamicActivity.getString(2131952004);
                    messages[0] = errorResponse.getErrorDescription();
                    AppUtils.showLinkifiedDialog(dynamicActivity, title, messages);
                }
                return;
            }
            case 3: {
                Response response = result.raw;
                boolean successful = response.isSuccessful();
                ResponseDispatcher dispatcher = (ResponseDispatcher) obj;
                // Kind 3 must wrap a dispatcher whose target is an EnrollmentInquiryActivity;
                // showInquiryError and onError case 19 cast it the same way.
                EnrollmentInquiryActivity inquiryActivity = (EnrollmentInquiryActivity) dispatcher.target;
                if (successful) {
                    EnrollmentInquiryResponse session = (EnrollmentInquiryResponse) result.body;
                    inquiryActivity.progressDialog.dismiss();
                    Intent walletSession = new Intent(inquiryActivity, EnrollmentActivationActivity.class);
                    // The inquiry response is passed to the next screen through the static field
                    // EnrollmentActivationActivity.walletSession, and only the request iden goes
                    // in the intent. The field is set before startActivity.
                    EnrollmentActivationActivity.walletSession = session;
                    walletSession.putExtra("WALLET_REQUEST_IDEN", session.getRequestIden());
                    walletSession.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inquiryActivity.startActivity(walletSession);
                } else {
                    ErrorResponseObj managedReceiver = ErrorParser.parse(result.errorBody);
                    int status = response.code();
                    if (status == 401) {
                        // A 401 whose error is AccessDenied shows the server message and keeps the
                        // session. Any other 401 goes through the inner dispatcher's onError,
                        // which logs out for kind 19.
                        if ("AccessDenied".equals(managedReceiver.getError())) {
                            dispatcher.showInquiryError(managedReceiver);
                        } else {
                            dispatcher.onError(managedReceiver);
                        }
                    } else if (status == 400) {
                        // A 400 with NoDataFound shows a fixed no-record message. Any other error
                        // shows the server's description.
                        if ("NoDataFound".equals(managedReceiver.getError())) {
                            inquiryActivity.progressDialog.dismiss();
                            AppUtils.showLinkifiedDialog(inquiryActivity, inquiryActivity.getString(2131952004), inquiryActivity.getString(2131952572));
                        } else {
                            dispatcher.showInquiryError(managedReceiver);
                        }
                    } else {
                        dispatcher.showInquiryError(managedReceiver);
                    }
                }
                return;
            }
            case 4: {
                EnrollmentResponse contactInfo2 = (EnrollmentResponse) result.body;
                Response response3 = result.raw;
                ResponseDispatcher dispatcher = (ResponseDispatcher) obj;
                int status = response3.code();
                // Kind 4 must wrap a dispatcher whose target is a FollowUpRequestActivity.
                FollowUpRequestActivity activity6 = (FollowUpRequestActivity) dispatcher.target;
                ResponseBody responseBody = result.errorBody;
                // A 400, a 401 and any other unsuccessful status all end the same way: the parsed
                // error is dropped and a fixed message is shown.
                if (status != 401 && status != 400) {
                    if (response3.isSuccessful()) {
                        activity6.helper.dismiss();
                        String status2 = contactInfo2.getStatus();
                        DisputeStatus[] values = DisputeStatus.values();
                        int length = values.length;
                        DisputeStatus disputeStatus = null;
                        // The status string is matched against DisputeStatus names exactly and
                        // case-sensitively. "CLOSED" picks CLOSED, while "closed" or an unknown
                        // value leaves null.
                        for (int i = 0; i < length; i++) {
                            if (values[i].name().equals(status2)) {
                                disputeStatus = values[i];
                                break;
                            }
                        }
                        String string;
                        if (disputeStatus == DisputeStatus.OPENED) {
                            string = activity6.getString(2131952573);
                        } else if (disputeStatus == DisputeStatus.WAITING_FOR_VALIDATION) {
                            string = activity6.getString(2131952578);
                        } else if (disputeStatus == DisputeStatus.CLOSED) {
                            string = activity6.getString(2131952566);
                        } else if (disputeStatus == DisputeStatus.PROCESSED) {
                            string = activity6.getString(2131952575);
                        } else if (disputeStatus == DisputeStatus.DECLINED) {
                            string = activity6.getString(2131952567);
                        } else if (disputeStatus == DisputeStatus.CANCELLED) {
                            string = activity6.getString(2131952565);
                        } else {
                            string = null;
                        }
                        // A known status fills the template message and opens a titled alert with
                        // one button wired to DialogCancelListener. A null label falls to the
                        // generic error dialog.
                        if (!TextUtils.isEmpty(string)) {
                            String message = String.format(activity6.getString(2131952576), string);
                            String title = activity6.getString(2131952662);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity6);
                            builder.setTitle(title);
                            builder.setMessage(message);
                            builder.setPositiveButton(activity6.getString(2131951977), new DialogCancelListener(1));
                            builder.create().show();
                            return;
                        }
                        AppUtils.showLinkifiedDialog(activity6, activity6.getString(2131952004), activity6.getString(2131952016));
                        return;
                    }
                    ErrorParser.parse(responseBody);
                    activity6.helper.dismiss();
                    AppUtils.showLinkifiedDialog(activity6, activity6.getString(2131952004), activity6.getString(2131952572));
                } else {
                    ErrorParser.parse(responseBody);
                    activity6.helper.dismiss();
                    AppUtils.showLinkifiedDialog(activity6, activity6.getString(2131952004), activity6.getString(2131952572));
                }
                return;
            }
            case 5: {
                LocationResponse dataResponse2 = (LocationResponse) result.body;
                boolean successful = result.raw.isSuccessful();
                ErrorCallback errorCallback = (ErrorCallback) obj;
                if (successful) {
                    errorCallback.onResult(dataResponse2);
                } else {
                    ErrorResponseObj err = ErrorParser.parse(result.errorBody);
                    // NoDataFound counts as an empty result and calls onComplete; every other
                    // error body goes to onErrorResponse.
                    if ("NoDataFound".equals(err.getError())) {
                        errorCallback.onComplete();
                    } else {
                        errorCallback.onErrorResponse(err);
                    }
                }
                return;
            }
            case 6: {
                Response pinPadResponse = result.raw;
                boolean successful = pinPadResponse.isSuccessful();
                BiometricCryptoObject pinPadDialogListener = (BiometricCryptoObject) obj;
                // Kind 6 keeps its loading dialog and activity on the listener object, which the
                // cast assumes is a LoadingDialog.
                LoadingDialog loadingDialog = (LoadingDialog) pinPadDialogListener.dialog;
                if (successful) {
                    OrganizationList organizationListResponse = (OrganizationList) result.body;
                    Objects.toString(organizationListResponse);
                    loadingDialog.dismiss();
                    List organizations = organizationListResponse.getOrganizations();
                    OrganizationPaymentActivity activity = (OrganizationPaymentActivity) pinPadDialogListener.activity;
                    // The organization picker is built here rather than inside the dialog: the
                    // activity and organization list are set, then the layout is inflated with no
                    // parent.
                    OrganizationSelectDialog selectDialog = new OrganizationSelectDialog(activity, 2132018316);
                    selectDialog.activity = activity;
                    selectDialog.organizations = organizations;
                    View view = selectDialog.getLayoutInflater().inflate(2131558633, null, false);
                    // missingId always holds the id being looked up, so when a view is absent the
                    // NullPointerException below names that resource. The LinearLayout lookup is
                    // only a presence check and is not kept.
                    int missingId = 2131362010;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(view, 2131362010);
                    if (titleView != null) {
                        missingId = 2131362234;
                        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362234) != null) {
                            missingId = 2131362538;
                            TextView labelView = (TextView) ViewFinder.findChildViewById(view, 2131362538);
                            if (labelView != null) {
                                missingId = 2131362556;
                                AutoCompleteTextView searchView = (AutoCompleteTextView) ViewFinder.findChildViewById(view, 2131362556);
                                if (searchView != null) {
                                    missingId = 2131362557;
                                    TextInputLayout searchLayout = (TextInputLayout) ViewFinder.findChildViewById(view, 2131362557);
                                    if (searchLayout != null) {
                                        missingId = 2131362945;
                                        TextView emptyView = (TextView) ViewFinder.findChildViewById(view, 2131362945);
                                        if (emptyView != null) {
                                            LinearLayout root = (LinearLayout) view;
                                            // All six required views were found, so the dialog
                                            // gets its binding and content view.
                                            selectDialog.binding = new ButtonRowBinding(root, titleView, labelView, searchView, searchLayout, emptyView, 7);
                                            selectDialog.setContentView(root);
                                            Window window = selectDialog.getWindow();
                                            if (window != null) {
                                                // 16 is
                                                // WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                                                // so the window resizes when the keyboard opens over
                                                // the search field.
                                                window.setSoftInputMode(16);
                                            }
                                            ((TextInputLayout) selectDialog.binding.inputLayout).setHint((String) pinPadDialogListener.alias);
                                            selectDialog.show();
                                            // The selection callback is attached after show; it
                                            // pairs the listener with this dialog.
                                            selectDialog.callback = new SessionPair(pinPadDialogListener, selectDialog);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
                int status = pinPadResponse.code();
                ResponseBody pinPadSessionResponse = result.errorBody;
                // Only an invalid_token error goes to the listener's onError. Every other failure
                // just dismisses the loading dialog without a message.
                if (status != 401 && status != 400) {
                    ErrorParser.parse(pinPadSessionResponse);
                    loadingDialog.dismiss();
                } else {
                    ErrorResponseObj errorResponse = ErrorParser.parse(pinPadSessionResponse);
                    if ("invalid_token".equals(errorResponse.getError())) {
                        pinPadDialogListener.onError(errorResponse);
                    } else {
                        loadingDialog.dismiss();
                    }
                }
                return;
            }
            case 7: {
                Response response5 = result.raw;
                StateListener listener3 = (StateListener) obj;
                // Only exactly 200 counts as success here, not every successful status. Other
                // replies split on invalid_token into onError versus onLoginError.
                if (response5.code() == 200) {
                    listener3.onResult((Profile) result.body);
                } else {
                    ErrorResponseObj err = ErrorParser.parse(result.errorBody);
                    if ("invalid_token".equals(err.getError())) {
                        listener3.onError(err);
                    } else {
                        listener3.onLoginError(err);
                    }
                }
                return;
            }
            case 8: {
                Response response6 = result.raw;
                ActionListener actionListener = (ActionListener) obj;
                int status = response6.code();
                // 200 completes; 401 reports the parsed error. Everything else, other 2xx statuses
                // included, becomes onFailure with the status in the message.
                if (status == 200) {
                    ErrorResponseObj g2 = (ErrorResponseObj) result.body;
                    actionListener.onComplete();
                } else if (status == 401) {
                    actionListener.onError(ErrorParser.parse(result.errorBody));
                } else {
                    actionListener.onFailure(new ApiException("unknown response status: " + response6.code()));
                }
                return;
            }
            case 9: {
                Response response7 = result.raw;
                CombinedListener listener4 = (CombinedListener) obj;
                int status = response7.code();
                Object successBody = result.body;
                // On 200 the body is still a raw ResponseBody and is parsed into AddressInfo here.
                if (status == 200) {
                    listener4.onResult((AddressInfo) CharArrays.parseBody((ResponseBody) successBody, AddressInfo.class));
                } else if (status != 302 && status != 202) {
                    ErrorResponseObj err3 = ErrorParser.parse(result.errorBody);
                    if ("invalid_token".equals(err3.getError())) {
                        listener4.onError(err3);
                    } else {
                        listener4.onErrorResponse(err3);
                    }
                } else {
                    OtpResponseObj body2 = (OtpResponseObj) CharArrays.parseBody((ResponseBody) successBody, OtpResponseObj.class);
                    listener4.onOtpResponse(body2 == null ? new OtpResponseObj() : body2);
                }
                return;
            }
            case 10: {
                Response response8 = result.raw;
                ResponseListener responseListener = (ResponseListener) obj;
                int status = response8.code();
                Object successBody = result.body;
                // On 200 the body is parsed but the result is not used; onComplete carries no
                // data. 302 and 202 lead to the OTP step as in case 9.
                if (status == 200) {
                    ErrorParser.parse((ResponseBody) successBody);
                    responseListener.onComplete();
                } else if (status != 302 && status != 202) {
                    ResponseBody errorBody = result.errorBody;
                    if (status == 401) {
                        ErrorResponseObj err = ErrorParser.parse(errorBody);
                        // A 401 with CredentialsPukException goes to onRequestError; any other
                        // 401, and every other error status, goes to onErrorResponse.
                        if ("CredentialsPukException".equals(err.getError())) {
                            responseListener.onRequestError(err);
                        } else {
                            responseListener.onErrorResponse(err);
                        }
                    } else {
                        responseListener.onErrorResponse(ErrorParser.parse(errorBody));
                    }
                } else {
                    OtpResponseObj body3 = (OtpResponseObj) CharArrays.parseBody((ResponseBody) successBody, OtpResponseObj.class);
                    responseListener.onOtpResponse(body3 == null ? new OtpResponseObj() : body3);
                }
                return;
            }
            default: {
                Response response9 = result.raw;
                boolean successful = response9.isSuccessful();
                RequestCallback requestCallback = (RequestCallback) obj;
                PersonalDetailsDialog personalDetailsDialog = (PersonalDetailsDialog) requestCallback.dialog;
                ProfileActivity profileActivity = (ProfileActivity) requestCallback.activity;
                int status = response9.code();
                // On 200 the update request is applied to the in-memory profile, saved to shared
                // preferences, rebound on screen, and then the dialog closes with a success toast,
                // in that order.
                if (successful) {
                    if (status == 200) {
                        ErrorResponseObj g3 = (ErrorResponseObj) result.body;
                        profileActivity.profile.updateFrom((WProfileUpdateRequestObj) requestCallback.request);
                        SharedPreferencesUtil.setProfile(profileActivity, profileActivity.profile);
                        profileActivity.bindProfile(profileActivity.profile);
                        personalDetailsDialog.dismiss();
                        AppUtils.showToast(1, profileActivity, profileActivity.getString(2131952524));
                    }
                } else {
                    ErrorResponseObj err4 = ErrorParser.parse(result.errorBody);
                    // A 401 closes the dialog and logs out. 400 and every other status leave the
                    // dialog open with loading off and show the server's description.
                    if (status == 401) {
                        personalDetailsDialog.dismiss();
                        AppUtils.logoutUser(profileActivity, true);
                    } else if (status == 400) {
                        personalDetailsDialog.setLoading(false);
                        AppUtils.showLinkifiedDialog(profileActivity, profileActivity.getString(2131952004), err4.getErrorDescription());
                    } else {
                        personalDetailsDialog.setLoading(false);
                        AppUtils.showLinkifiedDialog(profileActivity, profileActivity.getString(2131952004), err4.getErrorDescription());
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onItemSelected(Listable listable, Integer position) {
        String iden = null;
        Object obj = this.target;
        // Cases 14 and 20 accept a null selection and clear their state; the default case passes
        // the product to SignUpConfigActivity as given.
        switch (this.kind) {
            case 14: {
                RemittanceMember entity = (RemittanceMember) listable;
                AddFavoriteActivity addFavoriteActivity = (AddFavoriteActivity) obj;
                // A null member clears both selectedName and the displayed text.
                if (entity != null) {
                    iden = entity.getIden();
                }
                addFavoriteActivity.selectedName = iden;
                ((ClickToSelectEditText) addFavoriteActivity.binding.subtitleBinding).setText(entity != null ? entity.getDescription() : "");
                return;
            }
            case 20: {
                AccountBalance selectedAccount = (AccountBalance) listable;
                ExchangeCurrencyTransferActivity activity = (ExchangeCurrencyTransferActivity) obj;
                // A chosen account becomes reference and its display name fills picker3, and the
                // errors on picker2 and picker3 are cleared. Null clears reference and the text.
                if (selectedAccount != null) {
                    activity.reference = selectedAccount.getAccount().getId();
                    activity.viewBinding.picker3.setText(AppUtils.formatDisplayName(activity, selectedAccount.getAccount()));
                    activity.viewBinding.picker2.setError(null);
                    activity.viewBinding.picker3.setError(null);
                } else {
                    activity.reference = null;
                    activity.viewBinding.picker3.setText(null);
                }
                return;
            }
            default: {
                Product product = (Product) listable;
                ((SignUpConfigActivity) obj).selectProduct(product);
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 28: {
                // Kind 28 is a permission result carrying a Boolean: denial shows a long toast, a
                // grant refreshes the transaction details.
                boolean granted = (Boolean) obj;
                TransactionDetailsActivity transactionDetailsActivity = (TransactionDetailsActivity) obj2;
                if (!granted) {
                    Toast.makeText(transactionDetailsActivity, transactionDetailsActivity.getString(2131952664), Toast.LENGTH_LONG).show();
                } else {
                    transactionDetailsActivity.refreshDetails();
                }
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) obj;
                Intent data = activityResult.getData();
                // Only RESULT_OK with data and a non-null "favorite" extra goes further; anything
                // else returns without feedback.
                if (activityResult.getResultCode() == Activity.RESULT_OK && data != null) {
                    FavoriteResponse favorite = (FavoriteResponse) data.getSerializableExtra("favorite");
                    if (favorite != null) {
                        WecashAlnajmRemittanceActivity redirectionService = (WecashAlnajmRemittanceActivity) obj2;
                        int tabIndex = redirectionService.pagerAdapter.getFirstIndex();
                        // getFirstIndex returning -1 means there is no tab for the favourite, so
                        // nothing happens.
                        if (tabIndex != -1) {
                            // An empty tomember shows the error dialog further down. A non-empty
                            // one that matches no bank in the list returns without a message.
                            if (!TextUtils.isEmpty(favorite.getTomember())) {
                                for (Object item : (ArrayList) redirectionService.loadBankList()) {
                                    RemittanceMember remittanceMember = (RemittanceMember) item;
                                    if (remittanceMember.getIden().equals(favorite.getTomember())) {
                                        redirectionService.selectBank(remittanceMember);
                                        ((ViewPager2) redirectionService.binding.viewPager).setCurrentItem(tabIndex);
                                        TabPagerAdapter adapter = redirectionService.pagerAdapter;
                                        // If the first fragment does not exist yet, the adapter is
                                        // told that item tabIndex changed (for example
                                        // notifyItemRangeChanged(0, 1)) and firstFragment is read
                                        // again. A fragment still missing or not added stops with
                                        // an error.
                                        if (adapter.firstFragment == null) {
                                            adapter.notifyItemRangeChanged(tabIndex, 1);
                                            androidx.fragment.app.Fragment accountFragment = redirectionService.pagerAdapter.firstFragment;
                                            if (accountFragment == null || !accountFragment.isAdded()) {
                                                AppUtils.showLinkifiedDialog(
                                                        redirectionService,
                                                        redirectionService.getString(2131952004),
                                                        redirectionService.getString(2131952011));
                                                return;
                                            }
                                        }

                                        // The favourite is marked EDIT and stored as searchFilter
                                        // with filterState cleared before the fragment gets it, so
                                        // the screen is in edit mode when editFavorite runs.
                                        favorite.setAction(FavoriteAction.EDIT.name());
                                        redirectionService.searchFilter = favorite;
                                        redirectionService.filterState = null;

                                        redirectionService.pagerAdapter.firstFragment.editFavorite(favorite);

                                        redirectionService.setFavoriteIcon(true);
                                        return;
                                    }
                                }
                                return;
                            }

                            AppUtils.showLinkifiedDialog(
                                    redirectionService,
                                    redirectionService.getString(2131952004),
                                    redirectionService.getString(2131952039)
                            );
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * True when Double.parseDouble accepts the string: "1e3", " 12 " and "NaN" pass, while "1,5"
     * and "" fail. Null throws a NullPointerException that is not caught; the one caller here
     * checks TextUtils.isEmpty first.
     */
    private static boolean isParsableAmount(String amount) {
        try {
            Double.parseDouble(amount);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Casts target as an EnrollmentActivationActivity, so it only fits a dispatcher built for that
     * screen, as kind 18 is.
     */
    public void showEnrollmentError(ErrorResponseObj errorResponse) {
        EnrollmentActivationActivity enrollmentActivationActivity = (EnrollmentActivationActivity) this.target;
        enrollmentActivationActivity.progressHelper.dismiss();
        AppUtils.showLinkifiedDialog(enrollmentActivationActivity, enrollmentActivationActivity.getString(2131952004), errorResponse.getErrorDescription());
    }

    /**
     * Onresponse case 3 calls this on the inner dispatcher, whose target must be an
     * EnrollmentInquiryActivity.
     */
    public void showInquiryError(ErrorResponseObj errorResponse) {
        EnrollmentInquiryActivity inquiryActivity = (EnrollmentInquiryActivity) this.target;
        inquiryActivity.progressDialog.dismiss();
        AppUtils.showLinkifiedDialog(inquiryActivity, inquiryActivity.getString(2131952004), errorResponse.getErrorDescription());
    }

    @Override
    public void onResult(FavoriteResponse favorite) {
        // Ignores kind; target must be an ExternalRemittanceCallback, and its activity's
        // userProfile holds the stored favourites.
        ExternalRemittanceCallback callback = (ExternalRemittanceCallback) this.target;
        Profile profile = callback.activity.userProfile;
        BaseDialog dialog = callback.dialog;
        ExternalRemittanceActivity activity = callback.activity;
        // The deletion is applied locally only when the profile, its params and the favourites
        // list all exist. Otherwise the dialog closes and a generic error is shown.
        if (profile != null && profile.getParams() != null && activity.userProfile.getParams().getFavorites() != null) {
            dialog.dismiss();
            AppUtils.showToast(1, activity, activity.getString(2131951969));
            String idenToRemove = favorite.getIden();
            FavoriteResponse serv = null;
            // The favourite is found by iden. When the iden is empty or nothing matches, serv
            // stays null and remove is called with null.
            if (!TextUtils.isEmpty(idenToRemove)) {
                Profile currentProfile = activity.userProfile;
                if (currentProfile != null && currentProfile.getParams() != null && activity.userProfile.getParams().getFavorites() != null) {
                    Iterator it = activity.userProfile.getParams().getFavorites().iterator();
                    while (it.hasNext()) {
                        FavoriteResponse currentFavorite = (FavoriteResponse) it.next();
                        if (idenToRemove.equals(currentFavorite.getIden())) {
                            serv = currentFavorite;
                            break;
                        }
                    }
                }
            }
            activity.userProfile.getParams().getFavorites().remove(serv);
            // The changed profile is saved to shared preferences, then primaryDialog is cleared
            // and the favourite icon is switched off.
            SharedPreferencesUtil.setProfile(activity, activity.userProfile);
            activity.primaryDialog = null;
            activity.setFavoriteIcon(false);
        } else {
            dialog.dismiss();
            AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), activity.getString(2131952016));
        }
    }

    @Override
    public void onItemAction(BillResponse billResponse) {
        // Ignores kind. The bill detail screen gets the current biller, service and the tapped
        // bill as extras, and opens with clear-top.
        BillingListActivity activity = (BillingListActivity) this.target;
        Intent intent = new Intent(activity, BillDetailActivity.class);
        intent.putExtra("BILLER", activity.biller);
        intent.putExtra("SERVICE", activity.service);
        intent.putExtra("BILL", billResponse);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 15: {
                // Kind 15 finishes deleting a bill favourite: the dialog closes, then the entry is
                // removed from billerConfig when its params hold a favourites list.
                ServiceClickListener listener = (ServiceClickListener) this.target;
                BillingActivity billingActivity = (BillingActivity) listener.owner;
                billingActivity.favoriteDialog.dismiss();
                Profile profile = billingActivity.billerConfig;
                if (profile != null && profile.getParams() != null && billingActivity.billerConfig.getParams().getBillFavorites() != null) {
                    AppUtils.showToast(1, billingActivity, billingActivity.getString(2131951969));
                    // Entries whose iden equals listener.extra's iden are removed by object while
                    // the list is walked by index. The profile is then saved and the screen's
                    // favourite cleared.
                    for (int i = 0; i < billingActivity.billerConfig.getParams().getBillFavorites().size(); i++) {
                        if (((BillingFavorite) listener.extra).getIden().equals(((BillingFavorite) billingActivity.billerConfig.getParams().getBillFavorites().get(i)).getIden())) {
                            String.valueOf(billingActivity.billerConfig.getParams().getBillFavorites().remove(billingActivity.billerConfig.getParams().getBillFavorites().get(i)));
                        }
                    }
                    SharedPreferencesUtil.setProfile(billingActivity, billingActivity.billerConfig);
                    billingActivity.clearFavorite();
                } else {
                    billingActivity.favoriteDialog.dismiss();
                    AppUtils.showDialog(billingActivity, billingActivity.getString(2131952004), new EmptyTask(0), false, billingActivity.getString(2131952016));
                }
                return;
            }
            default: {
                // Default: a successful bill submission closes the dialog, shows a success toast
                // and opens the bill details with the listener's callback.
                BillingSubmitClickListener submitListener = (BillingSubmitClickListener) this.target;
                AppUtils.dismissSafely(submitListener.dialog);
                BillingServiceActivity activity = submitListener.activity;
                AppUtils.showToast(1, activity, activity.getString(2131951935));
                BillingServiceActivity.openBillDetails(activity, submitListener.callback);
                return;
            }
        }
    }

    // Holds the content info in the API 25+ form, or in the fallback holder on older releases.
    public ResponseDispatcher(Uri contentUri, ClipDescription description, Uri linkUri) {
        // Kind 12 marks instances built from content-info values. No switch in this class has a
        // case 12, so each switching method takes its default branch for this kind.
        this.kind = 12;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new InputContentInfoWrapper(contentUri, description, linkUri);
        } else {
            this.target = new TaskHandler(contentUri, description, linkUri, 17);
        }
    }
}
