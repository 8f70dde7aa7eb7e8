/*
 * Routes callbacks from network calls, pickers, menus, dialogs and activity results back to the
 * screen or helper object that started them. Each instance carries an integer kind and a target
 * object. Every callback method switches on kind, casts target to the class that kind stands for,
 * and runs that screen's reaction: dismissing a progress dialog, showing an error, updating
 * fields, editing a list or logging the user out. One instance can serve several interfaces for
 * the same screen, so a kind-13 router receives both the notification list and its failures. Some
 * kinds wrap a helper (a listener, a dispatcher or another router) and reach the screen through
 * that helper's owner, holder, activity or target field. Each switch ends in a default branch
 * bound to one particular class, so the kind chosen at construction must match the target for
 * every callback the instance will receive.
 */
package app.callback;

import app.util.errors.ErrorParser;
import app.http.ApiResponse;
import app.http.ResponseCallback;

import app.callbacks.CompletionListener;
import app.callbacks.DismissListener;
import app.callbacks.ListListener;
import app.callbacks.SelectionListener;
import app.callbacks.UpdateListener;
import app.callbacks.ValueListener;
import app.callbacks.BaseListener;

import app.events.PaymentListener;

import app.menu.MenuListener;
import app.menu.MenuSide;

import app.dispatch2.TaskDispatcher;

import app.listeners.ActionClickListener;
import app.listeners.ActionRunnable;
import app.listeners.BillingClickListener2;
import app.listeners.ChoiceClickListener;
import app.listeners.EmptyTask;
import app.listeners.PaymentCallback;
import app.listeners.RemittanceCallback;
import app.listeners.WecashAlnajmRemittanceCallback;
import app.listeners.WecashPassRemittanceCallback;
import app.listeners.WecashYemenExpressRemittanceCallback;

import app.ui.list.CategoryListAdapter;
import app.ui.list.FavoriteListAdapter;
import app.ui.list.FavoriteListHolder;

import app.form.LookupField;

import app.rules.AppUtils;

import codes.CharArrays;

import app.dialogs.BaseDialog;
import app.dialogs.LoadingDialog;

import app.model.AddressInfo;
import app.model.Currency;
import app.model.Profile;
import app.model.RemittanceMember;
import app.model.WalletAccount;
import app.model.WalletHolder;

import app.response.ErrorResponseObj;

import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;

import app.bill.model.BillPaymentRequest;

import contacts.Organization;
import contacts.Product;
import app.response.SerializableProducts;

import app.wallet.model.BalanceResponse;
import app.wallet.model.TransactionHistoryItem;

import app.items.DialogClickHandler;

import otp.OtpHandler;

import app.api.ApiException;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingActivity;
import com.garsazo.amamobileapp.activity.BillingFavoriteListActivity;
import com.garsazo.amamobileapp.activity.BillingRecapActivity;
import com.garsazo.amamobileapp.activity.EditProfileAttachmentDialogActivity;
import com.garsazo.amamobileapp.activity.EnrollmentActivationActivity;
import com.garsazo.amamobileapp.activity.ExternalRemittanceActivity;
import com.garsazo.amamobileapp.activity.FavoriteListActivity;
import com.garsazo.amamobileapp.activity.ForgotPasswordActivity;
import com.garsazo.amamobileapp.activity.GetStartedWecashActivity;
import com.garsazo.amamobileapp.activity.InternalTransferActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.NotificationListActivity;
import com.garsazo.amamobileapp.activity.OtpActivity;
import com.garsazo.amamobileapp.activity.PaymentActivity2;
import com.garsazo.amamobileapp.activity.SignUpActivity;
import com.garsazo.amamobileapp.activity.SignUpConfigActivity;
import com.garsazo.amamobileapp.activity.SignUpDynamicActivity;
import com.garsazo.amamobileapp.activity.SplashActivity;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;
import com.garsazo.amamobileapp.activity.UpdatePreferredServiceActivity;
import com.garsazo.amamobileapp.activity.VerificationActivity;
import com.garsazo.amamobileapp.activity.WecashAlnajmRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashEmtiazRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashPassRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashYemenExpressRemittanceActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import ralriro.com.walletkit.model.obj.Listable;
import ralriro.com.walletkit.model.obj.StringListable;

import java.util.Objects;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Implements many callback interfaces on one class so a single object can be handed to any API
 * that needs one of them. The branch that runs is chosen only by kind, never by the runtime type
 * of target, so a mismatched pair fails with a ClassCastException at the first cast.
 */
public final class ResultRouter implements ResponseCallback, CompletionListener, DismissListener, PaymentListener, ActivityResultCallback, SelectionListener, ValueListener, ListListener, BaseListener, UpdateListener, MenuListener {
    /**
     * Branch selector read at the top of every switch. The values with explicit cases are 0, 1, 2,
     * 3, 4, 5, 7, 8, 9, 11, 12, 13, 14, 16, 18, 19, 20, 21, 22, 23, 24 and 25. Any other value, or
     * a listed value with no case in a given method, lands in that method's default branch.
     */
    public final int kind;
    /**
     * The object each branch casts and acts on. It is a screen, a helper whose fields lead to a
     * screen, or, for kind 2, another ResultRouter whose own target is the attachment-editing
     * screen. It is set once at construction.
     */
    public final Object target;

    /**
     * Stores the pair as given, with no check that target suits kind; the match is only tested
     * when a callback casts it.
     */
    public ResultRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always builds a kind-20 router for the transaction-details screen. The text argument is
     * accepted but not stored, so two calls with different text produce equivalent routers.
     */
    public ResultRouter(TransactionDetailsActivity activity, String text) {
        this.kind = 20;
        this.target = activity;
    }

    /**
     * Handles a request that failed before any HTTP response arrived. Kinds 0 and 1 forward the
     * throwable to their dispatcher's onFailure, so each of those flows has a single failure path.
     * The other kinds end the screen's busy state and pass the throwable to AppUtils.showError.
     */
    @Override
    public final void onRequestFailure(Throwable error) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 0 targets the dispatcher itself, so its own onFailure decides how the error is
            // surfaced.
            case 0: {
                TaskDispatcher dispatcher = (TaskDispatcher) target;
                dispatcher.onFailure(error);
                return;
            }
            case 1: {
                ResponseDispatcher dispatcher = (ResponseDispatcher) target;
                dispatcher.onFailure(error);
                return;
            }
            // Kind 2 is doubly wrapped: target is another router and the screen is that router's
            // target. This is why two casts are needed here and in the default branch of
            // onResponse.
            case 2: {
                EditProfileAttachmentDialogActivity callback = (EditProfileAttachmentDialogActivity) ((ResultRouter) target).target;
                callback.setLoading(false);
                AppUtils.showError(callback, error);
                return;
            }
            // The favorite-saving dialog is dismissed first so its spinner does not stay over the
            // error. The error is then shown on the billing screen that owns the listener.
            case 3: {
                BillingClickListener2 listener = (BillingClickListener2) target;
                BillingActivity activity = (BillingActivity) listener.owner;
                activity.favoriteDialog.dismiss();
                AppUtils.showError((BillingActivity) listener.owner, error);
                return;
            }
            // Kinds 4 and 9 both use an ActionClickListener but differ in the class of its holder:
            // the billing favorites list or the general favorites list. The kind number is the
            // only thing that tells them apart.
            case 4: {
                ActionClickListener listener_deps = (ActionClickListener) target;
                BillingFavoriteListActivity holder_params = (BillingFavoriteListActivity) listener_deps.holder;
                holder_params.dialog.dismiss();
                AppUtils.showError((BillingFavoriteListActivity) listener_deps.holder, error);
                return;
            }
            case 9: {
                ActionClickListener favorite_callback = (ActionClickListener) target;
                FavoriteListActivity flows_data = (FavoriteListActivity) favorite_callback.holder;
                flows_data.dialog.dismiss();
                AppUtils.showError((FavoriteListActivity) favorite_callback.holder, error);
                return;
            }
            // Clears every loading indicator of the notification list: the loading flag, the
            // footer view and the progress bar, where 8 is View.GONE. Nothing is added to the list
            // on failure.
            case 13: {
                int mode = NotificationListActivity.DEFAULT_VALUE;
                NotificationListActivity context = (NotificationListActivity) target;
                context.setLoading(false);
                context.footerBinding.emptyView.setVisibility(8);
                ((ProgressBar) context.contentBinding.progressBar).setVisibility(8);
                AppUtils.showError((Context) context, error);
                return;
            }
            // Kinds 14, 23, 24, 25 and the default share one shape. Each callback object holds a
            // progress dialog and its screen, so the dialog is dismissed before the error is shown
            // on that screen.
            case 14: {
                PaymentCallback payment_callback = (PaymentCallback) target;
                payment_callback.dialog.dismiss();
                AppUtils.showError(payment_callback.activity, error);
                return;
            }
            case 23: {
                WecashAlnajmRemittanceCallback alnajm_callback = (WecashAlnajmRemittanceCallback) target;
                alnajm_callback.dialog.dismiss();
                AppUtils.showError(alnajm_callback.activity, error);
                return;
            }
            case 24: {
                RemittanceCallback emtiaz_callback = (RemittanceCallback) target;
                emtiaz_callback.dialog.dismiss();
                AppUtils.showError(emtiaz_callback.activity, error);
                return;
            }
            case 25: {
                WecashPassRemittanceCallback pass_callback = (WecashPassRemittanceCallback) target;
                pass_callback.dialog.dismiss();
                AppUtils.showError(pass_callback.activity, error);
                return;
            }
            // Reached by any kind without its own case, which must then be a router whose target
            // is the remittance callback of this branch. For example, a kind-11 router arriving
            // here would fail the cast.
            default: {
                WecashYemenExpressRemittanceCallback yemen_callback = (WecashYemenExpressRemittanceCallback) target;
                yemen_callback.dialog.dismiss();
                AppUtils.showError(yemen_callback.activity, error);
                return;
            }
        }
    }

    /**
     * Handles failures reported through the dispatcher-style listener interfaces. Kinds 11 and 19
     * treat a failure as nothing to report and carry on through startup. Kind 18 and the default
     * show the error.
     */
    @Override
    public final void onFailure(Throwable error) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // The get-started screen turns off automatic login before opening the login screen, so
            // the user reaches login with automatic login switched off.
            case 11: {
                GetStartedWecashActivity callback = (GetStartedWecashActivity) target;
                callback.autoLogin = false;
                callback.openLogin();
                return;
            }
            case 18: {
                SignUpDynamicActivity package_info = (SignUpDynamicActivity) target;
                package_info.dialogHelper.dismiss();
                AppUtils.showError(package_info, error);
                return;
            }
            // The splash screen is told the config fetch has ended, then continues. Startup
            // therefore proceeds the same way whether the fetch failed here or succeeded in
            // onResult.
            case 19: {
                SplashActivity startup_callback = (SplashActivity) target;
                startup_callback.fetchingConfig = false;
                startup_callback.proceedAfterSplash();
                return;
            }
            // The default is the transaction-details screen, the kind fixed by the two-argument
            // constructor. The loading state is cleared before the error is shown.
            default: {
                int period = TransactionDetailsActivity.DEFAULT_MODE;
                TransactionDetailsActivity details = (TransactionDetailsActivity) target;
                details.setLoading(false);
                AppUtils.showError(details, error);
                return;
            }
        }
    }

    /**
     * Receives a pick from a selection list. payload_data may be null, which the branches that
     * check for it treat as a cleared choice. No branch uses position.
     */
    @Override
    public final void onItemSelected(Listable payload_data, Integer position) {
        // Stays null throughout, so each null-payload path writes null into the screen's id field,
        // text field or error.
        String selectedValue = null;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 5 stores the chosen account id and shows its description in the status field.
            // setError with null removes any validation error left from an earlier attempt. A null
            // account clears both the id and the text.
            case 5: {
                WalletAccount sourceAccount = (WalletAccount) payload_data;
                String selectedId = sourceAccount != null ? sourceAccount.getId() : selectedValue;
                BillingRecapActivity select_manager = (BillingRecapActivity) target;
                select_manager.selectedItemId = selectedId;
                ((ClickToSelectEditText) select_manager.binding.fieldStatus).setText(sourceAccount != null ? sourceAccount.getDescription() : selectedValue);
                ((ClickToSelectEditText) select_manager.binding.fieldStatus).setError(selectedValue);
                return;
            }
            // Kind 7 keeps the chosen product and shows its name, or an empty string for a cleared
            // pick. It then re-applies the wallet items against the new selection, so the wallet
            // list follows the latest choice, including a cleared one.
            case 7: {
                Product product_data = (Product) payload_data;
                EnrollmentActivationActivity selected_nfc = (EnrollmentActivationActivity) target;
                selected_nfc.selectedItem = product_data;
                ((ClickToSelectEditText) selected_nfc.binding.actionView).setText(product_data != null ? product_data.getName() : "");
                selected_nfc.applyWalletItems(selected_nfc.walletItems, selected_nfc.selectedItem);
                return;
            }
            // Kind 12 sets the destination account and its display name, then looks for the entry
            // in the screen's accounts whose code matches the account's currency. Only when one is
            // found is it selected, with the flags true and false. A null pick clears the
            // destination id and text but leaves the selected currency as it was.
            case 12: {
                WalletAccount targetAccount = (WalletAccount) payload_data;
                InternalTransferActivity account = (InternalTransferActivity) target;
                if (targetAccount != null) {
                    int mode = InternalTransferActivity.NO_VALUE;
                    account.toAccountId = targetAccount.getId();
                    account.binding.toAccountInput.setText(AppUtils.formatDisplayName(account, targetAccount));
                    Currency transfer_binding = AppUtils.findCountryByCode(targetAccount.getCurrency(), account.accounts);
                    if (transfer_binding != null) {
                        account.selectAccount(transfer_binding, true, false);
                    }
                } else {
                    account.toAccountId = selectedValue;
                    account.binding.toAccountInput.setText(selectedValue);
                }
                return;
            }
            // Kind 16 stores the stored value of the chosen country item, or null when the pick is
            // cleared.
            case 16: {
                StringListable dialog_callback = (StringListable) payload_data;
                ((SignUpActivity) target).country = dialog_callback != null ? dialog_callback.getStoredValue() : selectedValue;
                return;
            }
            // Any other kind is the sign-up configuration screen, which receives the organization
            // unchanged, null included, in selectCategory.
            default: {
                Organization organization = (Organization) payload_data;
                int list_items = SignUpConfigActivity.DEFAULT_INDEX;
                SignUpConfigActivity pref_group = (SignUpConfigActivity) target;
                pref_group.selectCategory(organization);
                return;
            }
        }
    }

    /**
     * Not part of the kind switch: it always treats target as the dynamic sign-up screen, so it
     * only works on a kind-18 router. The progress dialog is closed and the server's description
     * is shown through AppUtils.showLinkifiedDialog under the error title.
     */
    public final void showSignUpError(ErrorResponseObj itemCall) {
        SignUpDynamicActivity package_info = (SignUpDynamicActivity) target;
        package_info.dialogHelper.dismiss();
        AppUtils.showLinkifiedDialog(package_info, package_info.getString(R.string.error), itemCall.getErrorDescription());
    }

    /**
     * Also ignores kind: target must be the transaction-details screen. Unlike onErrorResponse,
     * the message comes from AppUtils.getErrorMessage rather than from the raw description.
     */
    @Override
    public final void showErrorMessage(ErrorResponseObj itemsResponse) {
        int period = TransactionDetailsActivity.DEFAULT_MODE;
        TransactionDetailsActivity error = (TransactionDetailsActivity) target;
        error.setLoading(false);
        AppUtils.showLinkifiedDialog(error, error.getString(R.string.error), AppUtils.getErrorMessage(error, itemsResponse));
    }

    /**
     * Handles a response whose error body was parsed into an ErrorResponseObj. Each branch closes
     * the screen's progress dialog and then shows the server's description. None of these branches
     * log the user out; onError does that instead.
     */
    @Override
    public final void onErrorResponse(ErrorResponseObj itemsResponse) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 3 shows a dialog whose action is an ActionRunnable built around this same
            // router, so the dialog's action leads back into code that holds the billing listener.
            case 3: {
                BillingClickListener2 listener = (BillingClickListener2) target;
                BillingActivity activity = (BillingActivity) listener.owner;
                activity.favoriteDialog.dismiss();
                AppUtils.showDialog(activity, activity.getString(R.string.error), new ActionRunnable(1, this), false, itemsResponse.getErrorDescription());
                return;
            }
            // Kinds 4 and 9 pass EmptyTask instances with different numbers as the dialog action.
            // The error text is the raw server description.
            case 4: {
                ActionClickListener listener_deps = (ActionClickListener) target;
                BillingFavoriteListActivity holder_params = (BillingFavoriteListActivity) listener_deps.holder;
                holder_params.dialog.dismiss();
                AppUtils.showDialog(holder_params, holder_params.getString(R.string.error), new EmptyTask(1), false, itemsResponse.getErrorDescription());
                return;
            }
            case 9: {
                ActionClickListener favorite_callback = (ActionClickListener) target;
                FavoriteListActivity flows_data = (FavoriteListActivity) favorite_callback.holder;
                flows_data.dialog.dismiss();
                AppUtils.showDialog(flows_data, flows_data.getString(R.string.error), new EmptyTask(2), false, itemsResponse.getErrorDescription());
                return;
            }
            // Kind 13 shows the description as a toast instead of a dialog, then clears all three
            // loading indicators as the failure path does.
            case 13: {
                String context = itemsResponse.getErrorDescription();
                NotificationListActivity ctx = (NotificationListActivity) target;
                AppUtils.showToast(1, (Context) ctx, context);
                int mode = NotificationListActivity.DEFAULT_VALUE;
                ctx.setLoading(false);
                ctx.footerBinding.emptyView.setVisibility(8);
                ((ProgressBar) ctx.contentBinding.progressBar).setVisibility(8);
                return;
            }
            case 14: {
                PaymentCallback payment_callback = (PaymentCallback) target;
                payment_callback.dialog.dismiss();
                AppUtils.showLinkifiedDialog(payment_callback.activity, payment_callback.activity.getString(R.string.error), itemsResponse.getErrorDescription());
                return;
            }
            // Kind 21 closes its dialog through AppUtils.dismissSafely rather than by calling
            // dismiss directly.
            case 21: {
                UpdatePreferredServiceActivity dialog = (UpdatePreferredServiceActivity) target;
                AppUtils.dismissSafely(dialog.dialog);
                AppUtils.showLinkifiedDialog(dialog, dialog.getString(R.string.error), itemsResponse.getErrorDescription());
                return;
            }
            case 23: {
                WecashAlnajmRemittanceCallback alnajm_callback = (WecashAlnajmRemittanceCallback) target;
                alnajm_callback.dialog.dismiss();
                AppUtils.showLinkifiedDialog(alnajm_callback.activity, alnajm_callback.activity.getString(R.string.error), itemsResponse.getErrorDescription());
                return;
            }
            case 24: {
                RemittanceCallback emtiaz_callback = (RemittanceCallback) target;
                emtiaz_callback.dialog.dismiss();
                AppUtils.showLinkifiedDialog(emtiaz_callback.activity, emtiaz_callback.activity.getString(R.string.error), itemsResponse.getErrorDescription());
                return;
            }
            case 25: {
                WecashPassRemittanceCallback pass_callback = (WecashPassRemittanceCallback) target;
                pass_callback.dialog.dismiss();
                AppUtils.showLinkifiedDialog(pass_callback.activity, pass_callback.activity.getString(R.string.error), itemsResponse.getErrorDescription());
                return;
            }
            // As elsewhere, the default is the remittance callback of the last branch, so any
            // unmatched kind must use that callback class.
            default: {
                WecashYemenExpressRemittanceCallback yemen_callback = (WecashYemenExpressRemittanceCallback) target;
                yemen_callback.dialog.dismiss();
                AppUtils.showLinkifiedDialog(yemen_callback.activity, yemen_callback.activity.getString(R.string.error), itemsResponse.getErrorDescription());
                return;
            }
        }
    }

    /**
     * Session expiry is routed only for the two startup screens. Kind 11 goes to the login screen;
     * every other kind is treated as the splash screen, which continues startup.
     */
    @Override
    public final void onSessionExpired(ErrorResponseObj errorResponse) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 11: {
                GetStartedWecashActivity callback = (GetStartedWecashActivity) target;
                callback.autoLogin = false;
                callback.openLogin();
                return;
            }
            default: {
                SplashActivity startup_callback = (SplashActivity) target;
                startup_callback.fetchingConfig = false;
                startup_callback.proceedAfterSplash();
                return;
            }
        }
    }

    /**
     * Handles a completed HTTP exchange. The status code is read from the raw OkHttp Response, and
     * the parsed success or error body from ApiResponse.
     */
    @Override
    public final void onResponse(ApiResponse apiResponse) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 0: status 200 hands the body, as an AddressInfo, to the dispatcher's onResult.
            // Status 401 parses the error body, closes the loading dialog kept in the dispatcher's
            // target, and tells the OTP screen, reached through the handler in the dispatcher's
            // state field, that the code was wrong. Any other status, for example 500, becomes an
            // ApiException reading "unknown response status: 500" passed to onFailure.
            case 0: {
                Response callback = apiResponse.raw;
                TaskDispatcher resultListener = (TaskDispatcher) target;
                int resultListener_data = callback.code();
                if (resultListener_data == 200) {
                    resultListener.onResult((AddressInfo) apiResponse.body);
                } else if (resultListener_data == 401) {
                    ErrorResponseObj dispatcher = ErrorParser.parse(apiResponse.errorBody);
                    ((LoadingDialog) resultListener.target).dismiss();
                    ((OtpActivity) ((OtpHandler) resultListener.state).activity).handleWrongOtp(dispatcher.getErrorDescription());
                } else {
                    resultListener.onFailure(new ApiException("unknown response status: " + callback.code()));
                }
                return;
            }
            // Kind 1 is sign-up submission, and the screen is the dispatcher's target. Status 400
            // shows the parsed description. Any status other than 400 and 200 goes to the
            // dispatcher's onFailure with the same "unknown response status" message.
            case 1: {
                Response listener = apiResponse.raw;
                ResponseDispatcher payload = (ResponseDispatcher) target;
                int listener_data = listener.code();
                SignUpActivity dispatcher = (SignUpActivity) payload.target;
                if (listener_data == 400) {
                    ErrorResponseObj errorResponse = ErrorParser.parse(apiResponse.errorBody);
                    dispatcher.progressDialog.dismiss();
                    AppUtils.showLinkifiedDialog(dispatcher, dispatcher.getString(R.string.error), errorResponse.getErrorDescription());
                } else if (listener_data == 200) {
                    // On 200 the submit button is disabled so it cannot be pressed again. A
                    // success toast follows, then the login screen is started with
                    // AppUtils.startActivityClearTop from the application context.
                    ErrorResponseObj data = (ErrorResponseObj) apiResponse.body;
                    dispatcher.progressDialog.dismiss();
                    dispatcher.signUpBinding.submitButton.setEnabled(false);
                    AppUtils.showToast(1, (Context) dispatcher, dispatcher.getString(R.string.signup_success));
                    AppUtils.startActivityClearTop(dispatcher.getApplicationContext(), LoginActivity.class);
                } else {
                    payload.onFailure(new ApiException("unknown response status: " + listener.code()));
                }
                return;
            }
            // Every other kind must be kind 2, whose target is a router wrapping the attachment
            // screen. Any 2xx status counts as success. The toast uses duration 1,
            // Toast.LENGTH_LONG, and onBackPressed then leaves the screen.
            default: {
                Response response = apiResponse.raw;
                ResultRouter target_payload = (ResultRouter) target;
                EditProfileAttachmentDialogActivity response_data = (EditProfileAttachmentDialogActivity) target_payload.target;
                if (response.isSuccessful()) {
                    ErrorResponseObj parcelableResponse = (ErrorResponseObj) apiResponse.body;
                    Toast.makeText(response_data, response_data.getString(R.string.attach_uploaded_success), 1).show();
                    response_data.onBackPressed();
                } else {
                    // For error statuses, 401 logs the user out. 400 shows the server description,
                    // or the generic error text when the description is empty. Anything else, for
                    // example 500, shows only the generic text. Each path clears the loading state
                    // first.
                    ErrorResponseObj updateItemsResponse = ErrorParser.parse(apiResponse.errorBody);
                    int errorCause = response.code();
                    if (errorCause == 401) {
                        response_data.setLoading(false);
                        AppUtils.logoutUser(response_data, true);
                    } else if (errorCause == 400) {
                        response_data.setLoading(false);
                        String cause = TextUtils.isEmpty(updateItemsResponse.getErrorDescription()) ? response_data.getString(R.string.error_occurred) : updateItemsResponse.getErrorDescription();
                        AppUtils.showLinkifiedDialog(response_data, response_data.getString(R.string.error), cause);
                    } else {
                        response_data.setLoading(false);
                        AppUtils.showLinkifiedDialog(response_data, response_data.getString(R.string.error), response_data.getString(R.string.error_occurred));
                    }
                }
                return;
            }
        }
    }

    /**
     * Most screens answer this callback by ending the session: their dialog is closed and
     * AppUtils.logoutUser is called with true. Kinds 11 and 19 instead continue startup, as in
     * onFailure.
     */
    @Override
    public final void onError(ErrorResponseObj itemsResponse) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3: {
                BillingClickListener2 listener = (BillingClickListener2) target;
                BillingActivity activity = (BillingActivity) listener.owner;
                activity.favoriteDialog.dismiss();
                AppUtils.logoutUser(activity, true);
                return;
            }
            case 4: {
                ActionClickListener listener_deps = (ActionClickListener) target;
                BillingFavoriteListActivity holder_params = (BillingFavoriteListActivity) listener_deps.holder;
                holder_params.dialog.dismiss();
                AppUtils.logoutUser(holder_params, true);
                return;
            }
            case 9: {
                ActionClickListener favorite_callback = (ActionClickListener) target;
                FavoriteListActivity flows_data = (FavoriteListActivity) favorite_callback.holder;
                flows_data.dialog.dismiss();
                AppUtils.logoutUser((Context) flows_data, true);
                return;
            }
            // The startup screens never log out here: the get-started screen goes to login and the
            // splash screen moves on.
            case 11: {
                GetStartedWecashActivity activity_params = (GetStartedWecashActivity) target;
                activity_params.autoLogin = false;
                activity_params.openLogin();
                return;
            }
            // Kind 13 has no dialog to close and logs out directly.
            case 13: {
                NotificationListActivity context = (NotificationListActivity) target;
                AppUtils.getErrorMessage((Context) context, itemsResponse);
                AppUtils.logoutUser(context, true);
                return;
            }
            case 14: {
                PaymentCallback payment_callback = (PaymentCallback) target;
                payment_callback.dialog.dismiss();
                AppUtils.logoutUser(payment_callback.activity, true);
                return;
            }
            case 18: {
                SignUpDynamicActivity package_info = (SignUpDynamicActivity) target;
                package_info.dialogHelper.dismiss();
                AppUtils.logoutUser((Context) package_info, true);
                return;
            }
            case 19: {
                SplashActivity startup_callback = (SplashActivity) target;
                startup_callback.fetchingConfig = false;
                startup_callback.proceedAfterSplash();
                return;
            }
            // Kind 20 clears the details screen's loading state before logging out.
            case 20: {
                int period = TransactionDetailsActivity.DEFAULT_MODE;
                TransactionDetailsActivity error = (TransactionDetailsActivity) target;
                error.setLoading(false);
                AppUtils.getErrorMessage(error, itemsResponse);
                AppUtils.logoutUser(error, true);
                return;
            }
            case 23: {
                WecashAlnajmRemittanceCallback alnajm_callback = (WecashAlnajmRemittanceCallback) target;
                alnajm_callback.dialog.dismiss();
                AppUtils.logoutUser(alnajm_callback.activity, true);
                return;
            }
            case 24: {
                RemittanceCallback emtiaz_callback = (RemittanceCallback) target;
                emtiaz_callback.dialog.dismiss();
                AppUtils.logoutUser(emtiaz_callback.activity, true);
                return;
            }
            case 25: {
                WecashPassRemittanceCallback pass_callback = (WecashPassRemittanceCallback) target;
                pass_callback.dialog.dismiss();
                AppUtils.logoutUser(pass_callback.activity, true);
                return;
            }
            default: {
                WecashYemenExpressRemittanceCallback yemen_callback = (WecashYemenExpressRemittanceCallback) target;
                yemen_callback.dialog.dismiss();
                AppUtils.logoutUser(yemen_callback.activity, true);
                return;
            }
        }
    }

    /**
     * Receives the transaction lookup for the details screen. A null response, null history or
     * empty history shows the empty view (0 is View.VISIBLE) and hides the content (8 is
     * View.GONE). Otherwise only the first history item is used, even when several come back.
     */
    @Override
    public final void onResult(BalanceResponse balanceResponse) {
        int period = TransactionDetailsActivity.DEFAULT_MODE;
        TransactionDetailsActivity history = (TransactionDetailsActivity) target;
        history.setLoading(false);
        if (balanceResponse == null || balanceResponse.getHistory() == null || balanceResponse.getHistory().isEmpty()) {
            history.binding.emptyView.setVisibility(0);
            history.binding.contentView.setVisibility(8);
            return;
        }
        // transactionItem must be set before populateDetails, which fills the screen from it. The
        // notification request is sent in between through AppUtils.sendRequest.
        history.transactionItem = (TransactionHistoryItem) balanceResponse.getHistory().get(0);
        AppUtils.sendRequest((Context) history, history.notification);
        history.populateDetails();
    }

    /**
     * Receives the startup product list and stores it in the static AppUtils.items, which is
     * shared across the app. It then continues either to login (kind 11) or past the splash (any
     * other kind). startup_data must not be null, since getProducts is called on it in both
     * branches.
     */
    @Override
    public final void onResult(SerializableProducts startup_data) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 11: {
                AppUtils.items = startup_data.getProducts();
                GetStartedWecashActivity activity = (GetStartedWecashActivity) target;
                activity.autoLogin = false;
                activity.openLogin();
                return;
            }
            default: {
                AppUtils.items = startup_data.getProducts();
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.fetchingConfig = false;
                splashActivity.proceedAfterSplash();
                return;
            }
        }
    }

    /**
     * Reports that a favorite operation finished, with no payload. Kind 3 closes the dialog, shows
     * a toast from a string resource, and reopens the bill list with the request kept in the
     * listener's extra field. Any other kind must be kind 4.
     */
    @Override
    public final void onComplete() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3: {
                BillingClickListener2 listener = (BillingClickListener2) target;
                BillingActivity activity = (BillingActivity) listener.owner;
                activity.favoriteDialog.dismiss();
                AppUtils.showToast(1, activity, activity.getString(2131951935));
                BillingActivity.openBillList(activity, (BillPaymentRequest) listener.extra);
                return;
            }
            // Removes the deleted row at the position stored in the listener. The item leaves the
            // list before notifyItemRemoved, so the adapter's count already matches when the row
            // is removed. For example, deleting row 2 of 5 leaves 4 items and notifies position 2.
            default: {
                ActionClickListener listener_deps = (ActionClickListener) target;
                BillingFavoriteListActivity holder_params = (BillingFavoriteListActivity) listener_deps.holder;
                holder_params.dialog.dismiss();
                AppUtils.showToast(1, holder_params, holder_params.getString(R.string.favorite_deleted));
                FavoriteListAdapter adapter = holder_params.favoriteAdapter;
                adapter.items.remove(listener_deps.position);
                adapter.notifyItemRemoved(listener_deps.position);
                return;
            }
        }
    }

    /**
     * Confirms that a favorite was deleted on the server and removes it locally. The response's
     * iden is the key: the first stored favorite with an equal iden is taken out of the profile's
     * favorites list.
     */
    @Override
    public final void onResult(FavoriteResponse favoriteResponse) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 9 acts only when the profile, its params and its favorites list all exist;
            // otherwise the branch returns without changing anything.
            case 9: {
                ActionClickListener listener = (ActionClickListener) target;
                FavoriteListActivity deps = (FavoriteListActivity) listener.holder;
                Profile holder_params = deps.userData;
                if (holder_params != null && holder_params.getParams() != null && deps.userData.getParams().getFavorites() != null) {
                    deps.dialog.dismiss();
                    AppUtils.showToast(1, deps, deps.getString(R.string.favorite_deleted));
                    String favorite_callback = favoriteResponse.getIden();
                    FavoriteResponse flows_data = null;
                    // An empty iden, or one that matches no stored favorite, leaves flows_data
                    // null. List.remove(null) then removes nothing unless the list itself holds a
                    // null entry.
                    if (!TextUtils.isEmpty(favorite_callback) && deps.userData != null && deps.userData.getParams() != null && deps.userData.getParams().getFavorites() != null) {
                        for (FavoriteResponse payload : (List<FavoriteResponse>) deps.userData.getParams().getFavorites()) {
                            if (favorite_callback.equals(payload.getIden())) {
                                flows_data = payload;
                                break;
                            }
                        }
                    }
                    deps.userData.getParams().getFavorites().remove(flows_data);
                    // The adapter row is removed at the listener's position.
                    // notifyItemRangeChanged, starting at that position, rebinds the following
                    // rows so their shown positions move down by one. For 6 rows with row 1
                    // deleted, 5 remain, removal is notified at 1, and a change range starting at
                    // 1 with count 5 follows.
                    FavoriteListHolder dialog = deps.adapter;
                    dialog.items.remove(listener.position);
                    dialog.notifyItemRemoved(listener.position);
                    dialog.notifyItemRangeChanged(listener.position, dialog.items.size());
                    return;
                }
                return;
            }
            case 14: {
                // Kind 14 reads the profile from the payment screen held by the callback. The
                // progress dialog belongs to the callback itself.
                PaymentCallback callback = (PaymentCallback) target;
                Profile payment_callback = callback.activity.profile;
                BaseDialog dialog_callback = callback.dialog;
                PaymentActivity2 activity = callback.activity;
                // The deleted favorite is removed from the profile and the profile is stored again
                // with SharedPreferencesUtil.setProfile, so the saved copy matches. The favorite state
                // of the screen is then reset.
                if (payment_callback != null && payment_callback.getParams() != null && activity.profile.getParams().getFavorites() != null) {
                    dialog_callback.dismiss();
                    AppUtils.showToast(1, activity, activity.getString(R.string.favorite_deleted));
                    // The iden lookup is delegated to the payment screen's findFavorite, while the
                    // remittance branches below write the same search out inline.
                    FavoriteResponse listener_data = activity.findFavorite(favoriteResponse.getIden());
                    activity.profile.getParams().getFavorites().remove(listener_data);
                    SharedPreferencesUtil.setProfile(activity, activity.profile);
                    activity.favorite = null;
                    activity.favoriteLabel = "";
                    activity.setFavoriteEnabled(false);
                    return;
                }
                // When the profile or its favorites list is missing, the dialog is still closed
                // and a generic error is shown, whereas kind 9 returns without a message.
                dialog_callback.dismiss();
                AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.error), activity.getString(R.string.error_occurred));
                return;
            }
            // Kinds 23, 24, 25 and the default repeat one procedure on their remittance screen's
            // session profile. Each closes the dialog, shows a toast, finds the favorite by iden,
            // removes it, and saves the profile. It then clears the screen's pending favorite and
            // switches the favorite icon off.
            case 23: {
                WecashAlnajmRemittanceCallback alnajm_callback = (WecashAlnajmRemittanceCallback) target;
                Profile alnajm_data = alnajm_callback.activity.session;
                BaseDialog alnajm_callback_callback = alnajm_callback.dialog;
                WecashAlnajmRemittanceActivity alnajm_activity = alnajm_callback.activity;
                // These three null checks guard the whole branch; if any of them fails, the path
                // below closes the dialog and shows the generic error instead.
                if (alnajm_data != null && alnajm_data.getParams() != null && alnajm_activity.session.getParams().getFavorites() != null) {
                    alnajm_callback_callback.dismiss();
                    AppUtils.showToast(1, (Context) alnajm_activity, alnajm_activity.getString(R.string.favorite_deleted));
                    String alnajm_callback_params = favoriteResponse.getIden();
                    FavoriteResponse alnajm_activity_callback = null;
                    if (!TextUtils.isEmpty(alnajm_callback_params)) {
                        Profile alnajm_callback_data = alnajm_activity.session;
                        if (alnajm_callback_data != null && alnajm_callback_data.getParams() != null && alnajm_activity.session.getParams().getFavorites() != null) {
                            for (FavoriteResponse callback : (List<FavoriteResponse>) alnajm_activity.session.getParams().getFavorites()) {
                                if (alnajm_callback_params.equals(callback.getIden())) {
                                    alnajm_activity_callback = callback;
                                    break;
                                }
                            }
                        }
                    }
                    alnajm_activity.session.getParams().getFavorites().remove(alnajm_activity_callback);
                    SharedPreferencesUtil.setProfile((Context) alnajm_activity, alnajm_activity.session);
                    // Kind 23 clears a field named searchFilter, where kinds 24, 25 and the
                    // default clear pendingFavorite. In each case the icon is switched off
                    // afterwards.
                    alnajm_activity.searchFilter = null;
                    alnajm_activity.setFavoriteIcon(false);
                    return;
                }
                alnajm_callback_callback.dismiss();
                Context context = (Context) alnajm_activity;
                AppUtils.showLinkifiedDialog(context, context.getString(R.string.error), context.getString(R.string.error_occurred));
                return;
            }
            // Same procedure as kind 23, applied to its own callback and screen classes.
            case 24: {
                RemittanceCallback emtiaz_callback = (RemittanceCallback) target;
                Profile emtiaz_data = emtiaz_callback.activity.session;
                BaseDialog emtiaz_callback_callback = emtiaz_callback.dialog;
                WecashEmtiazRemittanceActivity emtiaz_activity = emtiaz_callback.activity;
                if (emtiaz_data != null && emtiaz_data.getParams() != null && emtiaz_activity.session.getParams().getFavorites() != null) {
                    emtiaz_callback_callback.dismiss();
                    AppUtils.showToast(1, (Context) emtiaz_activity, emtiaz_activity.getString(R.string.favorite_deleted));
                    String emtiaz_callback_params = favoriteResponse.getIden();
                    FavoriteResponse emtiaz_activity_callback = null;
                    if (!TextUtils.isEmpty(emtiaz_callback_params)) {
                        Profile emtiaz_callback_data = emtiaz_activity.session;
                        if (emtiaz_callback_data != null && emtiaz_callback_data.getParams() != null && emtiaz_activity.session.getParams().getFavorites() != null) {
                            for (FavoriteResponse callback_data : (List<FavoriteResponse>) emtiaz_activity.session.getParams().getFavorites()) {
                                if (emtiaz_callback_params.equals(callback_data.getIden())) {
                                    emtiaz_activity_callback = callback_data;
                                    break;
                                }
                            }
                        }
                    }
                    emtiaz_activity.session.getParams().getFavorites().remove(emtiaz_activity_callback);
                    SharedPreferencesUtil.setProfile((Context) emtiaz_activity, emtiaz_activity.session);
                    emtiaz_activity.pendingFavorite = null;
                    emtiaz_activity.setFavoriteIcon(false);
                    return;
                }
                emtiaz_callback_callback.dismiss();
                Context pass_callback = (Context) emtiaz_activity;
                AppUtils.showLinkifiedDialog(pass_callback, pass_callback.getString(R.string.error), pass_callback.getString(R.string.error_occurred));
                return;
            }
            // Same procedure again. An empty iden skips the search, so the remove call receives
            // null.
            case 25: {
                WecashPassRemittanceCallback pass_callback_data = (WecashPassRemittanceCallback) target;
                Profile pass_callback_callback = pass_callback_data.activity.session;
                BaseDialog pass_activity = pass_callback_data.dialog;
                WecashPassRemittanceActivity pass_activity_callback = pass_callback_data.activity;
                if (pass_callback_callback != null && pass_callback_callback.getParams() != null && pass_activity_callback.session.getParams().getFavorites() != null) {
                    pass_activity.dismiss();
                    AppUtils.showToast(1, (Context) pass_activity_callback, pass_activity_callback.getString(R.string.favorite_deleted));
                    String pass_callback_params = favoriteResponse.getIden();
                    FavoriteResponse pass_activity_params = null;
                    if (!TextUtils.isEmpty(pass_callback_params)) {
                        Profile pass_data = pass_activity_callback.session;
                        if (pass_data != null && pass_data.getParams() != null && pass_activity_callback.session.getParams().getFavorites() != null) {
                            for (FavoriteResponse pass_callback_payload : (List<FavoriteResponse>) pass_activity_callback.session.getParams().getFavorites()) {
                                if (pass_callback_params.equals(pass_callback_payload.getIden())) {
                                    pass_activity_params = pass_callback_payload;
                                    break;
                                }
                            }
                        }
                    }
                    pass_activity_callback.session.getParams().getFavorites().remove(pass_activity_params);
                    SharedPreferencesUtil.setProfile((Context) pass_activity_callback, pass_activity_callback.session);
                    pass_activity_callback.pendingFavorite = null;
                    pass_activity_callback.setFavoriteIcon(false);
                    return;
                }
                pass_activity.dismiss();
                Context pass_activity_data = (Context) pass_activity_callback;
                AppUtils.showLinkifiedDialog(pass_activity_data, pass_activity_data.getString(R.string.error), pass_activity_data.getString(R.string.error_occurred));
                return;
            }
            // The default follows the same steps, so any kind not matched above must carry this
            // remittance callback class.
            default: {
                WecashYemenExpressRemittanceCallback pass_activity_payload = (WecashYemenExpressRemittanceCallback) target;
                Profile yemen_callback = pass_activity_payload.activity.session;
                BaseDialog yemen_callback_callback = pass_activity_payload.dialog;
                WecashYemenExpressRemittanceActivity yemen_callback_data = pass_activity_payload.activity;
                if (yemen_callback != null && yemen_callback.getParams() != null && yemen_callback_data.session.getParams().getFavorites() != null) {
                    yemen_callback_callback.dismiss();
                    AppUtils.showToast(1, (Context) yemen_callback_data, yemen_callback_data.getString(R.string.favorite_deleted));
                    String yemen_activity_callback = favoriteResponse.getIden();
                    FavoriteResponse yemen_activity_params = null;
                    if (!TextUtils.isEmpty(yemen_activity_callback)) {
                        Profile yemen_callback_params = yemen_callback_data.session;
                        if (yemen_callback_params != null && yemen_callback_params.getParams() != null && yemen_callback_data.session.getParams().getFavorites() != null) {
                            for (FavoriteResponse yemen_payload : (List<FavoriteResponse>) yemen_callback_data.session.getParams().getFavorites()) {
                                if (yemen_activity_callback.equals(yemen_payload.getIden())) {
                                    yemen_activity_params = yemen_payload;
                                    break;
                                }
                            }
                        }
                    }
                    yemen_callback_data.session.getParams().getFavorites().remove(yemen_activity_params);
                    SharedPreferencesUtil.setProfile((Context) yemen_callback_data, yemen_callback_data.session);
                    yemen_callback_data.pendingFavorite = null;
                    yemen_callback_data.setFavoriteIcon(false);
                    return;
                }
                yemen_callback_callback.dismiss();
                Context yemen_callback_agr = (Context) yemen_callback_data;
                AppUtils.showLinkifiedDialog(yemen_callback_agr, yemen_callback_agr.getString(R.string.error), yemen_callback_agr.getString(R.string.error_occurred));
                return;
            }
        }
    }

    /**
     * Menu callback. Only a tap on the right side acts; any other side returns without effect.
     */
    @Override
    public final void onDialogChoice(MenuSide side) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 22 lists the descriptions of the profile's wallet holders in list order, so
            // index i in the dialog maps to element i of the same list passed to
            // ChoiceClickListener. The close button has a null listener, which on an AlertDialog
            // only dismisses it. The negative button, labelled with action_logout, uses
            // DialogClickHandler built with 10 and the screen.
            case 22: {
                if (side == MenuSide.RIGHT) {
                    VerificationActivity payload = (VerificationActivity) target;
                    List callback = payload.profile.getParams().getWalletHolders();
                    ArrayList items = new ArrayList();
                    for (WalletHolder item : (List<WalletHolder>) callback) {
                        items.add(item.getDescription());
                    }
                    AlertDialog.Builder recycler = new AlertDialog.Builder(payload);
                    recycler.setItems((CharSequence[]) items.toArray(new String[0]), new ChoiceClickListener(payload, callback, 3));
                    recycler.setPositiveButton(R.string.close, null);
                    recycler.setNegativeButton(R.string.action_logout, new DialogClickHandler(10, payload));
                    recycler.create().show();
                    return;
                }
                return;
            }
            // Any other kind targets a LookupField, whose options are loaded when the right side
            // is chosen.
            default: {
                if (side == MenuSide.RIGHT) {
                    LookupField.loadOptions((LookupField) target);
                }
                return;
            }
        }
    }

    /**
     * Receives a page of notifications, and the screen's loading flag decides the mode. When it is
     * set, the page is appended and the existing adapter is refreshed. When it is clear, the page
     * replaces the list and a new adapter is installed on the list view.
     */
    @Override
    public final void onResult(List list) {
        NotificationListActivity cursor = (NotificationListActivity) target;
        if (cursor.loading) {
            cursor.notifications.addAll(list);
        } else {
            cursor.notifications = list;
        }
        List callback = cursor.notifications;
        Objects.toString(callback);
        if (cursor.loading) {
            CategoryListAdapter listAdapter = cursor.adapter;
            listAdapter.items = callback;
            listAdapter.notifyDataSetChanged();
        } else {
            CategoryListAdapter listAdapter = new CategoryListAdapter();
            listAdapter.items = callback;
            cursor.adapter = listAdapter;
            ((ListView) cursor.contentBinding.listView).setAdapter(listAdapter);
        }
        // The empty view is shown only when not loading and the list is null or empty; while
        // loading it stays hidden, even for an empty page. For example, a fresh load with an empty
        // page shows the empty view (0) and hides the content (8).
        boolean showEmpty = true;
        if (cursor.loading || (callback != null && !callback.isEmpty())) {
            showEmpty = false;
        }
        cursor.contentBinding.emptyView.setVisibility(showEmpty ? 0 : 8);
        ((LinearLayout) cursor.contentBinding.contentLayout).setVisibility(showEmpty ? 8 : 0);
        // setLoading(false) has to come after both reads of loading above; calling it earlier
        // would make every page replace the list instead of appending.
        cursor.setLoading(false);
        cursor.footerBinding.emptyView.setVisibility(8);
        ((ProgressBar) cursor.contentBinding.progressBar).setVisibility(8);
        // The unread count is recomputed over the whole list and saved as a decimal string under
        // UNREAD_NOTIFICATIONS; for example, 3 unread is stored as "3".
        SharedPreferencesUtil.putPref(cursor, "UNREAD_NOTIFICATIONS", String.valueOf(AppUtils.countUnread(cursor.notifications)));
    }

    /**
     * Handles results of launched activities. -1 is Activity.RESULT_OK; any other result code, or
     * missing data, returns without action.
     */
    @Override
    public final void onActivityResult(Object resultObj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 8: {
                ActivityResult result = (ActivityResult) resultObj;
                Intent data = result.getData();
                if (result.getResultCode() != -1) {
                    return;
                } else if (data == null) {
                    return;
                } else {
                    // Kind 8 takes the favorite chosen on another screen and opens it for editing.
                    // A missing favorite, or a pager with no first index (-1), does nothing. A
                    // favorite with an empty recipient iden shows an invalid-recipient error.
                    FavoriteResponse current = (FavoriteResponse) data.getSerializableExtra("favorite");
                    if (current != null) {
                        ExternalRemittanceActivity activity_params = (ExternalRemittanceActivity) target;
                        int index = activity_params.pagerAdapter.getFirstIndex();
                        if (index == -1) {
                            return;
                        } else if (TextUtils.isEmpty(current.getTomember())) {
                            AppUtils.showLinkifiedDialog(activity_params, activity_params.getString(R.string.error), activity_params.getString(R.string.invalid_recipient));
                            return;
                        } else {
                            // The recipients are searched by iden. The first match is selected and
                            // the pager moves to the first index. If no recipient matches, the
                            // method returns without a message.
                            for (RemittanceMember member : (List<RemittanceMember>) activity_params.loadRecipients()) {
                                if (member.getIden().equals(current.getTomember())) {
                                    activity_params.selectRecipient(member);
                                    ((ViewPager2) activity_params.binding.viewPager).setCurrentItem(index);
                                    // When the send page does not exist yet,
                                    // notifyItemRangeChanged on that single index asks the adapter
                                    // to rebind it, and the fragment is checked again. If it is
                                    // still missing or not added, an error asks the user to select
                                    // recipient, amount and currency, and editing stops.
                                    if (activity_params.getSendFragment() == null) {
                                        activity_params.pagerAdapter.notifyItemRangeChanged(index, 1);
                                        if (activity_params.getSendFragment() == null || !activity_params.getSendFragment().isAdded()) {
                                            AppUtils.showLinkifiedDialog(activity_params, activity_params.getString(R.string.error), activity_params.getString(R.string.please_select_recipient_amount_currency));
                                            return;
                                        }
                                    }
                                    // The favorite is marked with the EDIT action name and kept as
                                    // the screen's primary favorite, while the other favorite
                                    // reference is cleared. The send fragment is then filled from
                                    // it and the favorite icon switches on.
                                    current.setAction(FavoriteAction.EDIT.name());
                                    activity_params.primaryDialog = current;
                                    activity_params.favoriteDialog = null;
                                    activity_params.getSendFragment().editFavorite(current);
                                    activity_params.setFavoriteIcon(true);
                                    return;
                                }
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
            // Any other kind is the forgot-password screen. The PUK is read as a char array and
            // the login name as a string. Both are placed in a new result Intent under
            // FORGOT_PASSWORD_PUK and FORGOT_PASSWORD_LOGIN, which is returned with RESULT_OK
            // before the screen finishes.
            default: {
                ActivityResult launcher = (ActivityResult) resultObj;
                Intent intent_callback = launcher.getData();
                if (launcher.getResultCode() != -1) {
                    return;
                } else if (intent_callback == null) {
                    return;
                } else if (intent_callback.getExtras() == null) {
                    return;
                } else {
                    // If either extra is absent, Bundle returns null for it, and that null is put
                    // into the result Intent unchanged.
                    char[] changePuk = intent_callback.getExtras().getCharArray("PUK");
                    String loginKey = intent_callback.getExtras().getString("USERNAME");
                    ForgotPasswordActivity pref_group = (ForgotPasswordActivity) target;
                    int passwordRules = ForgotPasswordActivity.NO_VALUE;
                    Intent preferences = new Intent();
                    preferences.putExtra("FORGOT_PASSWORD_LOGIN", loginKey);
                    preferences.putExtra("FORGOT_PASSWORD_PUK", changePuk);
                    pref_group.setResult(-1, preferences);
                    pref_group.finish();
                    return;
                }
            }
        }
    }
}
