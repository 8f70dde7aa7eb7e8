/*
 * Runs a remittance form that collects a recipient name, a country taken from the host's saved
 * member, an amount and a currency choice. onCreateView builds the binding, and onViewCreated sets
 * the service, profile, fee map and resource flags, fills the country from the host, and wires the
 * currency picker and title click. The form can open a transaction password dialog or a
 * confirmation dialog, and executeTransaction sends the contract, logging the user out if the call
 * throws. The wrappers at the end expose clearing, reading, member reload, validation and the
 * password dialog under the names the submit action calls. recipientName, countryCode, amount and
 * bankCode are the state shared between reading, country updates and validation, so readInputs
 * must run before validateInputs.
 */
package app.fragments;

import app.listeners.MultiCallbackHandler;
import app.listeners.InputWatcher;
import app.listeners.SignedInquiryTask;
import app.listeners.RequestCallback;

import app.ui.list.AccountHost;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiException;
import app.binding.ProgressFormBinding;
import app.dialogs.PasswordChangeDialog;
import app.dialogs.TransactionPasswordDialog;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;
import app.form.MultiHandler;
import app.beneficiary.ActionRunnable;
import app.beneficiary.StringFormatter;
import app.model.Profile;
import app.model.RemittanceMember;
import app.model.ServiceItem;
import app.wallet.model.TransactionHistoryItem;
import app.payment3.TransactionType;
import app.wallet.MoneyAmount;
import payment2.Payment;
import app.rules.AppUtils;
import app.clicks.ClickListenerWrapper;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BaseActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Remittance form screen.
 */
public class RemitFormFragment2 extends Fragment {
    /**
     * Set in onViewCreated from the stored BASE_URL preference; executeTransaction sends contracts
     * through it.
     */
    public TaskHandler remitService;
    /**
     * Created in onViewCreated. onResume starts its periodic task and onStop stops it, each only
     * when the same boolean resource is true.
     */
    public MultiHandler tracker;
    public AmaMobileApplication application;
    /**
     * Set in onAttach, which throws unless the context implements AccountHost. loadSavedData reads
     * the member from it.
     */
    public AccountHost host;

    /**
     * Filled only when a profile with params is stored, otherwise left null. The summary in
     * showConfirmation reads the entry keyed by the INC_WAL_REMIT intent.
     */
    public LinkedHashMap feeMap;
    /**
     * Both defaults are replaced from boolean resources in onViewCreated. capitalizeText decides
     * whether readInputs capitalizes the name.
     */
    public boolean capitalizeText = true;
    public boolean showExtras = false;
    /**
     * readInputs writes recipientName and amount, loadSavedData writes countryCode from the member
     * id, and updateCountryFields may null amount and bankCode.
     */
    public String recipientName, countryCode, amount, bankCode;
    public Profile session;
    public ProgressFormBinding binding;
    /**
     * Kept so showProgress can skip opening a second password dialog while one is still showing.
     */
    public TransactionPasswordDialog progressDialog;
    // The operation the submit button runs first: the voucher inquiry when the profile may make it.
    public String pendingVoucherOperation;
    /**
     * Kept so attachAmountWatcher can remove the previous watcher before adding a new one, which
     * leaves the amount field with one watcher.
     */
    private InputWatcher amountWatcher;

    // Send the transaction; on an API error close both dialogs and log the user out.
    public static void executeTransaction(RemitFormFragment2 fragment, TransactionHistoryItem transaction, PasswordChangeDialog confirmDialog, TransactionPasswordDialog passwordDialog) {
        try {
            fragment.remitService.sendContract(transaction, new RequestCallback(fragment, passwordDialog, confirmDialog, 18));
        } catch (ApiException apiException) {
            // Both dialogs go through closeDialog, which skips null, so either one may be absent
            // when the call fails.
            closeDialog(passwordDialog);
            closeDialog(confirmDialog);
            AppUtils.logoutUser(fragment.getActivity(), true);
        }
    }

    /**
     * A null dialog is ignored; any other dialog is passed to AppUtils.dismissSafely.
     */
    public static void closeDialog(Dialog dialog) {
        if (dialog != null) {
            AppUtils.dismissSafely(dialog);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clears the host's loading state each time the screen comes back to the front.
        host.setLoading(false);
        // The periodic task runs only between onResume and onStop, and only when this boolean
        // resource is true. onStop repeats the same check, so each start has a matching stop.
        if (getResources().getBoolean(2131034119)) {
            tracker.startPeriodicTask(getContext());
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (getResources().getBoolean(2131034119)) {
            tracker.stopPeriodicTask();
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        remitService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(getContext(), "BASE_URL"));
        session = SharedPreferencesUtil.getProfile(getContext());
        // With no profile or no params, feeMap stays null and the currency picker gets no items.
        if (session != null && session.getParams() != null) {
            feeMap = ServiceItem.getKeyValueAuthorized(session);
        }

        pendingVoucherOperation = AppUtils.isFlagEnabled(session, TransactionType.VOUCHER_INQUIRY) ? TransactionType.VOUCHER_INQUIRY.getIntent() : null;
        capitalizeText = getResources().getBoolean(2131034122);
        showExtras = getResources().getBoolean(2131034160);

        // The tracker is built here, so onResume's start call depends on the view having been
        // created.
        tracker = new MultiHandler();
        // WIDGET INITIALIZATIONS ---------------------------------------------------------------------------------------
        loadSavedData(); // Load the member saved by the host.
        if (session != null && session.getParams() != null) {
            ((ClickToSelectEditText) binding.detailView).setItems(session.getParams().getCurrencies());
        }
        ((ClickToSelectEditText) binding.detailView).setOnItemSelectedListener(new MultiCallbackHandler(17, this));
        binding.titleLabel.setOnClickListener(new ClickListenerWrapper(new ActionRunnable(24, this)));
        // Assigned last; the earlier steps here do not use it, while validateInputs and
        // showConfirmation pass it to getStringResource.
        application = (AmaMobileApplication) v.getContext().getApplicationContext();
    }

    // Validate all required fields and highlight blank required fields.
    public final boolean validateInputs() {
        // This returns true when a required field is blank or the amount is not a number, so
        // callers proceed only on false.
        boolean hasInvalidInputs = false;

        // Check for a name.
        if (TextUtils.isEmpty(recipientName)) {
            ((EditText) binding.progressView).setError(AppUtils.getStringResource(this, application, 2131952008));
            ((EditText) binding.progressView).requestFocus();
            hasInvalidInputs = true;
        }

        // Check for a country.
        if (TextUtils.isEmpty(countryCode)) {
            ((EditTextWithClickableDrawable) binding.footer).setError(AppUtils.getStringResource(this, application, 2131952008));
            ((EditTextWithClickableDrawable) binding.footer).requestFocus();
            // The checks do not stop at the first failure, so every blank field gets its error.
            // Because the country check comes after the name check, focus ends on the country
            // field when both are blank.
            hasInvalidInputs = true;
        }

        try {// Check that the amount is a number.
            // An empty amount passes because it is not parsed. Only non-empty text that
            // Double.parseDouble rejects, such as "12a", sets the error, while "12.5" parses and
            // adds none.
            if (!TextUtils.isEmpty(amount)) {
                Double.parseDouble(amount);
            }
        } catch (Exception ex) {
            binding.input.setError(getString(2131952144));
            hasInvalidInputs = true;
        }

        return hasInvalidInputs;
    }

    // Show the confirmation dialog, with a transaction summary when requested.
    public final void showConfirmation(Payment payment, boolean isChangePasswordNeeded, TransactionHistoryItem builtTransaction) {
        PasswordChangeDialog dialog;
        StringBuilder message;

        // The dialog is shown first, and its callback, header and message are set afterwards.
        dialog = new PasswordChangeDialog(getActivity(), 2);
        dialog.show();

        // Format transaction preview message.
        if (isChangePasswordNeeded) {
            // On the summary path the message holds the fee line from feeMap, then the amount and
            // currency when both are set, then the sender's address or phone, each ending in a
            // newline.
            dialog.callback = new RetryTask(this, dialog, builtTransaction, 0);
            dialog.setHeader(AppUtils.getStringResource(this, application, 2131952771));
            message = new StringBuilder();
            message.append(String.format(AppUtils.getStringResource(this, application, 2131952627), feeMap.get(TransactionType.INC_WAL_REMIT.getIntent()))).append("\n");
            // The amount line is skipped when the amount is zero or the currency is blank.
            if (payment.getAmount() != 0 && !TextUtils.isEmpty(payment.getCurrency())) {
                // The decimal digit count for the currency comes from
                // AppUtils.getCurrencyDecimals and is used as returned.
                int maxDecimalDigits = AppUtils.getCurrencyDecimals(getActivity(), payment.getCurrency());
                MoneyAmount transaction = new MoneyAmount(payment.getAmount());
                // Grouping is turned on before the decimals are set. The same boolean resource
                // whose commas readInputs strips may send the display string through formatAmount
                // again.
                transaction.grouping = true;
                transaction.setDecimals(maxDecimalDigits);
                String amount = transaction.toDisplayString();
                if (getResources().getBoolean(2131034137)) {
                    amount = MoneyAmount.formatAmount(getContext(), amount);
                }
                message.append(String.format(AppUtils.getStringResource(this, application, 2131951693), amount)).append(" ").append(AppUtils.translate(getActivity(), payment.getCurrency())).append("\n");
            }
            if (payment.getSenderCustomerData() != null) {
                String senderAddress = AppUtils.formatAddressFrom(payment.getSenderCustomerData());
                // The formatted address is preferred. The phone is shown only when the address is
                // empty, and nothing is added when both are empty.
                if (!TextUtils.isEmpty(senderAddress)) {
                    StringFormatter.appendFormatted(AppUtils.getStringResource(this, application, 2131952619), new Object[]{senderAddress}, message, "\n");
                } else if (!TextUtils.isEmpty(payment.getSenderCustomerData().getPhone())) {
                    StringFormatter.appendFormatted(AppUtils.getStringResource(this, application, 2131952619), new Object[]{payment.getSenderCustomerData().getPhone()}, message, "\n");
                }
            }
            dialog.setMessage(message.toString());
        } else {
            // Without a summary the dialog gets only a header, and its message is cleared with
            // null.
            dialog.callback = new RetryTask(this, dialog, builtTransaction, 1);
            dialog.setHeader(AppUtils.getStringResource(this, application, 2131952138));
            dialog.setMessage(null);
        }
    }

    // Read the name and amount fields and clean up their text.
    public final void readInputs() {
        CharSequence nameText = ((EditText) binding.progressView).getText();
        String rawName;
        // Null or empty text becomes "", so the cleanup below always starts from a non-null
        // string.
        if (TextUtils.isEmpty(nameText)) {
            rawName = "";
        } else {
            rawName = nameText.toString();
        }
        boolean capitalize = capitalizeText;
        TextUtils.isEmpty(rawName);
        String cleanedName;
        if (TextUtils.isEmpty(rawName)) {
            cleanedName = "";
        } else {
            String normalized = AppUtils.stripInvisibleChars(rawName);
            // The text is trimmed and each run of spaces collapses to one, so "  a   b " becomes
            // "a b".
            cleanedName = (!TextUtils.isEmpty(null) ? normalized.replaceAll(null, "") : normalized).trim().replaceAll(" +", " ");
            // Capitalization follows capitalizeText, which onViewCreated reads from a resource.
            if (capitalize) {
                cleanedName = AppUtils.capitalize(cleanedName);
            }
            TextUtils.isEmpty(cleanedName);
        }
        recipientName = cleanedName;

        CharSequence amountText = binding.input.getText();
        String rawAmount;
        if (TextUtils.isEmpty(amountText)) {
            rawAmount = "";
        } else {
            rawAmount = amountText.toString();
        }
        TextUtils.isEmpty(rawAmount);
        String cleanedAmount;
        if (TextUtils.isEmpty(rawAmount)) {
            cleanedAmount = "";
        } else {
            String normalized = AppUtils.stripInvisibleChars(rawAmount);
            // The amount goes through the same cleanup, and it is passed to AppUtils.capitalize
            // whether or not capitalizeText is set.
            cleanedAmount = AppUtils.capitalize((!TextUtils.isEmpty(null) ? normalized.replaceAll(null, "") : normalized).trim().replaceAll(" +", " "));
            TextUtils.isEmpty(cleanedAmount);
        }
        amount = cleanedAmount;
        // When this boolean resource is true, every comma is removed, so "1,250.75" becomes
        // "1250.75" and Double.parseDouble in validateInputs accepts it.
        if (getResources().getBoolean(2131034137)) {
            amount = amount.replaceAll(",", "");
        }
    }

    /**
     * Resets the errors on the name, country, amount and currency fields so old messages do not
     * outlive a new validation.
     */
    public final void clearErrors() { // Clear errors.
        ((EditText) binding.progressView).setError(null);
        ((EditTextWithClickableDrawable) binding.footer).setError(null);
        binding.input.setError(null);
        ((ClickToSelectEditText) binding.detailView).setError(null);
    }

    public final void refreshCountryFields(BaseActivity activity, String currency) {
        // Does nothing for a blank currency or before the binding exists, since
        // updateCountryFields works on binding views.
        if (!TextUtils.isEmpty(currency) && binding != null) {// Update the UI with new country info.
            updateCountryFields(activity, currency);
        }
    }

    // Fill in the member saved by the host.
    public final void loadSavedData() {
        RemittanceMember member;
        member = host.getSettings();
        // With no saved member the method returns early, and countryCode and the country field
        // keep their earlier values.
        if (member != null) {
            countryCode = member.getIden();
            ((EditTextWithClickableDrawable) binding.footer).setText(member.getDescription());
        } else {
            return;
        }
        // The member's id is both countryCode and the key that updateCountryFields looks for in
        // the resource string array.
        updateCountryFields(requireContext(), member.getIden());
    }

    // Refresh the UI with the new selected or pre-selected country.
    public final void updateCountryFields(Context context, String countryCode) {
        String[] NO_ZERO_DECIMAL_CURRENCIES = context.getResources().getStringArray(2130903045);
        List<String> fixedDecimalCountry = Arrays.asList(NO_ZERO_DECIMAL_CURRENCIES);

        // Whether countryCode is in the string array resource decides the layout. Listed codes
        // show the second row and the root view. Any other code hides them and also clears amount,
        // bankCode and their fields.
        if (fixedDecimalCountry.contains(countryCode)) {// Update the UI with new country info.
            binding.secondRow.setVisibility(View.VISIBLE);
            binding.root.setVisibility(View.VISIBLE);
            if (getResources().getBoolean(2131034137)) {
                // The watcher is reattached on both paths when the resource is true.
                // attachAmountWatcher removes the old one first, so repeated country changes leave
                // a single watcher.
                attachAmountWatcher();
            }
        } else {
            binding.secondRow.setVisibility(View.GONE);
            binding.root.setVisibility(View.GONE);
            // amount is nulled and the same null is passed to setText to empty the field;
            // readInputs later rebuilds amount from the field's text.
            amount = null;
            binding.input.setText(amount);
            if (getResources().getBoolean(2131034137)) {
                attachAmountWatcher();
            }
            bankCode = null;
            ((ClickToSelectEditText) binding.detailView).setText(bankCode);
        }
    }

    private void attachAmountWatcher() {
        if (amountWatcher != null) {
            binding.input.removeTextChangedListener(amountWatcher);
        }
        amountWatcher = new InputWatcher(2, binding.input);
        binding.input.addTextChangedListener(amountWatcher);
    }

    // Show the transaction password dialog.
    public final void showProgress(boolean hasPassword) {
        // A second request while the dialog is up does nothing, so password dialogs never stack.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new TransactionPasswordDialog(getActivity(), AppUtils.isBiometricEnabled(getActivity()));
        progressDialog.show();
        // The listener is set after show. setupSummaryView's voucherInquiry flag arrives here as
        // hasPassword and goes on to SignedInquiryTask.
        progressDialog.listener = new SignedInquiryTask(this, hasPassword, 1);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Failing here at attach means every later use of host can rely on it being set.
        if (context instanceof AccountHost) {
            host = (AccountHost) context;
        } else {
            throw new RuntimeException(context + " must hold the member");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131558538, container, false);
        // id always holds the last id looked up. When a lookup fails the nesting falls through,
        // and the exception names that view; for example, if R.id.label is absent, the message
        // names the label resource.
        int id;
        id = R.id.input;
        EditText inputView = (EditText) ViewFinder.findView(rootView, id);
        if (inputView != null) {
            id = R.id.inputArea;
            LinearLayout inputArea = (LinearLayout) ViewFinder.findView(rootView, id);
            if (inputArea != null) {
                id = R.id.label;
                TextView labelView = (TextView) ViewFinder.findView(rootView, id);
                if (labelView != null) {
                    id = R.id.message;
                    ClickToSelectEditText messageView = (ClickToSelectEditText) ViewFinder.findView(rootView, id);
                    if (messageView != null) {
                        id = R.id.messageArea;
                        LinearLayout messageArea = (LinearLayout) ViewFinder.findView(rootView, id);
                        if (messageArea != null) {
                            id = R.id.name;
                            EditTextWithClickableDrawable counterLabel = (EditTextWithClickableDrawable) ViewFinder.findView(rootView, id);
                            if (counterLabel != null) {
                                id = R.id.nameDescription;
                                TextView descriptionView = (TextView) ViewFinder.findView(rootView, id);
                                if (descriptionView != null) {
                                    id = R.id.nameLabel;
                                    LinearLayout nameLabel = (LinearLayout) ViewFinder.findView(rootView, id);
                                    if (nameLabel != null) {
                                        id = R.id.padding;
                                        LinearLayout firstPadding = (LinearLayout) ViewFinder.findView(rootView, id);
                                        if (firstPadding != null) {
                                            id = R.id.progress;
                                            EditText progressView = (EditText) ViewFinder.findView(rootView, id);
                                            if (progressView != null) {
                                                id = R.id.title;
                                                TextView titleLabel = (TextView) ViewFinder.findView(rootView, id);
                                                if (titleLabel != null) {
                                                    id = R.id.titleLabel;
                                                    LinearLayout titleArea = (LinearLayout) ViewFinder.findView(rootView, id);
                                                    if (titleArea != null) {
                                                        // The root view is cast to ScrollView and is both
                                                        // the binding's first element and the returned view.
                                                        // The padding, name label and title area layouts are
                                                        // checked for presence but not stored in the
                                                        // binding.
                                                        ScrollView scrollView = (ScrollView) rootView;
                                                        binding = new ProgressFormBinding(scrollView, inputView, inputArea, labelView, messageView, messageArea, counterLabel, descriptionView, progressView, titleLabel);
                                                        return scrollView;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // The submit button's steps (ActionRunnable 24), under the names it calls them; the member is
    // the one the host holds now (picked from its list after this tab was made).
    public final void initializeForm() {
        // Only field errors are cleared here; the stored values stay as they were.
        clearErrors();
    }

    public final void configureRequest() {
        // Fills recipientName and amount. This must come before isSummaryMode, which validates
        // those fields.
        readInputs();
    }

    public final void updateLayoutForOperation() {
        // Reloads the host's member so countryCode matches the current selection before
        // validation.
        loadSavedData();
    }

    // True when a required field is blank or the amount is not a number: the summary (password
    // dialog) isn't shown then.
    public final boolean isSummaryMode() {
        return validateInputs();
    }

    public final void setupSummaryView(boolean voucherInquiry) {
        showProgress(voucherInquiry);
    }
}
