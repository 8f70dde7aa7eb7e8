/*
 * Holds an integer selector and one untyped target, and when run casts the target to the type that
 * selector expects and performs one action on it. The actions include form validation and request
 * submission for payment, transfer, login and enrollment screens, sharing a receipt as a PDF,
 * applying a history filter, delegating and cancelling background work, loading an emoji font,
 * dispatching lifecycle events and recreating an activity. run switches on the selector: 1 to 28
 * go to private helpers, 0 recreates an Activity, and any other value shows an AlertDialog. Many
 * screen branches follow one sequence: clear field errors, read inputs into activity fields,
 * validate, then either send behind a loading dialog or open a transaction password dialog whose
 * listener submits, as a boolean resource decides. The worker branch creates another instance with
 * selector 3 to cancel its tracking job once the worker's future completes.
 */
package app.beneficiary;

import app.listeners.PinSubmitTask;
import app.listeners.SignedInquiryTask;
import app.listeners.TransferSubmitCallback;
import app.api.callback.ApiResponseHandler;
import app.callback.ResponseDispatcher;
import app.items.MainActivityCallbacks;
import app.dialogs.LoadingDialog;
import app.dialogs.TransactionPasswordDialog;
import app.fragments.HomeFragment;
import app.fragments.RemitFormFragment2;
import app.bill.model.BillPaymentRequest;
import app.bill.model.BillResponse;
import app.billing.model.AccountBalance;
import wallet.payment.PaymentRequest;
import enrollment.EnrollmentRequestObj;
import history.HistoryRequest;
import app.payment3.TransactionType;
import androidx.work.Logger;
import codes.CharArrays;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import app.dispatch2.Coordinator;
import app.dispatch2.TaskHandler;
import dispatchers.ExecutorDispatcher;
import androidx.emoji2.text.MetadataAccess;
import app.rules.AppUtils;
import app.form.GenericComponent;
import app.form.MultiHandler;
import app.api.ApiException;
import app.security.PasswordUtils;
import startup.AppInitializer;
import app.config.AppConfig;
import input.ValidationListener;
import androidx.fragment.app.FragmentActivity;
import coroutines.CancellableJob;
import androidx.core.provider.FontsContractCompat;
import futures.CancelledMarker;
import com.google.common.util.concurrent.ListenableFuture;
import futures.SettableResult;
import logging.WorkLog;
import workmanager.WorkManagerHolder;
import constraints.ConstraintListener;
import executors.ModeExecutor;
import callbacks.IndexedRunnable;
import tasks.RecreateTask;
import androidx.core.graphics.TypefaceCompat;
import tracing.TraceHelper;
import androidx.core.graphics.TypefaceCompatUtil;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import workmanager.CoroutineWorker;
import androidx.work.WorkerParameters;
import workmanager.ConstraintTrackingWorker;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.AboutApplicationActivity;
import com.garsazo.amamobileapp.activity.BillingRecapActivity;
import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity;
import com.garsazo.amamobileapp.activity.EnrollmentActivationActivity;
import com.garsazo.amamobileapp.activity.EnrollmentInquiryActivity;
import com.garsazo.amamobileapp.activity.ExchangeCurrencyTransferActivity;
import com.garsazo.amamobileapp.activity.InternalTransferActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.MiniStatementConfigActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;
import com.garsazo.amamobileapp.activity.VerificationActivity;
import com.garsazo.amamobileapp.service.firebase.FirebaseTokenRetrieverService;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.SelectableEditText;
import carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

// Runnable that performs one of several actions on its target, selected by kind.
public final class ActionRunnable implements Runnable {
    /**
     * Fixed at construction. Adding an action means a new case in run and a new helper. Any value
     * that no case matches falls to the AlertDialog branch.
     */
    public final int kind;
    /**
     * The object acted on. Its required runtime type depends on kind, for example a LoginActivity
     * for 12 or a ConstraintTrackingWorker for 2. It is never null-checked before the cast.
     */
    public final Object target;
    /**
     * Stores both values unchanged. A target that does not suit kind only shows up as a
     * ClassCastException when run is called.
     */
    public ActionRunnable(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    private final void kind28() {
        ((CarouselLayoutManager) this.target).o0();
    }
    private final void kind27() {
        ((com.google.android.material.timepicker.f_2) this.target).m();
    }
    private final void kind26() {
        EditText editText = (EditText) this.target;
        editText.requestFocus();
        // Focus is requested first. The ValidationListener is posted to the EditText rather than
        // run inline, so it executes on a later pass of the view's message queue, after this
        // method returns.
        editText.post(new ValidationListener(2, editText));
    }
    /**
     * The cast goes through MultiHandler: its target field, not the handler itself, must be the
     * token retriever service.
     */
    private final void kind25() {
        // When this boolean resource is true the method returns at once. Only a false value
        // reaches retryTokenFetch.
        if (((FirebaseTokenRetrieverService)((MultiHandler) this.target).target).getResources().getBoolean(2131034136)) {
            return;
        }
        int jobId = FirebaseTokenRetrieverService.INITIAL_STATE;
        ((FirebaseTokenRetrieverService)((MultiHandler) this.target).target).retryTokenFetch();
    }
    /**
     * Both branches run the same three setup calls in the same order. They differ only in the flag
     * passed to setupSummaryView, which is true exactly when the pending voucher operation is a
     * voucher inquiry.
     */
    private final void kind24() {
        RemitFormFragment2 remit = (RemitFormFragment2) this.target;
        if (AppUtils.isOperation(remit.pendingVoucherOperation, TransactionType.VOUCHER_INQUIRY)) {
            remit.initializeForm();
            remit.configureRequest();
            remit.updateLayoutForOperation();
            // isSummaryMode is read only after the three setup calls, so any change they make to
            // that state decides whether the summary is built.
            if (!remit.isSummaryMode()) {
                remit.setupSummaryView(true);
            }
        } else {
            remit.initializeForm();
            remit.configureRequest();
            remit.updateLayoutForOperation();
            if (!remit.isSummaryMode()) {
                remit.setupSummaryView(false);
            }
        }
    }
    /**
     * Sends pause and then stop to the registry held in v. When r is zero, s is set and ON_PAUSE
     * is sent. Stop needs both q at zero and s set. So with r and q both zero, one run sends
     * ON_PAUSE then ON_STOP and sets t. With r non-zero, stop is sent only if s was already set by
     * an earlier run.
     */
    private final void kind23() {
        androidx.lifecycle.F_2 owner = (androidx.lifecycle.F_2) this.target;
        int resumedCount = owner.r;
        androidx.lifecycle.LifecycleRegistry registry = owner.v;
        if (resumedCount == 0) {
            owner.s = true;
            registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
        }
        if (owner.q == 0 && owner.s) {
            registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
            owner.t = true;
        }
    }
    /**
     * Restore runs before clear. Swapping the two calls would clear the saved view registry state
     * before it could be restored.
     */
    private final void kind22() {
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.target;
        androidx.fragment.app.FragmentViewAccess.restoreViewRegistryState(fragment);
        androidx.fragment.app.FragmentViewAccess.clearViewRegistryState(fragment);
    }
    /**
     * Loads the emoji font on the calling thread and reports the outcome to the callback in x,
     * reading x under the lock t each time. It returns at once if x is already null. Every
     * failure, from the fetch result, the typeface build or the metadata read, reaches the outer
     * catch and goes to onFailed; success goes to onLoaded. In both cases a() is called after the
     * callback.
     */
    private final void kind21() {
        androidx.emoji2.text.q_2 loader = (androidx.emoji2.text.q_2) this.target;
        synchronized (loader.t) {
            if (loader.x == null) {
                return;
            }
        }
        try {
            FontsContractCompat.FontInfo fontInfo = loader.d();
            int resultCode = fontInfo.getResultCode();
            if (resultCode == 2) {
                synchronized (loader.t) {
                }
            }
            // Any result code other than 0, for example 1 or 2, becomes a RuntimeException
            // carrying that code, which the outer catch hands to onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            Coordinator metadataRepo;
            try {
                int traceLevel = TraceHelper.level;
                // Opens the outer trace section. It is closed once on each exit: by the catch
                // below on failure, or by the endSection after this try on success.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Typeface typeface = TypefaceCompat.createFromFontInfo(loader.q, null, new FontsContractCompat.FontInfo[]{ fontInfo }, 0);
                MappedByteBuffer mapFontBuffer = (MappedByteBuffer) TypefaceCompatUtil.mmap(loader.q, null, fontInfo.getUri());
                // Both the typeface and the memory-mapped font buffer are required. A null from
                // either is raised as an exception and so reaches onFailed.
                if (mapFontBuffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    // Nested section for the metadata read. On failure the inner catch closes it
                    // and rethrows, then the outer catch closes the outer section, so two begins
                    // always meet two ends.
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new Coordinator(typeface, MetadataAccess.read(mapFontBuffer));
                } catch (Throwable th) {
                    int innerTraceLevel = TraceHelper.level;
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
            } catch (Throwable th) {
                int outerTraceLevel = TraceHelper.level;
                Trace.endSection();
                throw th;
            }
            Trace.endSection();
            // The callback is read again under the lock instead of reusing the first check. A
            // callback cleared while the font was loading is therefore not invoked.
            synchronized (loader.t) {
                androidx.emoji2.text.q_2.LoadCallback callback = loader.x;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            loader.a();
        } catch (Throwable th2) {
            synchronized (loader.t) {
                androidx.emoji2.text.q_2.LoadCallback callback = loader.x;
                if (callback != null) {
                    callback.onFailed(th2);
                }
            }
            loader.a();
        }
    }
    private final void kind20() {
        androidx.activity.l_2.a((androidx.activity.l_2) this.target);
    }
    /**
     * Runs the Runnable stored in r, if there is one, and only afterwards clears the field. If
     * that Runnable throws, r stays set.
     */
    private final void kind19() {
        androidx.activity.j_2 executor = (androidx.activity.j_2) this.target;
        Runnable pending = executor.r;
        if (pending != null) {
            pending.run();
            executor.r = null;
        }
    }
    private final void kind18() {
        ((FragmentActivity) this.target).invalidateOptionsMenu();
    }
    /**
     * Clears errors on all twelve inputs and copies each non-null input text into an activity
     * field. Only twelfthInput's text, stored as firstName, is required. An input whose getText
     * returns null leaves its field holding the previous value.
     */
    private final void kind17() {
        VerificationActivity verificationActivity = (VerificationActivity) this.target;
        verificationActivity.views.firstInput.setError(null);
        verificationActivity.views.eleventhInput.setError(null);
        verificationActivity.views.twelfthInput.setError(null);
        verificationActivity.views.secondInput.setError(null);
        verificationActivity.views.thirdInput.setError(null);
        verificationActivity.views.fourthInput.setError(null);
        verificationActivity.views.sixthInput.setError(null);
        verificationActivity.views.seventhInput.setError(null);
        verificationActivity.views.eighthInput.setError(null);
        verificationActivity.views.tenthInput.setError(null);
        verificationActivity.views.ninthInput.setError(null);
        verificationActivity.views.fifthInput.setError(null);

        verificationActivity.lastName = TransactionType.WALLET_INQUIRY.getIntent();
        if (verificationActivity.views.twelfthInput.getText() != null)
            verificationActivity.firstName = verificationActivity.views.twelfthInput.getText().toString();
        if (verificationActivity.views.firstInput.getText() != null)
            verificationActivity.email = verificationActivity.views.firstInput.getText().toString();
        if (verificationActivity.views.secondInput.getText() != null)
            verificationActivity.address = verificationActivity.views.secondInput.getText().toString();
        if (verificationActivity.views.thirdInput.getText() != null)
            verificationActivity.city = verificationActivity.views.thirdInput.getText().toString();
        if (verificationActivity.views.fourthInput.getText() != null)
            verificationActivity.country = verificationActivity.views.fourthInput.getText().toString();
        if (verificationActivity.views.sixthInput.getText() != null)
            verificationActivity.postalCode = verificationActivity.views.sixthInput.getText().toString();
        if (verificationActivity.views.seventhInput.getText() != null)
            verificationActivity.phone = verificationActivity.views.seventhInput.getText().toString();
        if (verificationActivity.views.eighthInput.getText() != null)
            verificationActivity.views.eighthInput.getText().toString();
        if (verificationActivity.views.tenthInput.getText() != null)
            verificationActivity.views.tenthInput.getText().toString();
        if (verificationActivity.views.ninthInput.getText() != null)
            verificationActivity.nationality = verificationActivity.views.ninthInput.getText().toString();
        if (verificationActivity.views.fifthInput.getText() != null)
            verificationActivity.idNumber = verificationActivity.views.fifthInput.getText().toString();

        // On an empty first name, such as "" after the user clears the field, the field is marked
        // and focused and no dialog opens.
        if (TextUtils.isEmpty(verificationActivity.firstName)) {
            verificationActivity.views.twelfthInput.setError(verificationActivity.getString(R.string
                    .err_field_required));
            verificationActivity.views.twelfthInput.requestFocus();
        } else {
            // The new dialog is kept in paymentRepository and shown. Its listener,
            // TransferSubmitCallback with selector 2, is attached right after show.
            verificationActivity.paymentRepository = new TransactionPasswordDialog(
                    verificationActivity, AppUtils.isBiometricEnabled(verificationActivity));
            verificationActivity.paymentRepository.show();
            verificationActivity.paymentRepository.listener = new TransferSubmitCallback(verificationActivity, 2);
        }
    }
    /**
     * Shares the receipt view as a PDF. A width or height of 0 means the view has no measured
     * size, for example before layout, and only a toast appears. showContent runs at the end of
     * every path, failures included.
     */
    private final void kind16() {
        TransactionDetailsActivity transactionDetailsActivity = (TransactionDetailsActivity) this.target;
        int width = transactionDetailsActivity.binding.receiptView.getWidth();
        int height = transactionDetailsActivity.binding.receiptView.getHeight();
        if (width <= 0 || height <= 0) {
            Toast.makeText(transactionDetailsActivity, "Unable to generate PDF. Try again later.", Toast
                    .LENGTH_SHORT).show();
        } else {
            PdfDocument document = AppUtils.createPdf(transactionDetailsActivity.binding.receiptView);
            // The PDF goes under a documents folder in the cache directory. mkdirs leaves an
            // existing folder as it is.
            File directory = new File(transactionDetailsActivity.getCacheDir(), "documents");
            directory.mkdirs();
            // A null result from savePdf is treated as a failure and reported with the
            // unexpected-error toast.
            File pdfFile = AppUtils.savePdf(transactionDetailsActivity, directory, document);
            if (pdfFile != null) {
                // FileProvider resolves the file through the authority formed by the package name
                // followed by .provider. A provider with that authority must be declared for the
                // app, or getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(transactionDetailsActivity, transactionDetailsActivity.getPackageName() + ".provider", pdfFile);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, transactionDetailsActivity.getString(R.string
                        .txt_share_pdf));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(1);
                intent.setType("application/pdf");
                // The chooser wraps the send intent, but resolution is tested on the plain intent.
                // When no app handles a PDF send, nothing is started and no message appears.
                Intent createChooser = Intent.createChooser(intent, transactionDetailsActivity.getString(R.string
                        .txt_share));
                if (intent.resolveActivity(transactionDetailsActivity.getPackageManager()) != null) {
                    transactionDetailsActivity.startActivity(createChooser);
                }
            } else {
                Toast.makeText(transactionDetailsActivity, transactionDetailsActivity.getString(R.string
                        .err_unexpected_error), Toast.LENGTH_LONG).show();
            }
        }
        transactionDetailsActivity.showContent();
    }
    /**
     * Validates the organization payment form, then sends it either at once behind a loading
     * dialog or through the password dialog, as a boolean resource selects.
     */
    private final void kind15() {
        OrganizationPaymentActivity organizationPaymentActivity = (OrganizationPaymentActivity) this.target;
        ((ClickToSelectEditText) organizationPaymentActivity.binding.secondPicker).setError(null);
        ((ClickToSelectEditText) organizationPaymentActivity.binding.fourthPicker).setError(null);
        ((ClickToSelectEditText) organizationPaymentActivity.binding.thirdPicker).setError(null);
        ((EditText) organizationPaymentActivity.binding.firstInput).setError(null);
        ((EditText) organizationPaymentActivity.binding.secondInput).setError(null);
        if (((EditText) organizationPaymentActivity.binding.firstInput).getText() != null) {
            organizationPaymentActivity.amount = ((EditText) organizationPaymentActivity.binding.firstInput).getText().toString();
            // When this boolean resource is true, commas are stripped, so "1,250.00" becomes
            // "1250.00" before validation and sending.
            if (organizationPaymentActivity.getResources().getBoolean(2131034137)) {
                organizationPaymentActivity.amount = organizationPaymentActivity.amount.replaceAll(",", "");
            }
        }
        if (((EditText) organizationPaymentActivity.binding.secondInput).getText() != null) {
            organizationPaymentActivity.remark = ((EditText) organizationPaymentActivity.binding.secondInput).getText().toString();
        }
        // Non-short-circuit | makes all four checks run, so every empty field shows its error in
        // one pass; || would stop at the first. Any true result ends the action.
        if (organizationPaymentActivity.showErrorIfEmpty(organizationPaymentActivity.selectedAccountId, (ClickToSelectEditText) organizationPaymentActivity.binding.secondPicker) | organizationPaymentActivity.showErrorIfEmpty(organizationPaymentActivity.selectedTargetId, (ClickToSelectEditText) organizationPaymentActivity.binding.fourthPicker) | organizationPaymentActivity.showErrorIfEmpty(organizationPaymentActivity.amount, (EditText) organizationPaymentActivity.binding.firstInput) | organizationPaymentActivity.showErrorIfEmpty(organizationPaymentActivity.holderId, (ClickToSelectEditText) organizationPaymentActivity.binding.thirdPicker)) {
            return;
        }
        // Guards the comparison below, since equals would throw on a null selectedAccountId.
        if (TextUtils.isEmpty(organizationPaymentActivity.selectedAccountId) || TextUtils.isEmpty(organizationPaymentActivity.selectedTargetId)) {
            return;
        }
        // Debit and credit must differ. The same id, for example "A1" in both pickers, marks both
        // pickers and moves focus to the second one.
        if (organizationPaymentActivity.selectedAccountId.equals(organizationPaymentActivity.selectedTargetId)) {
            ((ClickToSelectEditText) organizationPaymentActivity.binding.secondPicker).setError(organizationPaymentActivity.getString(R.string.err_debit_credit_must_differ));
            ((ClickToSelectEditText) organizationPaymentActivity.binding.fourthPicker).setError(organizationPaymentActivity.getString(R.string.err_debit_credit_must_differ));
            ((ClickToSelectEditText) organizationPaymentActivity.binding.fourthPicker).requestFocus();
            return;
        }
        // Creation time is the current wall-clock time in milliseconds since the epoch.
        Long timestamp = Calendar.getInstance().getTime().getTime();
        final PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.setLoginName(AppUtils.getLastLoginName(organizationPaymentActivity));
        paymentRequest.setAmount(organizationPaymentActivity.amount);
        paymentRequest.setDescription(organizationPaymentActivity.remark);
        paymentRequest.setCreatetime(timestamp);
        paymentRequest.setTomember(organizationPaymentActivity.holderId);
        paymentRequest.setIntent(organizationPaymentActivity.paymentType);
        paymentRequest.setFromaccount(organizationPaymentActivity.selectedAccountId);
        paymentRequest.setAccountnumber(organizationPaymentActivity.selectedTargetId);
        paymentRequest.setCurrency(organizationPaymentActivity.selectedCurrencyCode);
        // True sends the request at once. False opens a new password dialog and attaches
        // PinSubmitTask with selector 4 as its listener, so sending waits for that dialog.
        if (organizationPaymentActivity.getResources().getBoolean(2131034117)) {
            final LoadingDialog loadingDialog = LoadingDialog.show(organizationPaymentActivity, "", organizationPaymentActivity.getString(R.string.loading_msg_payment));
            // The current passwordDialog is handed to the Coordinator callback, selector 7,
            // together with the loading dialog and the request.
            final TransactionPasswordDialog transactionPasswordDialog = organizationPaymentActivity.passwordDialog;
            try {
                // An ApiException from the send dismisses the loading dialog and logs the user
                // out. Other exceptions are not caught here.
                organizationPaymentActivity.taskHandler.sendDeliveryRequest(paymentRequest, new Coordinator(organizationPaymentActivity, loadingDialog, paymentRequest, transactionPasswordDialog, 7));
            } catch (ApiException ex) {
                loadingDialog.dismiss();
                AppUtils.logoutUser(organizationPaymentActivity, true);
            }
        } else {
            organizationPaymentActivity.passwordDialog = new TransactionPasswordDialog(organizationPaymentActivity, AppUtils.isBiometricEnabled(organizationPaymentActivity));
            organizationPaymentActivity.passwordDialog.show();
            organizationPaymentActivity.passwordDialog.listener = new PinSubmitTask(organizationPaymentActivity, paymentRequest, 4);
        }
    }
    /**
     * clearErrors and readFormValues run before any validation, so the checks see the current
     * input and no error marks left from an earlier attempt.
     */
    private final void kind14() {
        int screenId = MobileReloadActivity.pendingRequestCode;
        MobileReloadActivity mobileReloadActivity = (MobileReloadActivity) this.target;
        mobileReloadActivity.clearErrors();
        mobileReloadActivity.readFormValues();
        // The offer path needs valid input, an offer usable for the selected plan and profile, and
        // no promotion already set. It passes the loan-check and reload requests together to
        // sendChainedRequest with a loading dialog already shown.
        if (mobileReloadActivity.validateInputs() && MobileReloadActivity.canUseOffer(mobileReloadActivity.selectedPlan, mobileReloadActivity.profile) && mobileReloadActivity.promotion == null) {
            mobileReloadActivity.sendChainedRequest(mobileReloadActivity.buildLoanCheckRequest(), mobileReloadActivity.buildReloadRequest(), true,
                    LoadingDialog.show(mobileReloadActivity, "", mobileReloadActivity.getString(R
                            .string.loading_msg_payment)));
        } else if (mobileReloadActivity.validateInputs()) {
            PaymentRequest paymentRequest = mobileReloadActivity.buildReloadRequest();
            // True sends the reload with a progress dialog. False passes the request to
            // showContactPicker instead.
            if (mobileReloadActivity.getResources().getBoolean(2131034117)) {
                mobileReloadActivity.sendWithProgress(paymentRequest, null);
            } else {
                mobileReloadActivity.showContactPicker(paymentRequest);
            }
        }
    }
    private final void kind13() {
        int screenId = MiniStatementConfigActivity.DEFAULT_VALUE;
        ((MiniStatementConfigActivity) this.target).submitRequest();
    }
    /**
     * Checks run in this order: policy agreement, then password, then user name. Only a fully
     * valid form opens the progress dialog and calls performLogin.
     */
    private final void kind12() {
        LoginActivity loginActivity = (LoginActivity) this.target;
        String unused = AppConfig.environment;
        ((SelectableEditText) loginActivity.binding.actionsView).setError(null);
        ((TextInputEditText) loginActivity.binding.rightIconView).setError(null);

        // The agreement preference must equal "Y". Any other value, including a missing one, shows
        // the agreement dialog and focuses the checkbox before any input is read.
        if (!"Y".equals(SharedPreferencesUtil.getPref(loginActivity, "AGREE_POLICY"))) {
            AppUtils.showLinkifiedDialog(loginActivity,
                    loginActivity.getString(R.string.txt_info),
                    loginActivity.getString(R.string.txt_no_agreement));
            ((CheckBox) loginActivity.binding.headerBinding).requestFocus();
            return;
        }

        View view = null;
        boolean cancel = false;

        String username = ((SelectableEditText) loginActivity.binding.actionsView).getText().toString();

        // When policyEnabled is set, digits in the user name are normalized and written back into
        // the field, so the name sent matches the name shown.
        if (loginActivity.policyEnabled) {
            username = AppUtils.normalizeDigits(username);
            ((SelectableEditText) loginActivity.binding.actionsView).setText(username);
        }

        Editable passwordText = ((TextInputEditText) loginActivity.binding.rightIconView).getText();
        Objects.requireNonNull(passwordText);
        // The password stays a char array rather than a String. It is trimmed and written back, so
        // the field shows the trimmed value. A field with no text object makes requireNonNull
        // throw first.
        char[] password = PasswordUtils.toCharArray(passwordText);
        password = PasswordUtils.trim(password);
        ((TextInputEditText) loginActivity.binding.rightIconView).setText(password, 0, password.length);

        if (password.length == 0) {
            ((TextInputEditText) loginActivity.binding.rightIconView).setError(loginActivity.getString(R.string.err_field_required));
            view = (TextInputEditText) loginActivity.binding.rightIconView;
            cancel = true;
        }

        // The user-name check runs after the password check, so when both are empty the focus
        // lands on the user-name field.
        if (TextUtils.isEmpty(username)) {
            ((SelectableEditText) loginActivity.binding.actionsView).setError(loginActivity.getString(R.string.err_field_required));
            view = (SelectableEditText) loginActivity.binding.actionsView;
            cancel = true;
        }

        // view is never null here when cancel is true, because each branch that sets cancel also
        // sets view.
        if (cancel) {
            view.requestFocus();
        } else {
            loginActivity.progressDialog = LoadingDialog.show(loginActivity, "",
                    loginActivity.getString(R.string.loading_msg_login));
            loginActivity.performLogin(username, password);
        }

    }
    /**
     * Unlike the organization payment flow, this makes no debit-versus-credit comparison and
     * always uses the password dialog. Its listener, TransferSubmitCallback with selector 1, is
     * attached before show.
     */
    private final void kind11() {
        InternalTransferActivity internalTransferActivity = (InternalTransferActivity) this.target;
        internalTransferActivity.binding.picker2.setError(null);
        internalTransferActivity.binding.picker3.setError(null);
        internalTransferActivity.binding.picker1.setError(null);
        internalTransferActivity.binding.input1.setError(null);
        internalTransferActivity.binding.input2.setError(null);
        if (internalTransferActivity.binding.input1.getText() != null) {
            internalTransferActivity.amount = internalTransferActivity.binding.input1.getText().toString();
            if (internalTransferActivity.getResources().getBoolean(2131034137)) {
                internalTransferActivity.amount = internalTransferActivity.amount.replaceAll(",", "");
            }
        }
        if (internalTransferActivity.binding.input2.getText() != null) {
            internalTransferActivity.memo = internalTransferActivity.binding.input2.getText().toString();
        }
        // The negated | of four validateNotEmpty results is true only when none reports an error.
        // All four always run, so every empty field is marked at once.
        if (!(internalTransferActivity.validateNotEmpty(internalTransferActivity.fromAccountId, internalTransferActivity.binding.picker2) | internalTransferActivity.validateNotEmpty(internalTransferActivity.toAccountId, internalTransferActivity.binding.picker3) | internalTransferActivity.validateNotEmpty(internalTransferActivity.amount, internalTransferActivity.binding.input1) | internalTransferActivity.validateNotEmpty(internalTransferActivity.selectedAccountNumber, internalTransferActivity.binding.picker1))) {
            internalTransferActivity.transferHelper = new TransactionPasswordDialog(internalTransferActivity, AppUtils.isBiometricEnabled(internalTransferActivity));
            internalTransferActivity.transferHelper.listener = new TransferSubmitCallback(internalTransferActivity, 1);
            internalTransferActivity.transferHelper.show();
        }
    }
    /**
     * transferNote holds the amount typed in input1 and is sent as the request amount. Both inputs
     * are read with getText().toString() without a null test, so they must always have a text
     * object.
     */
    private final void kind10() {
        ExchangeCurrencyTransferActivity exchangeCurrencyTransferActivity = (ExchangeCurrencyTransferActivity)
                this.target;
        exchangeCurrencyTransferActivity.viewBinding.picker2.setError(null);
        exchangeCurrencyTransferActivity.viewBinding.picker3.setError(null);
        exchangeCurrencyTransferActivity.viewBinding.picker1.setError(null);
        exchangeCurrencyTransferActivity.viewBinding.input1.setError(null);
        exchangeCurrencyTransferActivity.viewBinding.input2.setError(null);
        exchangeCurrencyTransferActivity.transferNote = exchangeCurrencyTransferActivity.viewBinding.input1.getText().toString();
        if (exchangeCurrencyTransferActivity.getResources().getBoolean(2131034137)) {
            exchangeCurrencyTransferActivity.transferNote = exchangeCurrencyTransferActivity.transferNote.replaceAll(",", "");
        }
        exchangeCurrencyTransferActivity.memo = exchangeCurrencyTransferActivity.viewBinding.input2.getText().toString();
        // Submission needs all four required checks to pass and both currencyCode and reference to
        // be non-empty. The emptiness tests also keep the equals call below from running on null.
        if (!(exchangeCurrencyTransferActivity.validateRequired(exchangeCurrencyTransferActivity.currencyCode, exchangeCurrencyTransferActivity.viewBinding.picker2) | exchangeCurrencyTransferActivity.validateRequired(exchangeCurrencyTransferActivity.reference, exchangeCurrencyTransferActivity.viewBinding.picker3) | exchangeCurrencyTransferActivity.validateRequired(exchangeCurrencyTransferActivity.transferNote, exchangeCurrencyTransferActivity.viewBinding.input1) | exchangeCurrencyTransferActivity.validateRequired(exchangeCurrencyTransferActivity.selectedAccountCode, exchangeCurrencyTransferActivity.viewBinding.picker1)) && !TextUtils.isEmpty(exchangeCurrencyTransferActivity.currencyCode) && !TextUtils.isEmpty(exchangeCurrencyTransferActivity.reference)) {
            // currencyCode and reference are sent as fromaccount and accountnumber. Equal values
            // mark both pickers and move focus to the second.
            if (exchangeCurrencyTransferActivity.currencyCode.equals(exchangeCurrencyTransferActivity.reference)) {
                exchangeCurrencyTransferActivity.viewBinding.picker2.setError(exchangeCurrencyTransferActivity.getString(R.string.err_debit_credit_must_differ));
                exchangeCurrencyTransferActivity.viewBinding.picker3.setError(exchangeCurrencyTransferActivity.getString(R.string.err_debit_credit_must_differ));
                exchangeCurrencyTransferActivity.viewBinding.picker3.requestFocus();
                return;
            }
            Long longTemp = Calendar.getInstance().getTime().getTime();
            final PaymentRequest paymentRequest = new PaymentRequest();
            paymentRequest.setLoginName(AppUtils.getLastLoginName(exchangeCurrencyTransferActivity));
            paymentRequest.setFromaccount(exchangeCurrencyTransferActivity.currencyCode);
            paymentRequest.setAmount(exchangeCurrencyTransferActivity.transferNote);
            paymentRequest.setDescription(exchangeCurrencyTransferActivity.memo);
            paymentRequest.setCreatetime(longTemp);
            paymentRequest.setPurpose(exchangeCurrencyTransferActivity.selectedAccountCode);
            paymentRequest.setIntent(TransactionType.EXCHANGE_ACC_TRANSFER.getIntent());
            paymentRequest.setAccountnumber(exchangeCurrencyTransferActivity.reference);
            // The currency comes from the item selected in picker2, which must be a non-null
            // AccountBalance or this line throws.
            paymentRequest.setCurrency(((AccountBalance) exchangeCurrencyTransferActivity.viewBinding.picker2.getSelectedItem()).getCurrency());
            // True sends at once through apiClient with a TaskHandler callback using selector 27.
            // False attaches PinSubmitTask with selector 1 to a new password dialog kept in
            // accountInfo.
            if (exchangeCurrencyTransferActivity.getResources().getBoolean(2131034117)) {
                final LoadingDialog loadingDialog = LoadingDialog.show(exchangeCurrencyTransferActivity, "", exchangeCurrencyTransferActivity.getString(R.string.loading_msg_payment));
                try {
                    exchangeCurrencyTransferActivity.apiClient.sendDeliveryRequest(paymentRequest, new TaskHandler(exchangeCurrencyTransferActivity, loadingDialog,
                            paymentRequest, 27, false));
                } catch (ApiException e) {
                    loadingDialog.dismiss();
                    AppUtils.logoutUser(exchangeCurrencyTransferActivity, true);
                }
            } else {
                exchangeCurrencyTransferActivity.accountInfo = new TransactionPasswordDialog(exchangeCurrencyTransferActivity, AppUtils.isBiometricEnabled(exchangeCurrencyTransferActivity));
                exchangeCurrencyTransferActivity.accountInfo.show();
                exchangeCurrencyTransferActivity.accountInfo.listener = new PinSubmitTask(exchangeCurrencyTransferActivity, paymentRequest, 1);
            }
        }
    }
    /**
     * Only the mobile number is required. An empty value marks and focuses the field and sends
     * nothing.
     */
    private final void kind9() {
        EnrollmentInquiryActivity enrollmentInquiryActivity = (EnrollmentInquiryActivity) this.target;
        String mobileNumber = enrollmentInquiryActivity.binding.mobileInput.getText().toString();
        EditText editText = enrollmentInquiryActivity.binding.mobileInput;
        if (TextUtils.isEmpty(mobileNumber)) {
            editText.setError(enrollmentInquiryActivity.getString(R.string.err_field_required));
            editText.requestFocus();
            return;
        }
        enrollmentInquiryActivity.progressDialog = LoadingDialog.show(enrollmentInquiryActivity, "",
                enrollmentInquiryActivity.getString(R.string.loading_msg_request));
        try {
            // The request carries the mobile number, the last login name and the saved locale's
            // language; ResponseDispatcher with selector 19 handles the reply. An ApiException
            // dismisses the progress dialog and shows a toast, without the logout the payment
            // forms perform.
            enrollmentInquiryActivity.apiService.cancelRequest(mobileNumber, AppUtils.getLastLoginName(enrollmentInquiryActivity),
                    AppInitializer.getSavedLocale(enrollmentInquiryActivity).getLanguage(), new ResponseDispatcher(19, enrollmentInquiryActivity));
        } catch (ApiException e) {
            enrollmentInquiryActivity.progressDialog.dismiss();
            Toast.makeText(enrollmentInquiryActivity, enrollmentInquiryActivity.getString(R.string
                    .err_unexpected_error), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The agreement checkbox must be checked before any field validation. Otherwise the agreement
     * dialog appears and focus moves to the checkbox.
     */
    private final void kind8() {
        EnrollmentActivationActivity enrollmentActivationActivity = (EnrollmentActivationActivity)
                this.target;
        if (!((CheckBox) enrollmentActivationActivity.binding.headerBinding).isChecked()) {
            AppUtils.showLinkifiedDialog(enrollmentActivationActivity,
                    enrollmentActivationActivity.getString(R.string.txt_info),
                    enrollmentActivationActivity.getString(R.string.txt_no_agreement));
            ((CheckBox) enrollmentActivationActivity.binding.headerBinding).requestFocus();
            return;
        }
        // A false result from collectInvalidFields lets the request go out. A true result reports
        // only the first name in invalidFieldNames, by its component's label.
        if (!GenericComponent.collectInvalidFields()) {
            enrollmentActivationActivity.progressHelper = LoadingDialog.show(enrollmentActivationActivity, "",
                    enrollmentActivationActivity.getString(R.string.loading_msg_request));
            // Product id and data fields both come from selectedItem, so it must be set before
            // this action runs.
            EnrollmentRequestObj requestObj = new EnrollmentRequestObj();
            requestObj.setLoginName(AppUtils.getLastLoginName(enrollmentActivationActivity));
            requestObj.setLang(AppInitializer.getSavedLocale(enrollmentActivationActivity).getLanguage());
            requestObj.setProductIden(enrollmentActivationActivity.selectedItem.getProductIden());
            requestObj.setWalletRequestIden(enrollmentActivationActivity.requestIdentifier);
            requestObj.setDataFields(enrollmentActivationActivity.selectedItem.getDataFields());
            try {
                enrollmentActivationActivity.apiService.sendDeleteRequest(requestObj, new ResponseDispatcher(18,
                        enrollmentActivationActivity));
            } catch (ApiException e) {
                enrollmentActivationActivity.progressHelper.dismiss();
                Toast.makeText(enrollmentActivationActivity, enrollmentActivationActivity.getString(R.string
                        .err_unexpected_error), Toast.LENGTH_LONG).show();
            }
        } else if (!GenericComponent.invalidFieldNames.isEmpty()) {
            // If no component matches that first name, nothing is shown and the action ends
            // quietly.
            GenericComponent component = GenericComponent.findByName((String) GenericComponent.invalidFieldNames
                    .get(0));
            if (component != null) {
                AppUtils.showLinkifiedDialog(enrollmentActivationActivity,
                        enrollmentActivationActivity.getString(R.string.txt_info),
                        enrollmentActivationActivity.getString(R.string.txt_enrollment_not_active)
                                + " : " + component.descriptor.getLabel());
            }
        }
    }
    private final void kind7() {
        ConsumeVoucherActivity consumeVoucherActivity = (ConsumeVoucherActivity) this.target;
        // The inquiry branch is the one the form was set up for (setupForPaymentType): the profile
        // allows voucher inquiry and a type is chosen. Each branch passes the same boolean to
        // validateFields and to SignedInquiryTask.
        if (AppUtils.isFlagEnabled(consumeVoucherActivity.userProfile, TransactionType.VOUCHER_INQUIRY) && !TextUtils.isEmpty(consumeVoucherActivity.paymentType)) {
            consumeVoucherActivity.clearErrors();
            consumeVoucherActivity.readInputs();
            // The password dialog opens only when validateFields returns false, the same polarity
            // the other forms use for their checks.
            if (!consumeVoucherActivity.validateFields(true)) {
                consumeVoucherActivity.accountInfo = new TransactionPasswordDialog(consumeVoucherActivity, AppUtils.isBiometricEnabled(consumeVoucherActivity));
                consumeVoucherActivity.accountInfo.show();
                consumeVoucherActivity.accountInfo.listener = new SignedInquiryTask(consumeVoucherActivity, true, 0);
            }
        } else {
            consumeVoucherActivity.clearErrors();
            consumeVoucherActivity.readInputs();
            if (!consumeVoucherActivity.validateFields(false)) {
                consumeVoucherActivity.accountInfo = new TransactionPasswordDialog(consumeVoucherActivity, AppUtils.isBiometricEnabled(consumeVoucherActivity));
                consumeVoucherActivity.accountInfo.show();
                consumeVoucherActivity.accountInfo.listener = new SignedInquiryTask(consumeVoucherActivity, false, 0);
            }
        }
    }
    /**
     * A source account must be selected. billList is the request object the activity already holds
     * and is filled in place, so its fields stay changed after this action.
     */
    private final void kind6() {
        BillingRecapActivity billingRecapActivity = (BillingRecapActivity) this.target;
        String str = billingRecapActivity.selectedItemId;
        ClickToSelectEditText clickToSelectEditText = (ClickToSelectEditText) billingRecapActivity.binding.fieldStatus;
        if (TextUtils.isEmpty(str)) {
            clickToSelectEditText.setError(billingRecapActivity.getString(R.string.err_field_required));
            clickToSelectEditText.requestFocus();
            return;
        }
        BillPaymentRequest billPaymentRequest = billingRecapActivity.billList;
        billPaymentRequest.setLoginName(AppUtils.getLastLoginName(billingRecapActivity));
        billPaymentRequest.setIntent(TransactionType.BILL_PAYMENT.getIntent());
        billPaymentRequest.setBillList(billingRecapActivity.unpaidBills);
        billPaymentRequest.setFromaccount(billingRecapActivity.selectedItemId);
        billPaymentRequest.setAmount(billingRecapActivity.totalAmount);
        // bills must be non-empty, since the currency comes from the first bill and get(0)
        // throws otherwise.
        billPaymentRequest.setCurrency(((BillResponse) billingRecapActivity.unpaidBills.get(0)).getCurrency()
        );
        // Inquiry data is attached only when present and non-empty. Otherwise the reused request
        // keeps whatever value it already held.
        if (!(billingRecapActivity.inquiryData == null || billingRecapActivity.inquiryData.isEmpty())) {
            billPaymentRequest.setBillInquiryData(billingRecapActivity.inquiryData);
        }
        if (billingRecapActivity.getResources().getBoolean(2131034117)) {
            LoadingDialog loadingDialog = LoadingDialog.show(billingRecapActivity, "",
                    billingRecapActivity.getString(R.string.loading_msg_payment));
            // The sent PaymentRequest is built from the bill request, while the TaskHandler
            // callback, selector 22, receives the bill request itself. The handler used to send is
            // looked up by the BASE_URL preference.
            PaymentRequest paymentRequest = new PaymentRequest(billPaymentRequest);
            try {
                TaskHandler.getInstance(SharedPreferencesUtil.getPref(billingRecapActivity, "BASE_URL")).sendDeliveryRequest(paymentRequest,
                        new TaskHandler(billingRecapActivity, loadingDialog, billPaymentRequest, 22, false));
            } catch (ApiException e) {
                loadingDialog.dismiss();
                AppUtils.logoutUser(billingRecapActivity, true);
            }
        } else {
            // Without the flag, PinSubmitTask with selector 0 receives the bill request, and the
            // dialog is kept in pendingAction.
            billingRecapActivity.pendingAction = new TransactionPasswordDialog(billingRecapActivity, AppUtils.isBiometricEnabled(billingRecapActivity));
            billingRecapActivity.pendingAction.show();
            billingRecapActivity.pendingAction.listener = new PinSubmitTask(billingRecapActivity,
                    billPaymentRequest, 0);
        }
    }
    private final void kind5() {
        ((AboutApplicationActivity) this.target).clickCount = 0;
    }
    /**
     * Applies the history filter. A fragment tagged "HomeFragment" must be attached:
     * findFragmentByTag returns null otherwise, and setEmptyVisible would then throw.
     */
    private final void kind4() {
        int screenId = MainActivity.DEFAULT_FLAG;
        MainActivity mainActivity = (MainActivity) this.target;
        ((HomeFragment)
                mainActivity.getSupportFragmentManager().findFragmentByTag("HomeFragment")).setEmptyVisible(true);
        HistoryRequest historyRequest = new HistoryRequest();
        historyRequest.setLoginName(AppUtils.getLastLoginName(mainActivity));
        // The date range runs from lastSyncTime to lastRefreshTime. Both checkboxes are read as
        // they stand, so two unchecked boxes send false for acquirer and issuer.
        historyRequest.setFromDate(mainActivity.lastSyncTime);
        historyRequest.setToDate(mainActivity.lastRefreshTime);
        historyRequest.setAsAcquirer(mainActivity.firstFilterCheckBox.isChecked());
        historyRequest.setAsIssuer(mainActivity.secondFilterCheckBox.isChecked());
        List list = null;
        // No type picked sends null, not an empty list; a picked type is trimmed and sent as a
        // one-entry list. The status picked follows the same rule without trimming.
        historyRequest.setIntents(TextUtils.isEmpty(mainActivity.filterAccount) ? null : Collections.singletonList(CharArrays.format(mainActivity.filterAccount)));
        if (!TextUtils.isEmpty(mainActivity.filterReference)) {
            list = Collections.singletonList(mainActivity.filterReference);
        }
        historyRequest.setState(list);
        mainActivity.filterDialog.dismiss();
        // useFilter, filter and refreshCallback are set before loadHomeData starts. The stored
        // filter and callback therefore match the load begun here, and that load gets the same
        // callbacks object.
        MainActivityCallbacks callbacks = new MainActivityCallbacks(mainActivity);
        mainActivity.useFilter = true;
        mainActivity.filter = historyRequest;
        mainActivity.refreshCallback = callbacks;
        mainActivity.loadHomeData(mainActivity.selectedAccount, callbacks);
    }
    /**
     * Cancels the job with no cause. kind2 schedules this on its result future, so the constraint
     * job stops once the worker's result is set.
     */
    private final void kind3() {
        ((CancellableJob) this.target).cancel(null);
    }
    /**
     * Runs a delegate worker only while its constraints hold. Nothing happens if the result future
     * x was already cancelled. The delegate's class name, its instance and its work spec are
     * required in turn, and the first one missing sets Failure.
     */
    private final void kind2() {
        final ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
        if (!(constraintTrackingWorker.x.value instanceof CancelledMarker)) {
            // The class name is read from the worker's input data. A non-String value counts as
            // missing, so null, an empty string or an Integer all end in Failure.
            Object obj = constraintTrackingWorker.r.b.a
                    .get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
            String str = obj instanceof String ? (String) obj : null;
            Logger.get();
            if (str == null || str.length() == 0) {
                int logLevel = WorkLog.level;
                // Setting Failure on x completes the worker's result without starting any
                // delegate.
                constraintTrackingWorker.x.set(new ListenableWorker.Result.Failure());
                return;
            }
            Context context = constraintTrackingWorker.q;
            WorkerParameters workerParameters = constraintTrackingWorker.u;
            // The default factory builds the delegate from the class name with the same context
            // and parameters. Its result is stored in y before the null test.
            if ((constraintTrackingWorker.y = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(context, str, workerParameters))
                    == null) {
                int logLevel = WorkLog.level;
                constraintTrackingWorker.x.set(new ListenableWorker.Result.Failure());
                return;
            }
            WorkManagerHolder workManager = WorkManagerHolder.getInstance(constraintTrackingWorker.q);
            WorkSpecDao workRecordDao = workManager.database.workSpecDao();
            // The work spec is looked up by the worker's id in string form.
            String string = constraintTrackingWorker.r.a.toString();
            WorkSpec workRecord = workRecordDao.getWorkSpec(string);
            if (workRecord == null) {
                SettableResult future = constraintTrackingWorker.x;
                int logLevel = WorkLog.level;
                future.set(new ListenableWorker.Result.Failure());
                return;
            }
            Coordinator trackers = workManager.trackers;
            ApiResponseHandler constraintsTracker = new ApiResponseHandler(trackers);
            ExecutorDispatcher dispatcher = (ExecutorDispatcher) workManager.workTaskExecutor.second;
            final CancellableJob constraintsJob = ConstraintListener.listen(constraintsTracker, workRecord, dispatcher, constraintTrackingWorker);
            // The cancel listener is registered before any later outcome is set. Every later
            // completion of x, whether Retry, Failure or the delegate's result, cancels the
            // constraint job through kind3.
            constraintTrackingWorker.x.addListener(new ActionRunnable(3, constraintsJob), new ModeExecutor(2));
            // When hasNoMatches returns false, the delegate is not started and the result is
            // Retry.
            if (!constraintsTracker.hasNoMatches(workRecord)) {
                int logLevel = WorkLog.level;
                constraintTrackingWorker.x.set(new ListenableWorker.Result.Retry());
                return;
            }
            int logLevel = WorkLog.level;
            try {
                final ListenableWorker delegate = constraintTrackingWorker.y;
                // The delegate's future is forwarded through IndexedRunnable with selector 10, run
                // on the executor in r.c.
                final ListenableFuture result = delegate.startWork();
                result.addListener(new IndexedRunnable(constraintTrackingWorker, 10, result), constraintTrackingWorker.r.c);
            } catch (Throwable t) {
                int failureLogLevel = WorkLog.level;
                // A throw from startWork is settled under the lock v: Retry if w is set at that
                // moment, Failure otherwise.
                synchronized (constraintTrackingWorker.v) {
                    if (constraintTrackingWorker.w) {
                        constraintTrackingWorker.x.set(new ListenableWorker.Result.Retry());
                    } else {
                        constraintTrackingWorker.x.set(new ListenableWorker.Result.Failure());
                    }
                }
            }
        }
    }
    /**
     * Passes cancellation on. If the future v holds the cancelled marker, the job u is cancelled;
     * otherwise nothing happens.
     */
    private final void kind1() {
        CoroutineWorker coroutineWorker = (CoroutineWorker) this.target;
        if (coroutineWorker.v.value instanceof CancelledMarker) {
            coroutineWorker.u.cancel(null);
        }
    }
    @Override
    public final void run() {
        // Every case runs one action and returns, so exactly one action runs per call whatever the
        // case order.
        switch (this.kind) {
            case 27: {
                this.kind27();
                return;
            }
            case 26: {
                this.kind26();
                return;
            }
            case 25: {
                this.kind25();
                return;
            }
            case 24: {
                this.kind24();
                return;
            }
            case 23: {
                this.kind23();
                return;
            }
            case 22: {
                this.kind22();
                return;
            }
            case 21: {
                this.kind21();
                return;
            }
            case 20: {
                this.kind20();
                return;
            }
            case 19: {
                this.kind19();
                return;
            }
            case 28: {
                this.kind28();
                return;
            }
            case 18: {
                this.kind18();
                return;
            }
            case 17: {
                this.kind17();
                return;
            }
            case 16: {
                this.kind16();
                return;
            }
            case 15: {
                this.kind15();
                return;
            }
            case 14: {
                this.kind14();
                return;
            }
            case 13: {
                this.kind13();
                return;
            }
            case 12: {
                this.kind12();
                return;
            }
            case 11: {
                this.kind11();
                return;
            }
            case 10: {
                this.kind10();
                return;
            }
            case 9: {
                this.kind9();
                return;
            }
            case 8: {
                this.kind8();
                return;
            }
            case 7: {
                this.kind7();
                return;
            }
            case 6: {
                this.kind6();
                return;
            }
            case 5: {
                this.kind5();
                return;
            }
            case 4: {
                this.kind4();
                return;
            }
            case 3: {
                this.kind3();
                return;
            }
            case 2: {
                this.kind2();
                return;
            }
            case 1: {
                this.kind1();
                return;
            }
            case 0: {
                // Recreates the activity unless it is finishing. From API 28 up, plain recreate is
                // used. Below that, a reflective relaunch is tried first.
                final Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        Class activityThreadClass = RecreateHelper.activityThreadClass;
                        activity.recreate();
                    } else {
                        Class activityThreadClass = RecreateHelper.activityThreadClass;
                        // API 26 and 27 relaunch through the thread's relaunch method. Other
                        // versions below 28, for example 25, use activity.recreate but still run
                        // inside the tracking callbacks below.
                        boolean relaunchViaThread = sdk == 26 || sdk == 27;
                        Method relaunchMethod = RecreateHelper.relaunchMethod;
                        // Older platforms: relaunch through the activity thread, falling back to recreate()
                        if ((!relaunchViaThread || relaunchMethod != null)
                                && (RecreateHelper.stopMethod != null || RecreateHelper.stopMethodWithFlag != null)) {
                            // The reflective path needs the relaunch method on 26 and 27, at least
                            // one stop method on every version, and a non-null token and activity
                            // thread read from the activity. When any is missing, control falls to
                            // the plain recreate at the end.
                            try {
                                Object token = RecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = RecreateHelper.threadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        RecreateLifecycleCallbacks callbacks = new RecreateLifecycleCallbacks(activity);
                                        // Lifecycle callbacks are registered before the relaunch.
                                        // A RecreateTask with selector 2 and the token is posted
                                        // to the main handler first.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler mainHandler = RecreateHelper.mainHandler;
                                        mainHandler.post(new RecreateTask(callbacks, token, 2, false));
                                        try {
                                            if (relaunchViaThread) {
                                                // The relaunch is invoked with the token and fixed
                                                // null, zero and false values for its other eight
                                                // arguments.
                                                relaunchMethod.invoke(activityThread, new Object[] { token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE });
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // The cleanup RecreateTask with selector 3 is posted
                                            // in finally, so it is queued whether the relaunch
                                            // returns or throws.
                                            mainHandler.post(new RecreateTask(application, callbacks, 3, false));
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable t) {
                            }
                        }
                        // Reached when the reflective prerequisites are missing, or when any
                        // throwable from that path, including one raised by the relaunch call, was
                        // swallowed.
                        activity.recreate();
                    }
                }
                return;
            }
            default: {
                // Any kind outside 0 to 28, for example -1 or 29, lands here and needs an
                // AlertDialog as its target.
                final AlertDialog alertDialog = (AlertDialog) this.target;
                try {
                    alertDialog.show();
                } catch (WindowManager.BadTokenException ex) {
                    // the window is already gone; nothing to show
                }
                return;
            }
        }
    }
}
