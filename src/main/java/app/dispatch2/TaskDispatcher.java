/*
 * Serves as one multi-role object: the int tag, fixed at construction, decides what the two
 * untyped fields target and state hold and which switch branch each shared callback method runs.
 * Most roles are screen callbacks that clear a progress dialog or loading flag, then log the user
 * out, show an error, or pass a result on to the handler or activity kept in state and target.
 * Other roles are data helpers on the same fields: polynomial arithmetic over a GaloisField with
 * coefficients in state, a lock-guarded LinkedHashMap registry keyed by DialogClickListener, a
 * JSON installation record written to and read from one file, a Room query for work tags, a Gson
 * object-constructor lookup, and a span builder for emoji text. Callers must pair each tag with
 * the types its branches cast to, because a mismatch throws ClassCastException at the first cast.
 */
package app.dispatch2;

import app.listeners.BillingClickListener2;
import app.listeners.BillingSubmitClickListener2;
import app.listeners.MultiCallbackHandler;
import app.listeners.ObjectProvider;
import app.listeners.QrDialogClickListener;

import app.callbacks.BaseListener;
import app.callbacks.DataCallback;
import app.callbacks.DismissListener;
import app.callbacks.EventListener;
import app.callbacks.FilterListener;
import app.callbacks.RequestCallback;
import app.callbacks.ResultListener;
import app.callbacks.UpdateListener;

import app.beneficiary.ActionRunnable;
import app.bill.model.BillPaymentRequest;
import app.binding.FormBinding;
import app.binding.MainPanelBinding;
import app.binding.TableRowBinding;
import biometric.BiometricCryptoObject;
import com.google.gson.internal.reflect.ReflectionAccessor;
import androidx.collection.SparseArrayCompat;
import app.device.DeviceIdResponse;
import eventstore.StoreConfig;
import android.database.sqlite.SQLiteOpenHelper;
import eventstore.EventStore;
import javax.inject.Provider;
import app.dialogs.InputDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.TransactionPasswordDialog;
import app.dispatch.DispatchTarget;
import app.factory.ObjectFactory;
import app.form.MultiHandler;
import app.fragments.PaymentCallback;
import app.fragments.AccountFragment;
import app.billing.model.AccountBalance;
import startup.AppInitializer;
import app.installation.InstallationContext;
import app.installation.model.InstallationEntry;
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;
import com.google.gson.Gson;
import app.viewmodel.KeyedViewModel;
import app.math.GaloisField;
import app.menu.InstallationBuilder;
import app.model.AddressInfo;
import app.model.BillingFavorite;
import app.model.Profile;
import otp.AddressValidationHandler;
import otp.OtpHandler;
import otp.DeviceChangeHandler;
import app.metadata.PhoneNumberCache;
import app.metadata.ShortNumberCache;
import app.pool.ArrayPool;
import app.response.ErrorResponseObj;
import androidx.room.RoomSQLiteQuery;
import app.rules.AppUtils;
import app.scoped.Provider2;
import app.card.CardHistory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.notification.AccountEntry;
import app.path.AppCallbacks;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import app.util2.PoolHolder;
import app.util2.PrefixedKey;
import app.wallet.MoneyAmount;
import app.wallet.model.BalanceResponse;
import app.wallet.model.TransactionHistoryItem;
import payment2.Payment;
import androidx.constraintlayout.solver.SolverVariable;
import androidx.constraintlayout.solver.SolverVariableAccess;
import lang.Checks;
import util.collect.CollectionsKt;
import util.factory.EnumSetFactory;
import util.factory.IoErrorHandler;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.BillingActivity;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.activity.MiniStatementConfigActivity;
import com.garsazo.amamobileapp.activity.OtpActivity;
import com.garsazo.amamobileapp.activity.RequestHistoryActivity;
import com.garsazo.amamobileapp.activity.WecashEmtiazRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashPassRemittanceActivity;
import com.garsazo.amamobileapp.activity.settings.NotificationCfgMsgSubscribersSettingsActivity;
import com.garsazo.amamobileapp.service.firebase.FirebaseTokenRetrieverService;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.u_2;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.ConnectivityManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.A_2;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

/**
 * Implements many callback interfaces at once so one instance can be registered with any of them.
 * Methods with the same name from different interfaces, such as onFailure and the onResult
 * overloads, switch on tag to pick the screen they act on.
 */
public final class TaskDispatcher implements FilterListener, RequestCallback, DismissListener, DataCallback, UpdateListener, TabLayoutMediator.TabConfigurationStrategy,
        ResultListener, androidx.emoji2.text.n_2, BaseListener, OnCompleteListener<String>, u_2, EventListener, Provider2 {
    /**
     * Chooses the role and never changes after construction. For example, 7 is the polynomial
     * role, 22 is constructor lookup, 25 is the loader-manager report, 3 is the paired int and
     * float arrays, and 26 is the two SparseIntArrays. The numbered screen callbacks (8 to 23) are
     * set through the generic constructors.
     */
    public final int tag;
    /**
     * Depends on the role: a dialog to dismiss, a GaloisField, a lock object, a lazily created
     * File or span holder, a map, or a provider. It is not final because getPersistedFile and l
     * fill it on first use.
     */
    public Object target;
    /**
     * Depends on the role: usually the activity, fragment or handler that a callback reports to.
     * For polynomials it is the coefficient array, and for the registry it is the LinkedHashMap
     * guarded by target.
     */
    public Object state;

    /**
     * Sets only tag and state, so target stays null here. Branches that read target need one of
     * the constructors that fill it, or a lazy getter that sets it.
     */
    public TaskDispatcher(int i, Object obj) {
        this.tag = i;
        this.state = obj;
    }

    /**
     * owner must also be a ViewModelStoreOwner, since the store is taken from it through that cast.
     */
    public static TaskDispatcher create(androidx.lifecycle.LifecycleOwner owner) {
        // The ViewModelStore is read through the cast, and the tag 25 constructor does the rest.
        // An owner that is not a store owner fails here with ClassCastException before any object
        // is built.
        return new TaskDispatcher(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }

    /**
     * Counts full blocks of blockSize among count items. For a positive blockSize the result
     * equals count / blockSize rounded down. Example: count 5 with blockSize 2 passes filled
     * through 1, 2 (block 1, reset), 1, 2 (block 2, reset), 1, and returns 2, so the leftover item
     * adds nothing.
     */
    public static int countBlocks(int count, int blockSize) {
        int filled = 0;
        int blocks = 0;
        for (int i = 0; i < count; i++) {
            // When filled reaches blockSize, a block closes and the count restarts at zero, so
            // after the loop filled is always below a positive blockSize.
            if (++filled == blockSize) {
                blocks++;
                filled = 0;
            } else if (filled > blockSize) {
                blocks++;
                filled = 1;
            }
        }
        // With a positive blockSize this test is false and the full-block count is returned. With
        // blockSize 0, filled ends at 1, so one extra block is added: count 3 returns 4, and count
        // 0 returns 1.
        return filled + 1 > blockSize ? blocks + 1 : blocks;
    }

    /**
     * Tag 9 logs the user out and tag 11 resets the password dialog (an incorrect password). Tags
     * 10 and 23 show the raw message in a dialog, and tag 15 the display name of the error. Tags 12 and 19 fall back to a stored string when the message is
     * empty. The default case passes the error to the handler and toasts the raw message.
     */
    @Override
    public void onErrorResponse(ErrorResponseObj errorResponseObj) {
        // Each branch first clears the progress UI it owns, a dialog or a loading flag, so the
        // screen is not left blocked before the error is reported.
        switch (this.tag) {
            case 9: {
                // For tag 9, state is the BillingActivity itself. Its progressDialog field is
                // dismissed before the forced logout.
                BillingActivity billingActivity = (BillingActivity) this.state;
                billingActivity.progressDialog.dismiss();
                AppUtils.logoutUser(billingActivity, true);
                return;
            }
            case 10: {
                // For tag 10, state is an f1_2 pair: field r holds the InputDialog and field s
                // holds the BillingServiceActivity used as the dialog context.
                f1_2 holder = (f1_2) this.state;
                AppUtils.dismissSafely((InputDialog) holder.r);
                Context activity = (BillingServiceActivity) holder.s;
                AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), errorResponseObj.getErrorDescription());
                return;
            }
            // Only the TransactionPasswordDialog in target is reset. No message is shown, and
            // unlike onFailure for tag 11, the dialog is not dismissed.
            case 11: {
                ((TransactionPasswordDialog) this.target).reset();
                return;
            }
            case 12: {
                ((LoadingDialog) this.target).dismiss();
                boolean empty = TextUtils.isEmpty(errorResponseObj.getErrorDescription());
                Context context = (MiniStatementConfigActivity) this.state;
                // TextUtils.isEmpty treats null as empty, so a missing description also falls back
                // to the stored string resource.
                String message = !empty ? errorResponseObj.getErrorDescription() : context.getString(2131952016);
                AppUtils.showLinkifiedDialog(context, context.getString(2131952004), message);
                return;
            }
            case 15: {
                ((LoadingDialog) this.target).dismiss();
                // The message is wrapped in a one-element array for showLinkifiedDialog's third
                // argument, while the other cases pass a plain String. getErrorMessage builds the
                // text from the whole error object, not just its description.
                String[] strArr = new String[1];
                Context activity = (NotificationCfgMsgSubscribersSettingsActivity) this.state;
                strArr[0] = AppUtils.getErrorMessage(activity, errorResponseObj);
                AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), strArr);
                return;
            }
            case 19: {
                // For tag 19, state is an AccountFragment. Its loading flag is cleared before a
                // short toast (length 0) shows the description or the fallback string.
                AccountFragment fragment = (AccountFragment) this.state;
                fragment.setLoading(false);
                String message = TextUtils.isEmpty(errorResponseObj.getErrorDescription()) ? fragment.getString(2131952016) : errorResponseObj.getErrorDescription();
                Toast.makeText(fragment.getContext(), message, 0).show();
                return;
            }
            case 23: {
                ((LoadingDialog) this.target).dismiss();
                // For tag 23, state is an OtpHandler. Its activity field is the OtpActivity used
                // as the dialog context.
                Context activity = (OtpActivity) ((OtpHandler) this.state).activity;
                AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), errorResponseObj.getErrorDescription());
                return;
            }
            default: {
                // Tag 8 lands here, and its other callbacks also cast state to MainActivity and
                // target to PaymentCallback. The formatted message goes to the callback, while the
                // long toast (length 1) shows the raw description.
                MainActivity activity = (MainActivity) this.state;
                String message = AppUtils.getErrorMessage(activity, errorResponseObj);
                ((PaymentCallback) this.target).onPaymentError(message);
                Toast.makeText(activity, errorResponseObj.getErrorDescription(), 1).show();
                return;
            }
        }
    }

    /**
     * Reads the registry map while holding the lock object in target. It therefore cannot
     * interleave with getOrCreate, remove or removeAll running on another thread.
     */
    public boolean containsKey2(DialogClickListener channel) {
        boolean zContainsKey;
        synchronized (this.target) {
            zContainsKey = ((LinkedHashMap) this.state).containsKey(channel);
        }
        return zContainsKey;
    }

    @Override
    public BiometricCryptoObject J(com.google.android.gms.internal.measurement.o_2 request) {
        // A child is created from the BiometricCryptoObject in target, and define is called with
        // the name in state on that new child. target itself gets no define call here.
        BiometricCryptoObject biometricCryptoObjectCreateCopy = ((BiometricCryptoObject) this.target).createChild();
        biometricCryptoObjectCreateCopy.define((String) this.state, request);
        return biometricCryptoObjectCreateCopy;
    }

    /**
     * Writes nothing when the KeyedViewModel in state has no loaders. Otherwise every line it
     * prints starts with the prefix str.
     */
    public void dump(String str, PrintWriter printWriter) {
        SparseArrayCompat loaders = ((KeyedViewModel) this.state).loaders;
        if (loaders.size() > 0) {
            printWriter.print(str);
            printWriter.println("Loaders:");
            if (loaders.size() > 0) {
                if (loaders.valueAt(0) != null) {
                    throw new ClassCastException();
                }
                printWriter.print(str);
                printWriter.print("  #");
                printWriter.print(loaders.keyAt(0));
                printWriter.print(": ");
                throw null;
            }
        }
    }

    @Override
    public void onResult(DeviceIdResponse result) {
        ((LoadingDialog) this.target).dismiss();
        // Here state is a DeviceChangeHandler. Its activity is the OtpActivity, and its
        // oldPassword is handed back to the screen that launched it.
        DeviceChangeHandler otpState = (DeviceChangeHandler) this.state;
        OtpActivity activity = (OtpActivity) otpState.activity;
        String lastLogin = SharedPreferencesUtil.getPref(activity, "LAST_LOGIN");
        String deviceId = result.getDeviceId();
        // Stored device ids are keyed by the LAST_LOGIN preference. A missing map starts empty,
        // and a login already present has its old id replaced, because put overwrites duplicates.
        Map deviceIds = SharedPreferencesUtil.getDeviceIds(activity);
        if (deviceIds == null) {
            deviceIds = new HashMap<>();
        }
        deviceIds.put(lastLogin, deviceId);
        // The whole map is written back as JSON under DEVICE_IDS, so entries for other logins are
        // kept.
        SharedPreferencesUtil.putPref(activity, "DEVICE_IDS", new Gson().toJson(deviceIds));
        Intent intent = new Intent();
        // The result is set with RESULT_OK (-1) and the old password before finish, so the caller
        // receives both when the OTP screen closes.
        intent.putExtra("OLD_PASSWORD", otpState.oldPassword);
        ((OtpActivity) otpState.activity).setResult(-1, intent);
        ((OtpActivity) otpState.activity).finish();
    }

    @Override
    public void onFailure(Throwable th) {
        // Handles failures that carry a Throwable instead of a server error object. Cases that own
        // a dialog or loading flag clear it first. Most then show the throwable through
        // AppUtils.showError, while tags 8 and 13 format it and pass it to the PaymentCallback in
        // target.
        switch (this.tag) {
            case 8: {
                String message = AppUtils.getErrorMessage((MainActivity) this.state, th);
                ((PaymentCallback) this.target).onPaymentError(message);
                return;
            }
            case 9: {
                BillingActivity billingActivity = (BillingActivity) this.state;
                billingActivity.progressDialog.dismiss();
                AppUtils.showError(billingActivity, th);
                return;
            }
            case 10: {
                f1_2 holder = (f1_2) this.state;
                AppUtils.dismissSafely((InputDialog) holder.r);
                AppUtils.showError((BillingServiceActivity) holder.s, th);
                return;
            }
            case 11: {
                ((TransactionPasswordDialog) this.target).dismiss();
                AppUtils.showError((DynamicQrCodeGenerator) this.state, th);
                return;
            }
            case 12:
                ((LoadingDialog) this.target).dismiss();
                AppUtils.showError((MiniStatementConfigActivity) this.state, th);
                return;
            case 13: {
                // For tag 13, state is the RequestHistoryActivity. The message goes both to the
                // callback and to a toast, and getErrorMessage is called separately for each.
                RequestHistoryActivity activity = (RequestHistoryActivity) this.state;
                String message = AppUtils.getErrorMessage(activity, th);
                ((PaymentCallback) this.target).onPaymentError(message);
                AppUtils.showToast(1, activity, AppUtils.getErrorMessage(activity, th));
                return;
            }
            case 15:
                ((LoadingDialog) this.target).dismiss();
                AppUtils.showError((NotificationCfgMsgSubscribersSettingsActivity) this.state, th);
                return;
            case 19: {
                AccountFragment fragment = (AccountFragment) this.state;
                fragment.setLoading(false);
                String message = AppUtils.getErrorMessage(fragment.getContext(), th);
                Toast.makeText(fragment.getContext(), message, 0).show();
                return;
            }
            case 23:
                ((LoadingDialog) this.target).dismiss();
                AppUtils.showError((OtpActivity) ((OtpHandler) this.state).activity, th);
                return;
            // This default expects an AddressValidationHandler in state, while the defaults of
            // onErrorResponse, onError and onRequestError expect a MainActivity or an OtpHandler.
            // A tag must only be wired to callbacks whose branch matches its state type.
            default:
                ((LoadingDialog) this.target).dismiss();
                AppUtils.showError((OtpActivity) ((AddressValidationHandler) this.state).activity, th);
                return;
        }
    }

    /** A request that got no answer, as the list-style listeners name it: handled as onFailure. */
    @Override
    public void onRequestFailure(Throwable th) {
        onFailure(th);
    }

    /** UpdateListener's shown error (not a session end): handled as onErrorResponse. */
    @Override
    public void showErrorMessage(ErrorResponseObj errorResponseObj) {
        onErrorResponse(errorResponseObj);
    }

    @Override
    public void onResult(BalanceResponse response) {
        // Tag 12 turns the history into a paged PDF mini statement. Tag 13 and the default only
        // forward the response to the PaymentCallback in target, each with its own second
        // argument.
        switch (this.tag) {
            case 12: {
                ((LoadingDialog) this.target).dismiss();
                List history = response.getHistory();
                MiniStatementConfigActivity activity = (MiniStatementConfigActivity) this.state;
                // An empty history produces only a dialog and no PDF. getHistory must not return
                // null, because size is called on it directly.
                if (history.size() == 0) {
                    AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), "There is no transactions for the chosen period");
                } else {
                    // The first page's layout is inflated off-screen. Its header fields are filled
                    // once here, and the same steps are repeated further down each time a new page
                    // starts.
                    FormBinding binding = FormBinding.inflate(activity.getLayoutInflater());
                    AppInitializer.applyWindowInsets(activity, binding.root);
                    String dateNTime = AppUtils.formatDate(Calendar.getInstance().getTimeInMillis());
                    binding.label10.setText(dateNTime);
                    // label9 and submitButton both receive the formatted customer address of
                    // userProfile. The currency, description and id come from selectedAccount.
                    String profileInfo = AppUtils.formatCustomerAddress(activity.userProfile);
                    binding.label9.setText(profileInfo);
                    String currencyName = AppUtils.translate(activity, activity.selectedAccount.getCurrency());
                    binding.label6.setText(currencyName);
                    String accountDescription = activity.selectedAccount.getDescription();
                    binding.label2.setText(accountDescription);
                    String accountNumberText = activity.selectedAccount.getId();
                    binding.label4.setText(accountNumberText);
                    String profileName = AppUtils.formatCustomerAddress(activity.userProfile);
                    binding.submitButton.setText(profileName);
                    String fromDate = AppUtils.formatDate(activity.startDate);
                    ((TextView) binding.input5Layout).setText(fromDate);
                    String toDate = AppUtils.formatDate(activity.endDate);
                    ((TextView) binding.input10Layout).setText(toDate);
                    // A4 page size in millimetres
                    int heightPixels = (int) TypedValue.applyDimension(5, 297.0F, activity.getResources().getDisplayMetrics());
                    // Unit 5 of applyDimension is millimetres, so both sizes become pixels for
                    // this display. The width bounds the layout pass, and the height is the
                    // overflow limit for each page.
                    int widthPixels = (int) TypedValue.applyDimension(5, 210.0F, activity.getResources().getDisplayMetrics());
                    ((TextView) binding.input7Layout).setText(String.valueOf(1));
                    // One PdfDocument collects every drawn page and is handed to savePdfAndNotify
                    // only after the loop.
                    PdfDocument pdfDocument = new PdfDocument();
                    // creditSum and debitSum add up over all pages. balanceSum is not a sum: it
                    // keeps the balance after the latest item that has one.
                    double creditSum = 0.0;
                    double debitSum = 0.0;
                    int pageNumber = 1;
                    double balanceSum = 0.0;
                    for (TransactionHistoryItem item : (List<TransactionHistoryItem>) history) {
                        // Despite its name, accountNumber holds the selected account's currency
                        // code. Any amount in a different currency gets the translated currency
                        // name appended.
                        String accountNumber = activity.selectedAccount.getCurrency();
                        LayoutInflater inflater = activity.getLayoutInflater();
                        TableLayout table = (TableLayout) binding.input3Layout;
                        // Each item's main row is inflated into the table before any fee row for
                        // that item, so the fee row sits directly below it.
                        TableRowBinding rowBinding = TableRowBinding.inflateIntoTable(inflater, table);

                        String dateTime = AppUtils.formatDateTime(item.getCreateTime());
                        // Each cell gets a freshly generated id, so rows inflated from the same
                        // layout do not share view ids.
                        int viewDate = View.generateViewId();
                        TextView labelDate = rowBinding.tvDate;
                        labelDate.setId(viewDate);
                        labelDate.setText(dateTime);

                        int viewRemark = View.generateViewId();
                        TextView labelRemark = (TextView) rowBinding.tvRemark;
                        labelRemark.setId(viewRemark);
                        labelRemark.setText(item.getDescription());

                        int viewAccount = View.generateViewId();
                        TextView labelAccount = (TextView) rowBinding.tvAccount;
                        labelAccount.setId(viewAccount);
                        labelAccount.setText((CharSequence) activity.accountOptions.get(item.getIntent()));

                        int viewDebit = View.generateViewId();
                        TextView labelDebit = rowBinding.tvDebit;
                        labelDebit.setId(viewDebit);

                        int viewCredit = View.generateViewId();
                        TextView labelCredit = rowBinding.tvCredit;
                        labelCredit.setId(viewCredit);

                        // Direction "01" marks a credit. Any other value, including null (equals
                        // is called on the literal), is treated as a debit.
                        boolean isCredit = "01".equals(item.getDirection());
                        // The labelled block lets the debit branch leave early with break amounts
                        // when no amount can be shown, going straight on to the fee row.
                        amounts: {
                            if (isCredit) {
                                Double trnsAmount;
                                String trnsAmountCcy;
                                // Credits use the acquirer billing amount when it is non-null,
                                // non-zero and has a currency. Otherwise they use the plain amount
                                // when it is non-zero with a currency, and otherwise nothing.
                                // Example: an acquirer amount of 0.0 and an amount of 50 in USD
                                // selects 50 and USD.
                                if (item.getAcqBillingAmount() != null && item.getAcqBillingAmount().doubleValue() != 0.0 && !TextUtils.isEmpty(item.getAcqBillingCurrency())) {
                                    trnsAmount = item.getAcqBillingAmount();
                                    trnsAmountCcy = item.getAcqBillingCurrency();
                                } else if (item.getAmount() != 0.0 && !TextUtils.isEmpty(item.getCurrency())) {
                                    trnsAmount = item.getAmount();
                                    trnsAmountCcy = item.getCurrency();
                                } else {
                                    trnsAmount = null;
                                    trnsAmountCcy = null;
                                }
                                if (trnsAmount != null && !TextUtils.isEmpty(trnsAmountCcy)) {
                                    MoneyAmount moneyAmount = new MoneyAmount(trnsAmount);
                                    // The value from getCurrencyDecimals overrides the fraction
                                    // digits only when it is 0 or more; a negative value keeps the
                                    // default of MoneyAmount.
                                    int precision = AppUtils.getCurrencyDecimals(activity, trnsAmountCcy);
                                    if (precision >= 0) {
                                        moneyAmount.decimals = precision;
                                    }
                                    // toDisplayString uses the decimals set just above. The
                                    // currency name is appended only when the currency differs
                                    // from the account's own.
                                    StringBuilder stringBuilder = new StringBuilder(moneyAmount.toDisplayString());
                                    if (!accountNumber.equals(trnsAmountCcy)) {
                                        stringBuilder.append(" ");
                                        stringBuilder.append(AppUtils.translate(activity, trnsAmountCcy));
                                    }
                                    String trnsAmountText = stringBuilder.toString();
                                    // When the boolean resource is true, removing digits, commas
                                    // and dots leaves only the currency part, so "12.50 USD" gives
                                    // "USD". formatAmount receives the full text, and that
                                    // currency part is appended after its result.
                                    if (activity.getResources().getBoolean(2131034137)) {
                                        String trnsAmountCcyText = trnsAmountText.replaceAll("[\\d,\\.]", "").trim();
                                        trnsAmountText = MoneyAmount.formatAmount(activity, trnsAmountText) + " " + trnsAmountCcyText;
                                    }
                                    // A credit fills only the credit cell and a debit fills only
                                    // the debit cell, so each row shows its amount in exactly one
                                    // column.
                                    labelCredit.setText(trnsAmountText);
                                    labelDebit.setText(null);
                                } else {
                                    // Neither source had a usable amount, so both cells are left
                                    // empty for this credit.
                                    labelDebit.setText(null);
                                    labelCredit.setText(null);
                                }
                            } else {
                                Double trnsAmount;
                                String trnsAmountCcy;
                                // Debits follow the same order as credits, but use the billing
                                // amount and billing currency first, then fall back to the plain
                                // amount and currency.
                                if (item.getBillingAmount() != null && item.getBillingAmount().doubleValue() != 0.0 && !TextUtils.isEmpty(item.getBillingCurrency())) {
                                    trnsAmount = item.getBillingAmount();
                                    trnsAmountCcy = item.getBillingCurrency();
                                } else {
                                    // When no debit amount is usable, both cells are cleared and
                                    // the formatting below is skipped through the labelled break.
                                    if (item.getAmount() == 0.0 || TextUtils.isEmpty(item.getCurrency())) {
                                        labelDebit.setText(null);
                                        labelCredit.setText(null);
                                        break amounts;
                                    }
                                    trnsAmount = item.getAmount();
                                    trnsAmountCcy = item.getCurrency();
                                }
                                if (trnsAmount != null && !TextUtils.isEmpty(trnsAmountCcy)) {
                                    MoneyAmount moneyAmount = new MoneyAmount(trnsAmount);
                                    int precision = AppUtils.getCurrencyDecimals(activity, trnsAmountCcy);
                                    if (precision >= 0) {
                                        moneyAmount.decimals = precision;
                                    }
                                    StringBuilder stringBuilder = new StringBuilder(moneyAmount.toDisplayString());
                                    if (!accountNumber.equals(trnsAmountCcy)) {
                                        stringBuilder.append(" ");
                                        stringBuilder.append(AppUtils.translate(activity, trnsAmountCcy));
                                    }
                                    String trnsAmountText = stringBuilder.toString();
                                    if (activity.getResources().getBoolean(2131034137)) {
                                        String trnsAmountCcyText = trnsAmountText.replaceAll("[\\d,\\.]", "").trim();
                                        trnsAmountText = MoneyAmount.formatAmount(activity, trnsAmountText) + " " + trnsAmountCcyText;
                                    }
                                    labelDebit.setText(trnsAmountText);
                                    labelCredit.setText(null);
                                }
                            }
                        }

                        // The second amount is the acquirer fee for credits. For debits it is the
                        // commission, whose currency falls back from the billing currency to the
                        // plain currency when the former is empty.
                        Double srcAmount;
                        String srcAmountCcy;
                        if ("01".equals(item.getDirection())) {
                            srcAmount = item.getAcquFeesAmount();
                            srcAmountCcy = item.getAcqBillingCurrency();
                        } else {
                            srcAmount = item.getCommission();
                            srcAmountCcy = item.getBillingCurrency();
                            if (TextUtils.isEmpty(srcAmountCcy)) {
                                srcAmountCcy = item.getCurrency();
                            }
                        }

                        // an additional row for the second amount of the transaction
                        if (srcAmount != null && srcAmount.doubleValue() != 0.0 && !TextUtils.isEmpty(srcAmountCcy)) {
                            // The extra row appears only for a non-null, non-zero second amount
                            // with a currency. It repeats the item's date, remark and account
                            // text.
                            TableRowBinding subRowBinding = TableRowBinding.inflateIntoTable(activity.getLayoutInflater(), table);

                            String subDateTime = AppUtils.formatDateTime(item.getCreateTime());
                            int subViewDate = View.generateViewId();
                            TextView subLabelDate = subRowBinding.tvDate;
                            subLabelDate.setId(subViewDate);
                            subLabelDate.setText(subDateTime);

                            int subViewRemark = View.generateViewId();
                            TextView subLabelRemark = (TextView) subRowBinding.tvRemark;
                            subLabelRemark.setId(subViewRemark);
                            subLabelRemark.setText(item.getDescription());

                            int subViewAccount = View.generateViewId();
                            TextView subLabelAccount = (TextView) subRowBinding.tvAccount;
                            subLabelAccount.setId(subViewAccount);
                            subLabelAccount.setText((CharSequence) activity.accountOptions.get(item.getIntent()));

                            int subViewDebit = View.generateViewId();
                            TextView subLabelDebit = subRowBinding.tvDebit;
                            subLabelDebit.setId(subViewDebit);

                            int subViewCredit = View.generateViewId();
                            TextView subLabelCredit = subRowBinding.tvCredit;
                            subLabelCredit.setId(subViewCredit);

                            MoneyAmount moneyAmount = new MoneyAmount(srcAmount);
                            int precision = AppUtils.getCurrencyDecimals(activity, srcAmountCcy);
                            if (precision >= 0) {
                                moneyAmount.decimals = precision;
                            }
                            StringBuilder stringBuilder = new StringBuilder(moneyAmount.toDisplayString());
                            if (!accountNumber.equals(srcAmountCcy)) {
                                stringBuilder.append(" ");
                                stringBuilder.append(AppUtils.translate(activity, srcAmountCcy));
                            }

                            // The fee amount goes in the same column as the main amount: the
                            // credit side for credits and the debit side for debits.
                            if ("01".equals(item.getDirection())) {
                                String srcAmountText = stringBuilder.toString();
                                if (activity.getResources().getBoolean(2131034137)) {
                                    String srcAmountCcyText = srcAmountText.replaceAll("[\\d,\\.]", "").trim();
                                    srcAmountText = MoneyAmount.formatAmount(activity, srcAmountText) + " " + srcAmountCcyText;
                                }
                                subLabelDebit.setText(null);
                                subLabelCredit.setText(srcAmountText);
                            } else {
                                String srcAmountText = stringBuilder.toString();
                                if (activity.getResources().getBoolean(2131034137)) {
                                    String srcAmountCcyText = srcAmountText.replaceAll("[\\d,\\.]", "").trim();
                                    srcAmountText = MoneyAmount.formatAmount(activity, srcAmountText) + " " + srcAmountCcyText;
                                }
                                subLabelDebit.setText(srcAmountText);
                                subLabelCredit.setText(null);
                            }

                            // The fee row's balance is formatted with the decimals of the fee
                            // currency, while the main row's balance below uses the item's own
                            // currency.
                            MoneyAmount balanceAmount = new MoneyAmount(item.getAccountBalanceAfter());
                            int accountBalanceScale = AppUtils.getCurrencyDecimals(activity, srcAmountCcy);
                            if (accountBalanceScale >= 0) {
                                balanceAmount.decimals = accountBalanceScale;
                            }
                            String accountBalanceText = balanceAmount.toDisplayString();
                            if (activity.getResources().getBoolean(2131034137)) {
                                accountBalanceText = MoneyAmount.formatAmount(activity, accountBalanceText);
                            }

                            int viewEntity = View.generateViewId();
                            TextView labelEntity = subRowBinding.tvEntity;
                            labelEntity.setId(viewEntity);
                            labelEntity.setText(accountBalanceText);

                            int viewDescription = View.generateViewId();
                            TextView labelDescription = (TextView) subRowBinding.tvDescription;
                            labelDescription.setId(viewDescription);
                            // The description is inserted into a string resource template using
                            // the app locale from AppInitializer.
                            labelDescription.setText(String.format(AppInitializer.getLocale(), activity.getString(2131951818), item.getDescription()));

                            // bindStatementItem runs after every cell of the row is filled, and
                            // receives the row together with its item.
                            MiniStatementConfigActivity.bindStatementItem(subRowBinding, item);
                        }

                        // single row
                        MoneyAmount moneyAmount = new MoneyAmount(item.getAccountBalanceAfter());
                        // The main row's balance is the balance after the transaction, formatted
                        // with the decimals of the item's own currency.
                        int accountBalanceScale = AppUtils.getCurrencyDecimals(activity, item.getCurrency());
                        if (accountBalanceScale >= 0) {
                            moneyAmount.decimals = accountBalanceScale;
                        }
                        String accountBalanceText = moneyAmount.toDisplayString();
                        if (activity.getResources().getBoolean(2131034137)) {
                            accountBalanceText = MoneyAmount.formatAmount(activity, accountBalanceText);
                        }

                        int viewEntity = View.generateViewId();
                        TextView labelEntity = rowBinding.tvEntity;
                        labelEntity.setId(viewEntity);
                        labelEntity.setText(accountBalanceText);

                        int viewDescription = View.generateViewId();
                        TextView labelDescription = (TextView) rowBinding.tvDescription;
                        labelDescription.setId(viewDescription);
                        labelDescription.setText(item.getDescription());

                        MiniStatementConfigActivity.bindStatementItem(rowBinding, item);

                        LinearLayout viewGroup = binding.root;
                        // Measuring and laying out the whole page at page size is what makes the
                        // getHeight calls below return real sizes. Views that have not been laid
                        // out report 0.
                        AppUtils.measureAndLayout(viewGroup, widthPixels, heightPixels);

                        // The page height estimate is the table plus every fixed section plus 400.
                        // Example: a 3300-pixel page with 2950 pixels of content gives 3350, which
                        // is over the limit and starts a new page.
                        int contentHeight = table.getHeight();
                        TextView pageLabel = (TextView) binding.input7Layout;
                        contentHeight += pageLabel.getHeight();
                        contentHeight += ((TableLayout) binding.summaryTable).getHeight();
                        contentHeight += binding.accountInfoLayout.getHeight();
                        contentHeight += ((LinearLayout) binding.bottomLayout).getHeight();
                        contentHeight += binding.footerLabel.getHeight();
                        contentHeight += binding.footerNote.getHeight();
                        contentHeight += 400;

                        // Debits add their amount plus any commission, and credits add their
                        // amount only. Both use getAmount, not the billing amounts displayed in
                        // the row.
                        if (!"01".equals(item.getDirection())) {
                            debitSum = item.getAmount() + debitSum;
                            if (item.getCommission() != null) {
                                debitSum += item.getCommission();
                            }
                        } else {
                            creditSum = item.getAmount() + creditSum;
                        }
                        // A null balance leaves the previous value in place. The last value kept
                        // becomes the closing balance printed with the totals.
                        if (item.getAccountBalanceAfter() != null) {
                            balanceSum = item.getAccountBalanceAfter();
                        }

                        // On overflow the current page, including the row just added, is drawn
                        // under pageNumber. A fresh layout then gets the same header values and
                        // the next page number, and the old binding is dropped.
                        if (contentHeight > heightPixels) {
                            AppUtils.drawLayoutToPage(viewGroup, pdfDocument, pageNumber);
                            pageNumber++;

                            binding = FormBinding.inflate(activity.getLayoutInflater());
                            AppInitializer.applyWindowInsets(activity, binding.root);

                            String pageDateNTime = AppUtils.formatDate(Calendar.getInstance().getTimeInMillis());
                            binding.label10.setText(pageDateNTime);

                            String pageProfileInfo = AppUtils.formatCustomerAddress(activity.userProfile);
                            binding.label9.setText(pageProfileInfo);

                            String pageCurrencyName = AppUtils.translate(activity, activity.selectedAccount.getCurrency());
                            binding.label6.setText(pageCurrencyName);

                            String pageAccountDescription = activity.selectedAccount.getDescription();
                            binding.label2.setText(pageAccountDescription);

                            String pageAccountNumber = activity.selectedAccount.getId();
                            binding.label4.setText(pageAccountNumber);

                            String pageProfileName = AppUtils.formatCustomerAddress(activity.userProfile);
                            binding.submitButton.setText(pageProfileName);

                            ((TextView) binding.input5Layout).setText(fromDate);
                            ((TextView) binding.input10Layout).setText(toDate);
                            ((TextView) binding.input7Layout).setText(String.valueOf(pageNumber));
                        } else if (history.indexOf(item) == history.size() - 1) {
                            MoneyAmount totalDebit = new MoneyAmount(debitSum);
                            int precision = AppUtils.getCurrencyDecimals(activity, activity.selectedAccount.getCurrency());
                            if (precision >= 0) {
                                totalDebit.decimals = precision;
                            }
                            String totalDebitText = totalDebit.toDisplayString();
                            if (activity.getResources().getBoolean(2131034137)) {
                                totalDebitText = MoneyAmount.formatAmount(activity, totalDebitText);
                            }
                            ((TextView) binding.input12Layout).setText(totalDebitText);

                            MoneyAmount totalCredit = new MoneyAmount(creditSum);
                            precision = AppUtils.getCurrencyDecimals(activity, activity.selectedAccount.getCurrency());
                            if (precision >= 0) {
                                totalCredit.decimals = precision;
                            }
                            String totalCreditText = totalCredit.toDisplayString();
                            if (activity.getResources().getBoolean(2131034137)) {
                                totalCreditText = MoneyAmount.formatAmount(activity, totalCreditText);
                            }
                            ((TextView) binding.creditTotalLabel).setText(totalCreditText);

                            MoneyAmount finalBalance = new MoneyAmount(balanceSum);
                            precision = AppUtils.getCurrencyDecimals(activity, activity.selectedAccount.getCurrency());
                            if (precision >= 0) {
                                finalBalance.decimals = precision;
                            }
                            String finalBalanceText = finalBalance.toDisplayString();
                            if (activity.getResources().getBoolean(2131034137)) {
                                finalBalanceText = MoneyAmount.formatAmount(activity, finalBalanceText);
                            }
                            ((TextView) binding.input1Layout).setText(finalBalanceText);

                            // pageLabel still points at this binding's label, because no new page
                            // was started in this branch.
                            pageLabel.setText(String.valueOf(pageNumber));
                            AppUtils.drawLayoutToPage(viewGroup, pdfDocument, pageNumber);
                        }
                    }
                    // The document is passed on with every page drawn so far, one per overflow
                    // plus the final page.
                    AppUtils.savePdfAndNotify(activity, pdfDocument);
                }
                return;
            }
            // Tag 13 forwards the response together with the currency field of the
            // RequestHistoryActivity in state.
            case 13:
                ((PaymentCallback) this.target).onPaymentResult(response, ((RequestHistoryActivity) this.state).currency);
                return;
            // Other tags forward the response together with the appConfig AccountBalance of the
            // MainActivity in state.
            default: {
                AccountBalance filter = ((MainActivity) this.state).appConfig;
                ((PaymentCallback) this.target).onPaymentResult(response, filter);
                return;
            }
        }
    }

    /**
     * Evaluates the polynomial at x = i using the GaloisField in target, with shortcuts for 0 and
     * 1 before the general case.
     */
    public final int evaluate(int i) {
        // At x = 0 only the constant term is left, which is the last array entry.
        if (i == 0) {
            return coefficientAt(0);
        }
        int[] iArr = (int[]) this.state;
        GaloisField field = (GaloisField) this.target;
        // At x = 1 every power equals 1, so the value is the field sum of all coefficients.
        if (i == 1) {
            int i2 = 0;
            for (int i3 : iArr) {
                i2 = field.add(i2, i3);
            }
            return i2;
        }
        // Horner's rule starting from the highest coefficient: for {a, b, c} it computes (a·x +
        // b)·x + c using field.multiply and field.add.
        int i4 = iArr[0];
        int iDegree = degree();
        for (int i5 = 1; i5 <= iDegree; i5++) {
            i4 = field.add(field.multiply(i, i4), iArr[i5]);
        }
        return i4;
    }

    /**
     * Picks an ObjectConstructor for a Gson TypeToken. It uses the type's own no-argument
     * constructor when there is one, then defaults by collection or map kind, and finally an
     * ObjectProvider built from the raw class and full type.
     */
    public final ObjectConstructor createConstructor(TypeToken typeToken) {
        Map map = (Map) this.target;
        Type type = typeToken.getType();
        if (map.get(type) != null) {
            throw new ClassCastException();
        }
        Class cls = typeToken.getRawType();
        if (map.get(cls) != null) {
            throw new ClassCastException();
        }
        MultiCallbackHandler multiCallbackHandler = null;
        try {
            // Interfaces declare no constructors, so for them getDeclaredConstructor throws
            // NoSuchMethodException and the collection and map defaults below apply.
            AccessibleObject declaredConstructor = cls.getDeclaredConstructor();
            // A private or otherwise inaccessible no-argument constructor is opened through the
            // ReflectionAccessor in state before it is wrapped.
            if (!declaredConstructor.isAccessible()) {
                ((ReflectionAccessor) this.state).makeAccessible(declaredConstructor);
            }
            multiCallbackHandler = new MultiCallbackHandler(20, declaredConstructor);
        } catch (NoSuchMethodException e) {
        }
        if (multiCallbackHandler != null) {
            return multiCallbackHandler;
        }
        ObjectConstructor constructor = null;
        // Narrower types are tested first: SortedSet and EnumSet before Set, and
        // ConcurrentNavigableMap before ConcurrentMap before SortedMap. This order matters because
        // a narrower type also passes each broader test.
        if (Collection.class.isAssignableFrom(cls)) {
            if (SortedSet.class.isAssignableFrom(cls)) {
                constructor = new ArrayPool(20);
            } else if (EnumSet.class.isAssignableFrom(cls)) {
                constructor = new EnumSetFactory(type);
            } else if (Set.class.isAssignableFrom(cls)) {
                constructor = new AppCallbacks(20);
            } else if (Queue.class.isAssignableFrom(cls)) {
                constructor = new ObjectFactory(20);
            } else {
                constructor = new ArrayPool(21);
            }
        } else if (Map.class.isAssignableFrom(cls)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(cls)) {
                constructor = new AppCallbacks(21);
            } else if (ConcurrentMap.class.isAssignableFrom(cls)) {
                constructor = new ObjectFactory(18);
            } else if (SortedMap.class.isAssignableFrom(cls)) {
                constructor = new ArrayPool(19);
            } else if ((type instanceof ParameterizedType) && !String.class.isAssignableFrom(TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                constructor = new AppCallbacks(19);
            } else {
                constructor = new ObjectFactory(19);
            }
        }
        // Types that are neither collections nor maps and have no no-argument constructor fall
        // through to ObjectProvider.
        return constructor != null ? constructor : new ObjectProvider(cls, type);
    }

    @Override
    public void onResult(CardHistory checkedItem) {
        ((MultiHandler) this.target).onResult(checkedItem);
    }

    /**
     * Coefficients are stored with the highest power first, so power i sits at index length - 1 -
     * i. Example: {3, 0, 2} gives coefficientAt(0) = 2 and coefficientAt(2) = 3.
     */
    public int coefficientAt(int i) {
        int[] iArr = (int[]) this.state;
        return iArr[(iArr.length - 1) - i];
    }

    /**
     * Creates the File once and caches it in target. The second null check inside synchronized
     * keeps two threads from both building it. The file is named
     * PersistedInstallation.<appId>.json in the app's files directory.
     */
    public File getPersistedFile() {
        if (((File) this.target) == null) {
            synchronized (this) {
                if (((File) this.target) == null) {
                    InstallationContext firebaseInstallationsApi = (InstallationContext) this.state;
                    // ensureActive runs before the context's files directory and the app id are
                    // read.
                    firebaseInstallationsApi.ensureActive();
                    File filesDir = firebaseInstallationsApi.context.getFilesDir();
                    StringBuilder sb = new StringBuilder("PersistedInstallation.");
                    sb.append(((InstallationContext) this.state).getAppId());
                    sb.append(".json");
                    this.target = new File(filesDir, sb.toString());
                }
            }
        }
        return (File) this.target;
    }

    /**
     * Length minus one, so both the zero polynomial {0} and any single constant have degree 0.
     */
    public int degree() {
        return ((int[]) this.state).length - 1;
    }

    @Override
    public void onError(ErrorResponseObj errorResponseObj) {
        // Handles an error that ends the session: every branch logs the user out with true, after
        // clearing its own dialog or loading flag where it has one.
        switch (this.tag) {
            case 8: {
                MainActivity mainActivity = (MainActivity) this.state;
                AppUtils.getErrorMessage(mainActivity, errorResponseObj);
                AppUtils.logoutUser(mainActivity, true);
                return;
            }
            case 12:
                ((LoadingDialog) this.target).dismiss();
                AppUtils.logoutUser((MiniStatementConfigActivity) this.state, true);
                return;
            case 13: {
                RequestHistoryActivity activity = (RequestHistoryActivity) this.state;
                AppUtils.getErrorMessage(activity, errorResponseObj);
                AppUtils.logoutUser(activity, true);
                return;
            }
            case 15:
                ((LoadingDialog) this.target).dismiss();
                AppUtils.logoutUser((NotificationCfgMsgSubscribersSettingsActivity) this.state, true);
                return;
            case 19: {
                AccountFragment fragment = (AccountFragment) this.state;
                fragment.setLoading(false);
                AppUtils.logoutUser(fragment.getContext(), true);
                return;
            }
            // The default expects an OtpHandler in state and a LoadingDialog in target, as the
            // other OTP callbacks do.
            default: {
                ((LoadingDialog) this.target).dismiss();
                Context activity = (OtpActivity) ((OtpHandler) this.state).activity;
                activity.getString(2131952688);
                AppUtils.logoutUser(activity, true);
                return;
            }
        }
    }

    /**
     * Tag 9 toasts the raw message, tag 10 logs the user out, and tag 11 (a missing field) and
     * the other tags show the message in a dialog.
     */
    @Override
    public void onRequestError(ErrorResponseObj errorResponseObj) {
        switch (this.tag) {
            case 9: {
                BillingActivity billingActivity = (BillingActivity) this.state;
                billingActivity.progressDialog.dismiss();
                AppUtils.showToast(1, billingActivity, errorResponseObj.getErrorDescription());
                return;
            }
            case 10: {
                f1_2 holder = (f1_2) this.state;
                AppUtils.dismissSafely((InputDialog) holder.r);
                AppUtils.logoutUser((BillingServiceActivity) holder.s, true);
                return;
            }
            case 11: {
                ((TransactionPasswordDialog) this.target).dismiss();
                DynamicQrCodeGenerator dynamicQrCodeGenerator = (DynamicQrCodeGenerator) this.state;
                AppUtils.showLinkifiedDialog(dynamicQrCodeGenerator, dynamicQrCodeGenerator.getResources().getString(2131952004), errorResponseObj.getErrorDescription());
                return;
            }
            // The default expects an OtpHandler in state and shows the raw description in a dialog
            // on its OtpActivity.
            default: {
                ((LoadingDialog) this.target).dismiss();
                Context otpActivity = (OtpActivity) ((OtpHandler) this.state).activity;
                AppUtils.showLinkifiedDialog(otpActivity, otpActivity.getString(2131952004), errorResponseObj.getErrorDescription());
                return;
            }
        }
    }

    /**
     * Tag 9 reports that the biller gave no response. For the other tags:
     * Without a profile, params or favorites list, an error dialog is shown and nothing is saved.
     * Otherwise the favorites whose iden equals the one in target are removed, the profile is
     * saved and the selection is cleared.
     */
    @Override
    public void onComplete() {
        if (this.tag == 9) {
            BillingActivity billingActivity = (BillingActivity) this.state;
            billingActivity.progressDialog.dismiss();
            AppUtils.showToast(1, billingActivity, billingActivity.getString(2131951739));
            return;
        }
        f1_2 holder = (f1_2) this.state;
        // holder.r is the InputDialog and holder.s is the BillingServiceActivity, as in the other
        // tag 10 callbacks.
        AppUtils.dismissSafely((InputDialog) holder.r);
        BillingServiceActivity activity = (BillingServiceActivity) holder.s;
        Profile profile = activity.userSession;
        if (profile == null || profile.getParams() == null || activity.userSession.getParams().getBillFavorites() == null) {
            AppUtils.dismissSafely((InputDialog) holder.r);
            AppUtils.showLinkifiedDialog(activity, activity.getString(2131952004), activity.getString(2131952016));
            return;
        }
        // The success toast is shown before the favorites list is pruned and saved.
        AppUtils.showToast(1, activity, activity.getString(2131951969));
        for (int i = 0; i < activity.userSession.getParams().getBillFavorites().size(); i++) {
            // Favorites match by getIden, and equals is called on target's value, so the iden of
            // the BillingFavorite in target must not be null.
            if (((BillingFavorite) this.target).getIden().equals(((BillingFavorite) activity.userSession.getParams().getBillFavorites().get(i)).getIden())) {
                String.valueOf(activity.userSession.getParams().getBillFavorites().remove(activity.userSession.getParams().getBillFavorites().get(i)));
            }
        }
        // setProfile writes the whole session profile, including the pruned favorites list, back
        // to preferences.
        SharedPreferencesUtil.setProfile(activity, activity.userSession);
        // Clearing the favorite, its label and the selection, then unchecking the box, returns the
        // screen to having no chosen favorite.
        activity.favorite = null;
        activity.favoriteLabel = "";
        activity.applySelection(null);
        activity.setFavoriteChecked(false);
    }

    public ArrayList getTags(String str) {
        // Binds one argument. A null id binds SQL NULL, and since "=" against NULL matches no row,
        // the list comes back empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        WorkDatabase roomDatabase = (WorkDatabase_Impl) this.target;
        // Room's assertNotMainThread rejects a call from the main thread before any query runs.
        roomDatabase.assertNotMainThread();
        Cursor cursor = roomDatabase.query(query);
        // The finally block closes the cursor and releases the pooled query even if reading a row
        // throws.
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL tag value is returned as a null element rather than being skipped.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Saves the entry as one JSON object. The status is stored as its ordinal, which
     * readInstallation maps back through RegistrationStatus.values().
     */
    public void persist(InstallationEntry newInstallationEntry) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Fid", newInstallationEntry.fid);
            jSONObject.put("Status", newInstallationEntry.status.ordinal());
            jSONObject.put("AuthToken", newInstallationEntry.authToken);
            jSONObject.put("RefreshToken", newInstallationEntry.refreshToken);
            jSONObject.put("TokenCreationEpochInSecs", newInstallationEntry.creationEpochSecs);
            jSONObject.put("ExpiresInSecs", newInstallationEntry.expiresInSecs);
            jSONObject.put("FisError", newInstallationEntry.fisError);
            InstallationContext installationContext = (InstallationContext) this.state;
            installationContext.ensureActive();
            // The temporary file is created in the same files directory, so the rename below stays
            // on one filesystem and replaces the persisted file as a whole.
            File fileCreateTempFile = File.createTempFile("PersistedInstallation", "tmp", installationContext.context.getFilesDir());
            FileOutputStream fileOutputStream = new FileOutputStream(fileCreateTempFile);
            fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
            fileOutputStream.close();
            // A failed rename throws IOException. The catch below takes it along with JSON errors,
            // so the method returns normally either way.
            if (!fileCreateTempFile.renameTo(getPersistedFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException unused) {
        }
    }

    @Override
    public void onResult(Object obj) {
        // Tag 15 receives an AccountEntry. Every other tag must pass an AddressInfo and keep an
        // AddressValidationHandler in state.
        switch (this.tag) {
            case 15: {
                AccountEntry accountEntry = (AccountEntry) obj;
                ((LoadingDialog) this.target).dismiss();
                NotificationCfgMsgSubscribersSettingsActivity activity = (NotificationCfgMsgSubscribersSettingsActivity) this.state;
                AppUtils.showToast(1, activity, activity.getString(2131952405));
                Intent intent = new Intent();
                intent.putExtra("NOTIFICATION_CFG_MSG", accountEntry);
                activity.setResult(-1, intent);
                // The RESULT_OK intent carrying the entry is set before onBackPressed closes the
                // settings screen.
                activity.onBackPressed();
                return;
            }
            default: {
                AddressInfo addressInfo = (AddressInfo) obj;
                AddressValidationHandler addressOtpState = (AddressValidationHandler) this.state;
                // completed is set before the dialog is dismissed and the activity finishes, so
                // the handler already reads as done while the screen closes.
                addressOtpState.completed = true;
                ((LoadingDialog) this.target).dismiss();
                Intent intent2 = new Intent();
                intent2.putExtra("ADDRESS", addressInfo);
                Activity otpActivity = (OtpActivity) addressOtpState.activity;
                otpActivity.setResult(-1, intent2);
                otpActivity.finish();
                // finish only requests closing and does not stop this method, so the address is
                // still saved after it.
                AddressValidationHandler.saveAddress(addressOtpState, addressOtpState.manageAddress, addressInfo);
                return;
            }
        }
    }

    /**
     * Belongs to the tag 26 role, which holds two SparseIntArrays. Only the one in target is
     * emptied, and state's array is left as it is.
     */
    public void clear2() {
        ((SparseIntArray) this.target).clear();
    }

    /**
     * A service error during the password step ends the session: the dialog in target is dismissed
     * and the DynamicQrCodeGenerator screen logs the user out.
     */
    @Override
    public void onServiceError(ErrorResponseObj errorResponseObj) {
        ((TransactionPasswordDialog) this.target).dismiss();
        AppUtils.logoutUser((DynamicQrCodeGenerator) this.state, true);
    }

    /**
     * This test is valid because the constructor strips leading zeros, so only the zero polynomial
     * can start with 0.
     */
    public boolean isZero() {
        return ((int[]) this.state)[0] == 0;
    }

    /**
     * Each call builds a new EventStore. It takes a fresh SQLiteOpenHelper from the provider in
     * target and passes the provider in state on without reading it.
     */
    @Override
    public Object get() {
        return new EventStore(new AppCallbacks(26), new ArrayPool(26), StoreConfig.DEFAULT, (SQLiteOpenHelper) ((Provider) this.target).get(), (Provider) this.state);
    }

    @Override
    public Object h() {
        return (A_2) this.target;
    }

    /**
     * j = 0 returns the field's shared zero and j = 1 returns this unchanged. Any other j
     * multiplies each coefficient in the field, and the constructor strips any leading zeros that
     * result.
     */
    public TaskDispatcher scale(int j) {
        GaloisField field = (GaloisField) this.target;
        if (j == 0) {
            return field.zero;
        }
        if (j == 1) {
            return this;
        }
        int[] coefficients = (int[]) this.state;
        int length = coefficients.length;
        int[] iArr2 = new int[length];
        for (int i = 0; i < length; i++) {
            iArr2[i] = field.multiply(coefficients[i], j);
        }
        return new TaskDispatcher(field, iArr2);
    }

    @Override
    public void onResult(Payment paymentExt) {
        // Clears all six QR form inputs and dismisses the password dialog in target before the
        // result dialog is shown.
        DynamicQrCodeGenerator dynamicQrCodeGenerator = (DynamicQrCodeGenerator) this.state;
        ((ClickToSelectEditText) dynamicQrCodeGenerator.binding.primarySelect).setText(null);
        ((EditText) dynamicQrCodeGenerator.binding.primaryInput).setText(null);
        ((ClickToSelectEditText) dynamicQrCodeGenerator.binding.secondarySelect).setText(null);
        ((EditTextWithClickableDrawable) dynamicQrCodeGenerator.binding.drawableInput).setText(null);
        ((EditText) dynamicQrCodeGenerator.binding.secondaryInput).setText(null);
        ((EditText) dynamicQrCodeGenerator.binding.tertiaryInput).setText(null);
        ((TransactionPasswordDialog) this.target).dismiss();

        // A null payment shows an empty message rather than failing.
        String strErrorMsg = paymentExt != null ? paymentExt.getMsg() : "";

        AlertDialog.Builder builder = new AlertDialog.Builder(dynamicQrCodeGenerator);
        builder.setTitle(2131952784);
        builder.setMessage(strErrorMsg);
        // The positive button's listener receives the generator screen and 0. The button text is a
        // string resource of that screen.
        builder.setPositiveButton(dynamicQrCodeGenerator.getResources().getString(2131952401), new QrDialogClickListener(dynamicQrCodeGenerator, 0));
        builder.create().show();
    }

    /**
     * Both operands must share a field. Term i of this times term j of other is added into slot i
     * + j, so lengths 2 and 3 give 4 coefficients, meaning degrees 1 and 2 give degree 3.
     */
    public TaskDispatcher multiply(TaskDispatcher other) {
        GaloisField otherField = (GaloisField) other.target;
        GaloisField field = (GaloisField) this.target;
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        // If either factor is zero, the field's zero is returned without building a product.
        if (!isZero() && !other.isZero()) {
            int[] coefficients = (int[]) this.state;
            int length = coefficients.length;
            int[] otherCoefficients = (int[]) other.state;
            int otherLength = otherCoefficients.length;
            int[] product = new int[(length + otherLength) - 1];
            for (int i = 0; i < length; i++) {
                int coefficient = coefficients[i];
                for (int j = 0; j < otherLength; j++) {
                    product[i + j] = field.add(product[i + j], field.multiply(coefficient, otherCoefficients[j]));
                }
            }
            return new TaskDispatcher(field, product);
        }
        return field.zero;
    }

    /**
     * Passes the exception to the IoErrorHandler in target. Anything that handler throws is
     * printed and stopped here, so the caller never sees a second exception.
     */
    public void reportIoError(IOException e) {
        try {
            ((IoErrorHandler) this.target).handle(e);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    /**
     * A missing, unreadable or malformed file yields an empty JSON object, so every field takes
     * its default: null id, tokens and error, zero times, and ATTEMPT_MIGRATION status.
     */
    public InstallationEntry readInstallation() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject object;
        try {
            try (FileInputStream input = new FileInputStream(getPersistedFile())) {
                while (true) {
                    // Reads up to 16384 bytes at a time until read returns -1, then parses
                    // everything collected.
                    int read = input.read(buffer, 0, 16384);
                    if (read < 0) {
                        object = new JSONObject(output.toString());
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            object = new JSONObject();
        }
        String fid = object.optString("Fid", null);
        RegistrationStatus defaultStatus = RegistrationStatus.ATTEMPT_MIGRATION;
        int status = object.optInt("Status", defaultStatus.ordinal());
        String authToken = object.optString("AuthToken", null);
        String refreshToken = object.optString("RefreshToken", null);
        long creationEpochSecs = object.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = object.optLong("ExpiresInSecs", 0L);
        String fisError = object.optString("FisError", null);
        InstallationBuilder builder = new InstallationBuilder();
        // Builder defaults are set first and then overwritten by the parsed values, which already
        // carry the same defaults when a key is absent.
        builder.tokenCreationEpochInSecs = 0L;
        builder.setRegistrationStatus(defaultStatus);
        builder.expiresInSecs = 0L;
        builder.firebaseInstallationId = fid;
        // The stored ordinal indexes RegistrationStatus.values(), so an ordinal outside that range
        // throws ArrayIndexOutOfBoundsException.
        builder.setRegistrationStatus(RegistrationStatus.values()[status]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = creationEpochSecs;
        builder.expiresInSecs = expiresInSecs;
        builder.fisError = fisError;
        return builder.build();
    }

    @Override
    public boolean l(CharSequence sequence, int start, int end, androidx.emoji2.text.v_2 metadata) {
        if ((metadata.c & 4) > 0) {
            return true;
        }
        if ((A_2) this.target == null) {
            this.target = new A_2(sequence instanceof Spannable ? (Spannable) sequence : new SpannableString(sequence));
        }
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
        // start..end is not pulled into the span.
        androidx.emoji2.text.w_2 span = new androidx.emoji2.text.w_2(metadata);
        ((A_2) this.target).setSpan(span, start, end, 33);
        return true;
    }

    /**
     * Removes the entry under the same lock and returns the removed DispatchTarget, or null when
     * channel was not registered.
     */
    public DispatchTarget remove(DialogClickListener channel) {
        DispatchTarget dispatchTarget;
        synchronized (this.target) {
            dispatchTarget = (DispatchTarget) ((LinkedHashMap) this.state).remove(channel);
        }
        return dispatchTarget;
    }

    @Override
    public void onResult(BillPaymentRequest bill) {
        // If the map in target has a contract_to_add entry, a dialog offers to save that contract.
        // Without one, the bill list opens directly.
        BillingActivity activity = (BillingActivity) this.state;
        activity.progressDialog.dismiss();
        HashMap params = (HashMap) this.target;
        if (params.containsKey("contract_to_add")) {
            String contract = (String) params.get("contract_to_add");
            (activity.favoriteDialog = new Dialog(activity, 2132018316)).setContentView(2131558478);
            // The background is a ColorDrawable of -1, which as an ARGB int is opaque white.
            activity.favoriteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
            activity.favoriteDialog.show();
            // The progress bar and cancel view are stored in activity fields rather than local
            // variables.
            activity.favoriteProgressBar = (ProgressBar) activity.favoriteDialog.findViewById(2131362621);
            activity.cancelView = activity.favoriteDialog.findViewById(2131361900);
            TextView contractText = (TextView) activity.favoriteDialog.findViewById(2131362093);
            View dismissView = (TextView) activity.favoriteDialog.findViewById(2131362512);
            View submitView = (TextView) activity.favoriteDialog.findViewById(2131363061);
            contractText.setText(contract);
            // The dismiss view's listener gets the activity and bill, and the submit view's
            // listener also gets the contract.
            dismissView.setOnClickListener(new BillingSubmitClickListener2(activity, bill, 0));
            submitView.setOnClickListener(new BillingClickListener2(activity, contract, bill, 0));
        } else {
            BillingActivity.openBillList(activity, bill);
        }
    }

    /**
     * Collects matching entries first and removes them in a second loop, because removing from the
     * map while iterating its entrySet would throw ConcurrentModificationException. Returns the
     * removed values in insertion order, or an empty list when none match.
     */
    public List removeAll(String workSpecId) {
        Checks.checkNotNull("workSpecId", workSpecId);
        List list;
        synchronized (this.target) {
            LinkedHashMap tokens = (LinkedHashMap) this.state;
            LinkedHashMap matching = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
                if (Checks.areEqual(((DialogClickListener) entry.getKey()).workSpecId, workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            for (DialogClickListener channel : (Set<DialogClickListener>) matching.keySet()) {
                ((LinkedHashMap) this.state).remove(channel);
            }
            list = CollectionsKt.toList(matching.values());
        }
        return list;
    }

    @Override
    public void onSuccess() {
        BillingActivity activity = (BillingActivity) this.state;
        activity.setLoading(false);
        activity.inputEditText.setError(activity.getString(2131952013));
        activity.inputEditText.requestFocus();
    }

    /**
     * Each of other's coefficients is negated as (929 - c) % 929 and the result is added to this.
     * c = 5 gives 924, and c = 0 gives 0, because the final % keeps it from becoming 929.
     */
    public TaskDispatcher subtract(TaskDispatcher other) {
        GaloisField otherField = (GaloisField) other.target;
        if (!((GaloisField) this.target).equals(otherField)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        // Subtracting zero returns this itself, not a copy.
        if (other.isZero()) {
            return this;
        }
        int[] coefficients = (int[]) other.state;
        int length = coefficients.length;
        int[] negated = new int[length];
        int i = 0;
        while (true) {
            GaloisField field = (GaloisField) other.target;
            if (i >= length) {
                return add(new TaskDispatcher(field, negated));
            }
            int coefficient = coefficients[i];
            negated[i] = (929 - coefficient) % 929;
            i++;
        }
    }

    @Override
    public void onComplete(Task<String> tokenResult) {
        boolean successful = tokenResult.isSuccessful();
        MultiHandler multiHandler = (MultiHandler) this.target;
        if (successful) {
            String token = (String) tokenResult.getResult();
            ContextWrapper context = (ContextWrapper) this.state;
            // An empty or null token is not saved, so any previously stored FIREBASE_TOKEN stays.
            if (!TextUtils.isEmpty(token)) {
                SharedPreferencesUtil.putPref(context, "FIREBASE_TOKEN", token);
            }
            if (multiHandler != null) {
                FirebaseTokenRetrieverService service = (FirebaseTokenRetrieverService) multiHandler.target;
                // callbackRegistered guards the unregister call, because unregistering a callback
                // that is not registered throws IllegalArgumentException. The flag is cleared
                // right after.
                if (service.callbackRegistered) {
                    ConnectivityManager connectivityManager = service.connectivityManager;
                    if (connectivityManager != null) {
                        connectivityManager.unregisterNetworkCallback(service.networkCallback);
                        service.callbackRegistered = false;
                    }
                }
                // The service is stopped after any successful fetch, whether or not a token came
                // back.
                service.stopService(new Intent(service, FirebaseTokenRetrieverService.class));
            }
        } else if (multiHandler != null) {
            tokenResult.getException();
            // On failure the exception is read but not used, and a new thread runs ActionRunnable
            // 25 with the handler. Without a handler, nothing more happens.
            new Thread(new ActionRunnable(25, multiHandler)).start();
        }
    }

    /**
     * Returns the DispatchTarget registered for channel, creating and inserting one on the first
     * request. This runs under the lock, so two threads asking for the same channel get the same
     * object.
     */
    public DispatchTarget getOrCreate(DialogClickListener channel) {
        DispatchTarget dispatchTarget;
        synchronized (this.target) {
            LinkedHashMap linkedHashMap = (LinkedHashMap) this.state;
            Object obj = linkedHashMap.get(channel);
            if (obj == null) {
                obj = new DispatchTarget(channel);
                linkedHashMap.put(channel, obj);
            }
            dispatchTarget = (DispatchTarget) obj;
        }
        return dispatchTarget;
    }

    /**
     * Adds coefficients in the field, aligned at the constant term. Example: {a, b, c} plus {d, e}
     * copies a, then gives b+d and c+e through field.add, and the constructor strips any leading
     * zeros the sum creates.
     */
    public TaskDispatcher add(TaskDispatcher other) {
        GaloisField otherField = (GaloisField) other.target;
        GaloisField field = (GaloisField) this.target;
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        // A zero operand returns the other operand object itself.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] larger = (int[]) this.state;
        int length = larger.length;
        int[] smaller = (int[]) other.state;
        // On equal lengths the swap still happens, the offset is 0, and nothing is copied before
        // summing.
        if (length <= smaller.length) {
            int[] swap = larger;
            larger = smaller;
            smaller = swap;
        }
        int[] sum = new int[larger.length];
        int offset = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, offset);
        for (int i = offset; i < larger.length; i++) {
            sum[i] = field.add(smaller[i - offset], larger[i]);
        }
        return new TaskDispatcher(field, sum);
    }

    @Override
    public String toString() {
        switch (this.tag) {
            case 7: {
                // Prints terms from the highest power down, skipping zeros. A coefficient of 1 is
                // omitted except on the constant term, and power 1 prints as x. Example: {3, 1, 0,
                // 5} gives "3x^3 + x^2 + 5".
                StringBuilder builder = new StringBuilder(degree() * 8);
                for (int power = degree(); power >= 0; power--) {
                    int coefficient = coefficientAt(power);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            builder.append(" - ");
                            coefficient = -coefficient;
                        } else if (builder.length() > 0) {
                            builder.append(" + ");
                        }
                        if (power == 0 || coefficient != 1) {
                            builder.append(coefficient);
                        }
                        if (power != 0) {
                            if (power == 1) {
                                builder.append('x');
                            } else {
                                builder.append("x^");
                                builder.append(power);
                            }
                        }
                    }
                }
                return builder.toString();
            }
            case 22:
                return ((Map) this.target).toString();
            case 25: {
                // Builds "LoaderManager{<this hash> in <owner name>{<owner hash>}}", with "null"
                // in place of the owner part when target is null.
                StringBuilder builder = new StringBuilder(128);
                builder.append("LoaderManager{");
                builder.append(Integer.toHexString(System.identityHashCode(this)));
                builder.append(" in ");
                androidx.lifecycle.LifecycleOwner owner = (androidx.lifecycle.LifecycleOwner) this.target;
                if (owner == null) {
                    builder.append("null");
                } else {
                    String simpleName = owner.getClass().getSimpleName();
                    // Anonymous classes have an empty simple name, so the full name is cut after
                    // its last '.' (char 46). For example, a.b.Outer$1 gives Outer$1.
                    if (simpleName.length() <= 0) {
                        simpleName = owner.getClass().getName();
                        int lastIndexOf = simpleName.lastIndexOf(46);
                        if (lastIndexOf > 0) {
                            lastIndexOf++;
                            simpleName = simpleName.substring(lastIndexOf);
                        }
                    }
                    builder.append(simpleName);
                    builder.append('{');
                    builder.append(Integer.toHexString(System.identityHashCode(owner)));
                }
                return builder.append("}}").toString();
            }
            case 29: {
                // Lists the nine goal strength values read through SolverVariableAccess, then the
                // variable itself. A null variable prints "[ ] null".
                SolverVariable variable = (SolverVariable) this.target;
                String text = "[ ";
                if (variable != null) {
                    for (int i = 0; i < 9; i++) {
                        text = text + SolverVariableAccess.goalStrengthVector((SolverVariable) this.target)[i] + " ";
                    }
                }
                return text + "] " + (SolverVariable) this.target;
            }
            default:
                return super.toString();
        }
    }

    /**
     * Tab titles come from the list in target by position i, which must lie within the list's
     * size.
     * The screen in state is the Emtiaz one (three-argument form) or the Pass one (four-argument
     * form).
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tabItem, int i) {
        // The binding comes from whichever screen state holds, and any other type there throws
        // ClassCastException. Each configured tab also moves the ViewPager2 to that tab's position
        // with smooth scrolling.
        MainPanelBinding panel = this.state instanceof WecashPassRemittanceActivity ? ((WecashPassRemittanceActivity) this.state).b : ((WecashEmtiazRemittanceActivity) this.state).b;
        ((ViewPager2) panel.pane2).setCurrentItem(tabItem.getPosition(), true);
        tabItem.setText((CharSequence) ((ArrayList) this.target).get(i));
    }

    /**
     * Three-argument form: state comes first, then the tag, then target.
     */
    public TaskDispatcher(Object obj, int i, Object obj2) {
        this.tag = i;
        this.state = obj;
        this.target = obj2;
    }

    /**
     * This takes the same fields as the three-argument form, in the same order: the first
     * object becomes state and the second becomes target. The boolean only selects this overload
     * and is not stored.
     */
    public TaskDispatcher(Object obj, Object obj2, int i, boolean z) {
        this.tag = i;
        this.state = obj;
        this.target = obj2;
    }

    /**
     * Tag 7 polynomial. An empty array throws, and leading zeros are removed so that index 0 holds
     * the highest non-zero coefficient. {0, 0, 4, 1} becomes {4, 1}, and all zeros become {0}. An
     * array without leading zeros is kept as it is, so later writes to it by the caller show
     * through.
     */
    public TaskDispatcher(GaloisField field, int[] coefficients) {
        this.tag = 7;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.target = field;
        int length = coefficients.length;
        int firstNonZero = 1;
        // strip leading zero coefficients
        if (length > 1 && coefficients[0] == 0) {
            for (; firstNonZero < length && coefficients[firstNonZero] == 0; firstNonZero++) {
            }
            if (firstNonZero == length) {
                this.state = new int[]{0};
            } else {
                int size = length - firstNonZero;
                int[] trimmed = new int[size];
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, size);
                this.state = trimmed;
            }
        } else {
            this.state = coefficients;
        }
    }

    /**
     * Tag 0 role for the work database: target is the database that getTags queries, and state is
     * a TextFieldComponent built on it.
     */
    public TaskDispatcher(WorkDatabase_Impl workDatabase_Impl) {
        this.tag = 0;
        this.target = workDatabase_Impl;
        this.state = new TextFieldComponent(workDatabase_Impl, 6);
        new StatementHolder(workDatabase_Impl, 20);
    }

    /**
     * Tag 16 leaves both fields null, and tag 26 gets two empty SparseIntArrays. Every other tag
     * gets a lock Object in target and an empty LinkedHashMap in state, which is the layout the
     * registry methods need.
     */
    public TaskDispatcher(int i) {
        this.tag = i;
        switch (i) {
            case 16:
                return;
            case 26:
                this.target = new SparseIntArray();
                this.state = new SparseIntArray();
                return;
            default:
                this.target = new Object();
                this.state = new LinkedHashMap<>();
                return;
        }
    }

    /**
     * Gets the KeyedViewModel from the store, so owners that share a store share the same loaders.
     * toString reports the owner in target, and dump reads state.
     */
    public TaskDispatcher(androidx.lifecycle.LifecycleOwner owner, ViewModelStore store) {
        this.tag = 25;
        this.target = owner;
        this.state = (KeyedViewModel) new androidx.lifecycle.ViewModelProvider(store, KeyedViewModel.factory).get(KeyedViewModel.class);
    }

    /**
     * Tag 2: state keeps str, and target is an editor for the private preferences file named str2
     * (mode 0), opened through the application context so that no activity is referenced.
     */
    public TaskDispatcher(Context context, String str, String str2) {
        this.tag = 2;
        this.state = str;
        this.target = context.getApplicationContext().getSharedPreferences(str2, 0).edit();
    }

    /**
     * Tag 28: target is the prefixed key, and state is a Coordinator built over both caches and a
     * new PoolHolder.
     */
    public TaskDispatcher(PrefixedKey prefixedKey, ShortNumberCache shortNumberCache, PhoneNumberCache phoneNumberCache) {
        this.tag = 28;
        Coordinator coordinator = new Coordinator(shortNumberCache, phoneNumberCache, new PoolHolder());
        this.target = prefixedKey;
        this.state = coordinator;
    }

    /**
     * Tag 22: target is the map consulted by createConstructor, and state is the default
     * ReflectionAccessor.
     */
    public TaskDispatcher(Map map) {
        this.tag = 22;
        this.state = ReflectionAccessor.getInstance();
        this.target = map;
    }

    /**
     * Tag 3 from two parallel lists: entry i of the first is unboxed into target and entry i of
     * the second into state. The second list must be at least as long as the first, and null
     * elements throw when unboxed.
     */
    public TaskDispatcher(ArrayList arrayList, ArrayList arrayList2) {
        this.tag = 3;
        int size = arrayList.size();
        this.target = new int[size];
        this.state = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.target)[i] = (Integer) arrayList.get(i);
            ((float[]) this.state)[i] = (Float) arrayList2.get(i);
        }
    }

    /**
     * Tag 3 with two ints paired to positions 0 and 1.
     */
    public TaskDispatcher(int first, int second) {
        this.tag = 3;
        this.target = new int[]{first, second};
        this.state = new float[]{0.0f, 1.0f};
    }

    /**
     * Tag 3 with three ints paired to positions 0, 0.5 and 1, so the middle value sits halfway
     * between the others.
     */
    public TaskDispatcher(int first, int second, int third) {
        this.tag = 3;
        this.target = new int[]{first, second, third};
        this.state = new float[]{0.0f, 0.5f, 1.0f};
    }
}
