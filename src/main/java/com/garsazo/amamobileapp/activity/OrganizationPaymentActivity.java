/*
 * Runs a payment form for two organization transaction types, account transfer and direct debit.
 * onCreate binds the layout and keeps only the profile's active services of those types. It takes
 * the payment type from the intent, or else from the first kept service, and wires the pickers for
 * that type. The chosen source account, currency and target live in selectedAccountId,
 * selectedCurrencyCode and selectedTargetId, which the select methods keep in step with the picker
 * texts. refreshBalances and refreshAccountDetails fetch fresh data for flagged accounts and open
 * a picker's dialog once a shared PendingCounter reaches zero. taskHandler is only set at the end
 * of onCreate, and the network methods rely on it.
 */
package com.garsazo.amamobileapp.activity;

import androidx.appcompat.content.res.AppCompatResources;
import app.beneficiary.ActionRunnable;
import app.beneficiary.StringFormatter;

import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.listeners.DialogConfirmAction;
import app.listeners.InputWatcher;
import app.listeners.OrganizationPaymentClickListener;
import app.listeners.OrganizationPaymentLoadListener;
import app.listeners.OrganizationPaymentOptionClickListener;
import app.listeners.OrganizationPaymentSelectionListener;
import app.listeners.OrganizationPaymentSessionCallback;
import app.listeners.OrganizationPaymentTransactionCallback;

import app.form.MultiHandler;

import app.binding.FormRowsBinding;
import app.binding.RelativeRowBinding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import app.api.ApiException;

import app.billing.model.AccountBalance;

import app.rules.AppUtils;

import app.ui.list.DetailAdapter;

import app.clicks.ClickListenerWrapper;
import app.wrappers.PendingCounter;

import app.dialogs.LoadingDialog;
import app.dialogs.PasswordChangeDialog;
import app.dialogs.TransactionPasswordDialog;

import app.request.OrganizationRequestObj;

import app.biometric.BiometricCryptoObject;

import app.wallet.MoneyAmount;

import codes.CharArrays;

import contacts.Organization;

import app.payment3.TransactionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import payment2.Payment;

import app.model.Currency;
import app.model.Profile;
import app.model.ServiceItem;
import app.model.WalletAccount;

import wallet.payment.PaymentRequest;

public class OrganizationPaymentActivity extends BaseActivity {

    /**
     * Typed access to the inflated form. It is assigned only after every required view has been
     * found, so code running after onCreate can use its members without null checks.
     */
    public FormRowsBinding binding;
    /**
     * Read from a boolean resource in onCreate. It is passed to each DetailAdapter and decides
     * whether refreshBalances looks for accounts to refresh at all.
     */
    public boolean useCompactLayout;
    public MultiHandler periodicTaskRunner;
    /**
     * Zero. It is used both to reset a PendingCounter's count and as the integer flag handed to
     * several listeners and callbacks, where other calls pass 1.
     */
    public static final int REQUEST_CODE = 0x00;
    /**
     * Id of the source account shown in secondPicker, or null when none is chosen. selectCurrency
     * and selectDefaultCurrency read it to decide whether an account must still be picked.
     */
    public String selectedAccountId;
    /**
     * Id of the target account shown in fourthPicker. onCreate resets it to null whenever a
     * payment type is set up, so no target from an earlier setup stays selected.
     */
    public String selectedTargetId;
    public Profile profile;
    /**
     * Only balances whose account has payAuthorized set to true. A null flag excludes the account.
     */
    public ArrayList<AccountBalance> accounts;
    public ArrayList<Currency> currencies;
    public String paymentType;
    /**
     * ISO alphabetic code shown in firstPicker. Once set, selectDefaultCurrency does nothing, so
     * it is the marker that a currency has already been chosen.
     */
    public String selectedCurrencyCode;
    /**
     * Map from a service's iden to its display text. It is looked up with paymentType for the
     * screen title and the confirmation message.
     */
    public LinkedHashMap authorizedServices;
    public TaskHandler taskHandler;
    public Organization organization;
    /**
     * ServiceItem entries from the profile whose type parses to one of the organization types
     * handled here and that are not marked inactive.
     */
    public ArrayList allowedServices;
    public String remark;
    public String amount;
    public List extraList;
    /**
     * Wallet holder's iden from the profile, set in both payment-type branches of onCreate.
     */
    public String holderId;
    public TransactionPasswordDialog passwordDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base activity must be created before the layout is inflated and the content view is
        // set.
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558465, null, false);
        FormRowsBinding inflatedBinding = null;
        // Bind the layout's views; on failure missingId holds the first id that was not found
        int missingId = 2131361877;
        // A lookup that finds nothing leaves this labelled block early. inflatedBinding then stays
        // null, and the check after the block reports the view named by missingId.
        bind:
        {
            View headerView = ViewFinder.findView(view, 2131361877);
            if (headerView == null) {
                break bind;
            }
            RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            missingId = 2131361926;
            EditText firstInput = (EditText) ViewFinder.findView(view, 2131361926);
            if (firstInput == null) {
                break bind;
            }
            missingId = 2131361929;
            // This row must exist, but the binding does not keep it, so it is only checked for
            // null.
            if ((LinearLayout) ViewFinder.findView(view, 2131361929) == null) {
                break bind;
            }
            missingId = 2131362112;
            ClickToSelectEditText firstSelect = (ClickToSelectEditText) ViewFinder.findView(view, 2131362112);
            if (firstSelect == null) {
                break bind;
            }
            missingId = 2131362115;
            if ((LinearLayout) ViewFinder.findView(view, 2131362115) == null) {
                break bind;
            }
            missingId = 2131362148;
            EditText secondInput = (EditText) ViewFinder.findView(view, 2131362148);
            if (secondInput == null) {
                break bind;
            }
            missingId = 2131362149;
            if ((LinearLayout) ViewFinder.findView(view, 2131362149) == null) {
                break bind;
            }
            missingId = 2131362267;
            ClickToSelectEditText secondSelect = (ClickToSelectEditText) ViewFinder.findView(view, 2131362267);
            if (secondSelect == null) {
                break bind;
            }
            missingId = 2131362268;
            TextView firstLabel = (TextView) ViewFinder.findView(view, 2131362268);
            if (firstLabel == null) {
                break bind;
            }
            missingId = 2131362269;
            LinearLayout firstRow = (LinearLayout) ViewFinder.findView(view, 2131362269);
            if (firstRow == null) {
                break bind;
            }
            missingId = 2131362279;
            ClickToSelectEditText thirdSelect = (ClickToSelectEditText) ViewFinder.findView(view, 2131362279);
            if (thirdSelect == null) {
                break bind;
            }
            missingId = 2131362280;
            LinearLayout secondRow = (LinearLayout) ViewFinder.findView(view, 2131362280);
            if (secondRow == null) {
                break bind;
            }
            missingId = 2131362590;
            if ((LinearLayout) ViewFinder.findView(view, 2131362590) == null) {
                break bind;
            }
            // The inflated root itself is the binding's root and must be a LinearLayout for this
            // cast to succeed.
            LinearLayout root = (LinearLayout) view;
            missingId = 2131362787;
            TextView secondLabel = (TextView) ViewFinder.findView(view, 2131362787);
            if (secondLabel == null) {
                break bind;
            }
            missingId = 2131362949;
            ClickToSelectEditText fourthSelect = (ClickToSelectEditText) ViewFinder.findView(view, 2131362949);
            if (fourthSelect == null) {
                break bind;
            }
            missingId = 2131362950;
            TextView thirdLabel = (TextView) ViewFinder.findView(view, 2131362950);
            if (thirdLabel == null) {
                break bind;
            }
            missingId = 2131362952;
            LinearLayout thirdRow = (LinearLayout) ViewFinder.findView(view, 2131362952);
            if (thirdRow == null) {
                break bind;
            }
            missingId = 2131362961;
            ClickToSelectEditText fifthSelect = (ClickToSelectEditText) ViewFinder.findView(view, 2131362961);
            if (fifthSelect == null) {
                break bind;
            }
            missingId = 2131362962;
            LinearLayout fourthRow = (LinearLayout) ViewFinder.findView(view, 2131362962);
            if (fourthRow == null) {
                break bind;
            }
            missingId = 2131362963;
            TextView fourthLabel = (TextView) ViewFinder.findView(view, 2131362963);
            if (fourthLabel == null) {
                break bind;
            }
            inflatedBinding = new FormRowsBinding(root, header, firstInput, firstSelect, secondInput,
                    secondSelect, firstLabel, firstRow, thirdSelect, secondRow,
                    secondLabel, fourthSelect, thirdLabel, thirdRow, fifthSelect,
                    fourthRow, fourthLabel);
        }
        // Reaching here with a null binding means the block was left early. The exception names
        // the resource of the first view that was missing, so a layout change that drops a
        // required view fails at once.
        if (inflatedBinding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflatedBinding;
        setContentView(view);
        // Read before any picker is set up, because the adapters created below take this flag.
        useCompactLayout = getResources().getBoolean(2131034172);
        getResources().getBoolean(2131034149);
        profile = SharedPreferencesUtil.getProfile(this);
        periodicTaskRunner = new MultiHandler();

        // Extras are optional. Without them paymentType stays null and is filled from the first
        // allowed service further on.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            paymentType = bundle.getString("PAYMENT_TYPE");
        }

        allowedServices = new ArrayList();
        if (this.profile != null && this.profile.getParams() != null &&
                this.profile.getParams().getAuthorizedServices() != null) {
            for (ServiceItem item : (List<ServiceItem>) profile.getParams().getAuthorizedServices()) {
                boolean hasType = false;
                // A missing isActive value counts as enabled; only an explicit false excludes the
                // service.
                boolean isEnabled = item.getIsActive() == null || item.getIsActive();
                String type = item.getIden();
                if (!TextUtils.isEmpty(type)) {
                    TransactionType transactionType = TransactionType.parse(type);
                    if (type != null && transactionType != null) {
                        // Transaction types this screen handles, created on first use
                        if (CharArrays.orgPaymentTypes == null) {
                            CharArrays.orgPaymentTypes = Arrays.asList(new TransactionType[]{TransactionType.ORG_ACCOUNT_TRANSFER,
                                    TransactionType.ORG_DIRECT_DEBIT});
                        }
                        // Only ORG_ACCOUNT_TRANSFER and ORG_DIRECT_DEBIT count. For example, a
                        // service whose iden parses to another type, or does not parse, is left
                        // out even if it is active.
                        hasType = CharArrays.orgPaymentTypes.contains(transactionType);
                    }
                }
                if (hasType && isEnabled) {
                    allowedServices.add(item);
                }
            }
        }

        // An intent value takes priority. Without one, the first allowed service decides the type,
        // and with no allowed service paymentType stays empty and no pickers are wired.
        if (TextUtils.isEmpty(paymentType) && !allowedServices.isEmpty()) {
            paymentType = ((ServiceItem) allowedServices.get(0)).getIden();
        }

        profile = SharedPreferencesUtil.getProfile(this);
        if (this.profile != null && this.profile.getParams() != null) {
            authorizedServices = ServiceItem.getKeyValueAuthorized(this.profile);
        }

        ((TextView) binding.section.titleView).setText(2131952407);
        ((ImageView) binding.section.imageView).setOnClickListener(new OrganizationPaymentClickListener(this, 0));
        // The service name replaces the default title only when the type has a non-empty name in
        // authorizedServices and the resource flag is off. Locale.ROOT keeps the upper-casing
        // independent of the device language.
        if (!TextUtils.isEmpty(paymentType) && authorizedServices != null && !TextUtils.isEmpty((CharSequence) authorizedServices.get(paymentType)) && !getResources().getBoolean(2131034180)) {
            ((TextView) binding.section.titleView).setText(((String) authorizedServices.get(paymentType)).toUpperCase(Locale.ROOT));
        }

        // Starts with the currency picker enabled and shown with its icon; the locked look is only
        // applied by a later call with true.
        setCurrencyFieldLocked(false);
        binding.secondLabel.setOnClickListener(new ClickListenerWrapper(new ActionRunnable(15, this)));
        accounts = new ArrayList();
        ArrayList items = AmaMobileApplication.items;
        // The application-wide list may be null, which leaves accounts empty.
        if (items != null) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                AccountBalance accountBalance = (AccountBalance) it.next();
                if (accountBalance.getAccount().getPayAuthorized() != null && accountBalance.getAccount().getPayAuthorized()) {
                    accounts.add(accountBalance);
                }
            }
        }

        currencies = new ArrayList();
        if (this.profile != null && this.profile.getParams() != null && this.profile.getParams().getCurrencies() != null && !this.profile.getParams().getCurrencies().isEmpty()) {
            currencies.addAll(this.profile.getParams().getCurrencies());
        }
        // With no payment type, this whole setup is skipped, including the first
        // selectDefaultCurrency call.
        if (!TextUtils.isEmpty(paymentType)) {
            selectedTargetId = null;
            ((ClickToSelectEditText) binding.fourthPicker).setText("");
            binding.fourthLabel.setText(getString(2131952407));
            TransactionType transactionType = TransactionType.parse(paymentType);
            if (transactionType != null) {
                switch (transactionType) {
                    case ORG_ACCOUNT_TRANSFER:
                        // Old listeners are dropped first so that handlers from another type's
                        // setup do not stay on the pickers.
                        clearFieldListeners();
                        showTransferRows();
                        binding.firstLabel.setText(2131952064);
                        ((ClickToSelectEditText) binding.secondPicker).setItemsWithAdapter(accounts, new DetailAdapter(this, accounts, useCompactLayout));
                        ((ClickToSelectEditText) binding.secondPicker).setOnClickListener(new OrganizationPaymentClickListener(this, 1));
                        ((ClickToSelectEditText) binding.secondPicker).setDialogTitle(getString(2131952064));
                        ((ClickToSelectEditText) binding.secondPicker).setOnItemSelectedListener(new OrganizationPaymentSelectionListener(this, 0));
                        // The label text is shown in fourthLabel and also passed to the
                        // fifthPicker listener.
                        String accountTransferTo = getString(2131952462);
                        binding.fourthLabel.setText(accountTransferTo);
                        ((ClickToSelectEditText) binding.fifthPicker).setOnClickListener(new OrganizationPaymentOptionClickListener(this, accountTransferTo, REQUEST_CODE));
                        binding.thirdLabel.setText(2131951942);
                        ((ClickToSelectEditText) binding.fourthPicker).setDialogTitle(getString(2131951942));
                        ((ClickToSelectEditText) binding.fourthPicker).setOnItemSelectedListener(new OrganizationPaymentLoadListener(this, REQUEST_CODE));
                        holderId = this.profile.getWalletholder().getIden();
                        break;
                    // Direct debit uses the same pickers as a transfer, with flag 1 or other
                    // values in place of the transfer's, and different labels, including
                    // secondLabel.
                    case ORG_DIRECT_DEBIT:
                        clearFieldListeners();
                        showTransferRows();
                        binding.firstLabel.setText(2131952464);
                        ((ClickToSelectEditText) binding.secondPicker).setItemsWithAdapter(accounts, new DetailAdapter(this, accounts, useCompactLayout));
                        ((ClickToSelectEditText) binding.secondPicker).setOnClickListener(new OrganizationPaymentClickListener(this, 2));
                        ((ClickToSelectEditText) binding.secondPicker).setDialogTitle(getString(2131952464));
                        ((ClickToSelectEditText) binding.secondPicker).setOnItemSelectedListener(new OrganizationPaymentSelectionListener(this, 1));
                        String to = getString(2131952463);
                        binding.fourthLabel.setText(to);
                        ((ClickToSelectEditText) binding.fifthPicker).setOnClickListener(new OrganizationPaymentOptionClickListener(this, to, 1));
                        binding.thirdLabel.setText(2131952466);
                        ((ClickToSelectEditText) binding.fourthPicker).setOnClickListener(new OrganizationPaymentClickListener(this, 3));
                        ((ClickToSelectEditText) binding.fourthPicker).setDialogTitle(getString(2131952466));
                        ((ClickToSelectEditText) binding.fourthPicker).setOnItemSelectedListener(new OrganizationPaymentLoadListener(this, 1));
                        binding.secondLabel.setText(2131952465);
                        holderId = this.profile.getWalletholder().getIden();
                        break;
                    default:
                        break;
                }
            } else {
                // An iden that does not parse as a transaction type only shows a toast. No pickers
                // are wired, but a default currency is still chosen next.
                Toast.makeText(this, getString(2131952186), Toast.LENGTH_SHORT).show();
            }
            // At this point selectedAccountId is still null, so this picks the first profile
            // currency with pickAccount true. That may already select an account in that currency
            // before the stored wallet is checked below.
            selectDefaultCurrency();
        }

        WalletAccount currentWallet = SharedPreferencesUtil.getCurrentWallet(this);
        Iterator it2 = this.accounts.iterator();
        // The loop looks for the stored current wallet among the pay-authorized accounts. A match
        // selects it and its currency and overrides any account picked just above; running out of
        // accounts takes the fallback branch.
        while (true) {
            if (!it2.hasNext()) {
                // The stored account is not among the enabled ones
                if (!getResources().getBoolean(2131034178)) {
                    if (this.accounts != null && !this.accounts.isEmpty()) {
                        WalletAccount fallback = ((AccountBalance) this.accounts.get(0)).getAccount();
                        selectedAccountId = fallback.getId();
                        ((ClickToSelectEditText) binding.secondPicker).setText(AppUtils.formatDisplayName(this, fallback));
                        // If the account's currency is not in the profile list, the first listed
                        // currency is used without switching accounts.
                        if (!selectCurrencyForAccount(fallback) && !currencies.isEmpty()) {
                            selectCurrency((Currency) currencies.get(0), false);
                        }
                    } else {
                        // With no pay-authorized account at all, the user is told through a
                        // dialog, and only a currency is preselected.
                        AppUtils.showLinkifiedDialog(this, getString(2131952004), getString(2131952461));
                        if (!currencies.isEmpty()) {
                            selectCurrency((Currency) currencies.get(0), false);
                        }
                    }
                }
                break;
            }
            if (((AccountBalance) it2.next()).getAccount().getId().equals(currentWallet.getId())) {
                selectedAccountId = currentWallet.getId();
                ((ClickToSelectEditText) binding.secondPicker).setText(AppUtils.formatDisplayName(this, currentWallet));
                if (!selectCurrencyForAccount(currentWallet) && !currencies.isEmpty()) {
                    selectCurrency((Currency) currencies.get(0), false);
                }
                break;
            }
        }
        // This only acts when no currency has been set yet, for example when no payment type was
        // set up and the stored wallet was not found.
        selectDefaultCurrency();
        // 8 is View.GONE and 0 is View.VISIBLE. The row follows the same flag that controls the
        // fallback above, and this line overrides what showTransferRows set for it.
        binding.firstRow.setVisibility(!getResources().getBoolean(2131034178) ? 8 : 0);
        if (getResources().getBoolean(2131034137)) {
            EditText amountInput = (EditText) binding.firstInput;
            amountInput.addTextChangedListener(new InputWatcher(2, amountInput));
        }
        // Created last, so startValidation, refreshBalances and refreshAccountDetails only work
        // after onCreate has finished.
        taskHandler = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));
    }

    /**
     * Returns true, after marking the field with an error and moving focus to it, when the value
     * is null or empty. Callers can treat true as "stop here".
     */
    public final boolean showErrorIfEmpty(String value, EditText editText) {
        if (TextUtils.isEmpty(value)) {
            editText.setError(getString(2131952008));
            editText.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Removes both the click and the pre-process listeners from all four pickers.
     */
    public final void clearFieldListeners() {
        ((ClickToSelectEditText) binding.thirdPicker).setOnPreProcessListener(null);
        ((ClickToSelectEditText) binding.thirdPicker).setOnClickListener(null);
        ((ClickToSelectEditText) binding.secondPicker).setOnPreProcessListener(null);
        ((ClickToSelectEditText) binding.secondPicker).setOnClickListener(null);
        ((ClickToSelectEditText) binding.fifthPicker).setOnPreProcessListener(null);
        ((ClickToSelectEditText) binding.fifthPicker).setOnClickListener(null);
        ((ClickToSelectEditText) binding.fourthPicker).setOnPreProcessListener(null);
        ((ClickToSelectEditText) binding.fourthPicker).setOnClickListener(null);
    }

    /**
     * Does nothing once a currency code is set. With an account selected, it picks that account's
     * currency, but only if the profile has the account and currencies has the code. Otherwise
     * nothing is chosen. With no account, it picks the first currency and lets selectCurrency
     * choose a matching account.
     */
    public final void selectDefaultCurrency() {
        if (!TextUtils.isEmpty(selectedCurrencyCode)) {
            return;
        }
        if (!TextUtils.isEmpty(selectedAccountId)) {
            WalletAccount target = AppUtils.findItemById(selectedAccountId, profile);
            if (target != null) {
                Currency forCode = AppUtils.findCountryByCode(target.getCurrency(), currencies);
                if (forCode != null) {
                    selectCurrency(forCode, false);
                    return;
                }
                return;
            }
            return;
        }
        if (!currencies.isEmpty()) {
            selectCurrency((Currency) currencies.get(0), true);
        }
    }

    public final void setCurrencyFieldLocked(boolean disabled) {
        ((ClickToSelectEditText) binding.firstPicker).setEnabled(!disabled);
        if (disabled) {
            // Locked look: a different background, a plain sans-serif typeface and no compound
            // drawables, so no picker icon is shown.
            Drawable background = android.support.v4.media.session.a_2.m(this, 2131231217);
            ((ClickToSelectEditText) binding.firstPicker).setBackground(background);
            ((ClickToSelectEditText) binding.firstPicker).setTypeface(Typeface.SANS_SERIF);
            ((ClickToSelectEditText) binding.firstPicker).setCompoundDrawablesRelative(null, null, null, null);
            return;
        }
        // Unlocked look: the normal background, a text appearance style and an icon at the end
        // position of the field.
        Drawable background = android.support.v4.media.session.a_2.m(this, 2131230910);
        Drawable icon = android.support.v4.media.session.a_2.m(this, 2131231016);
        ((ClickToSelectEditText) binding.firstPicker).setBackground(background);
        ((ClickToSelectEditText) binding.firstPicker).setTextAppearance(this, 2132017699);
        ((ClickToSelectEditText) binding.firstPicker).setCompoundDrawablesRelative(null, null, icon, null);
    }

    /**
     * Linear search returning the first currency whose alphabetic ISO code equals the argument. It
     * returns null when nothing matches or the list is null.
     */
    public static Currency findCurrencyByCode(OrganizationPaymentActivity activity, String str) {
        if (activity.currencies != null) {
            Iterator it = activity.currencies.iterator();
            while (it.hasNext()) {
                Currency currency = (Currency) it.next();
                if (currency.getIsoAlph().equals(str)) {
                    return currency;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Static so that listeners holding the activity can apply a chosen source account. It updates
     * the id, the picker text and the currency, and clears any error. A null balance clears the id
     * and the text but leaves the currency as it is.
     */
    public static void selectSourceAccount(OrganizationPaymentActivity activity, AccountBalance accountBalance) {
        if (accountBalance != null) {
            activity.selectedAccountId = accountBalance.getAccount().getId();
            ((ClickToSelectEditText) activity.binding.secondPicker).setText(AppUtils.formatDisplayName(activity, accountBalance.getAccount()));
            Currency currency = AppUtils.findCountryByCode(accountBalance.getAccount().getCurrency(), activity.currencies);
            // The currency only changes when the account's code is among the profile currencies,
            // and pickAccount is false so the chosen account is not replaced.
            if (currency != null) {
                activity.selectCurrency(currency, false);
            }
            ((ClickToSelectEditText) activity.binding.secondPicker).setError((CharSequence) null);
        } else {
            activity.selectedAccountId = null;
            ((ClickToSelectEditText) activity.binding.secondPicker).setText((CharSequence) null);
        }
    }

    /**
     * Shows and stores the currency, or clears both for null. With pickAccount true, it may also
     * change the source account to one in the new currency.
     */
    public final void selectCurrency(Currency currency, boolean pickAccount) {
        if (currency != null) {
            ((ClickToSelectEditText) binding.firstPicker).setText(currency.getIsoAlph());
            selectedCurrencyCode = currency.getIsoAlph();
            if (pickAccount) {
                // An empty id, or an id the profile does not have, counts as no account and always
                // leads to a search.
                WalletAccount selectedAccount = !TextUtils.isEmpty(selectedAccountId) ? AppUtils.findItemById(selectedAccountId, profile) : null;
                // Switch to an account in the chosen currency unless the current one already fits
                if (selectedAccount == null || (selectedAccount.getPayAuthorized() != null && !selectedAccount.getPayAuthorized()) || !selectedAccount.getCurrency().equals(currency.getIsoAlph())) {
                    List walletAccounts = AppUtils.toWalletAccounts(accounts);
                    WalletAccount walletAccount = AppUtils.findMatchingCountryItem(currency, walletAccounts);
                    // If no pay-authorized account matches the currency, the current account and
                    // its text are left unchanged.
                    if (walletAccount != null) {
                        selectedAccountId = walletAccount.getId();
                        ((ClickToSelectEditText) binding.secondPicker).setText(AppUtils.formatDisplayName(this, walletAccount));
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        ((ClickToSelectEditText) binding.firstPicker).setText((CharSequence) null);
        selectedCurrencyCode = null;
    }

    /**
     * Shows a loading dialog, then sends an organization request flagged as children, not parent
     * and with no org types. The string argument goes into the BiometricCryptoObject together with
     * the dialog and the session callback, which takes over from here.
     */
    public final void startValidation(String str) {
        OrganizationPaymentSessionCallback organizationPaymentSessionCallback = new OrganizationPaymentSessionCallback(this);
        LoadingDialog loadingDialog = LoadingDialog.show(this, getString(2131952187), getString(2131952189));
        OrganizationRequestObj organizationRequestObj = new OrganizationRequestObj();
        organizationRequestObj.markAsChildren();
        organizationRequestObj.clearOrgTypes();
        organizationRequestObj.markNotParent();
        organizationRequestObj.setDeviceId(AppUtils.getLastLoginName(this));
        try {
            this.taskHandler.sendMessage(organizationRequestObj, new BiometricCryptoObject(this, loadingDialog, str, organizationPaymentSessionCallback, 6));
        } catch (ApiException e) {
            loadingDialog.dismiss();
            AppUtils.logoutUser(this, true);
        }
    }

    /**
     * Fetches fresh data for accounts flagged isForceRefresh, but only in the compact layout, and
     * opens the picker's selection dialog afterwards. In the other layout the count stays zero and
     * the dialog opens at once.
     */
    public final void refreshBalances(ArrayList list, ClickToSelectEditText clickToSelectEditText) {
        ArrayList selected = new ArrayList();
        PendingCounter pendingCounter = new PendingCounter();
        synchronized (pendingCounter.lock) {
            // The counter starts at zero and is raised once per selected account before any
            // request is sent. If increments and sends were interleaved, an early callback could
            // bring it to zero and open the dialog while other requests were still pending.
            pendingCounter.count = REQUEST_CODE;
        }
        LoadingDialog loadingDialog = LoadingDialog.show(this, "", getString(2131952187));
        if (useCompactLayout) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AccountBalance accountBalance = (AccountBalance) it.next();
                if (accountBalance.isForceRefresh()) {
                    pendingCounter.increment();
                    selected.add(accountBalance);
                }
            }
        }
        // Nothing to refresh: the dialog opens right away and the loading dialog is closed.
        if (pendingCounter.getCount() == 0) {
            clickToSelectEditText.showSelectionDialog(this);
            loadingDialog.dismiss();
            return;
        }
        Iterator it2 = selected.iterator();
        while (it2.hasNext()) {
            AccountBalance accountBalance = (AccountBalance) it2.next();
            try {
                // Each callback gets the shared counter, the loading dialog and the picker, so
                // whichever response arrives last opens the dialog.
                this.taskHandler.sendTransfer(accountBalance.getAccountId(), AppUtils.getLastLoginName(this), new OrganizationPaymentTransactionCallback(this, accountBalance, pendingCounter, loadingDialog, clickToSelectEditText, REQUEST_CODE));
            } catch (ApiException e) {
                // A request that cannot be sent is counted as finished, so the dialog still opens
                // once the others finish. For example, with 3 accounts and one failure here, the
                // two callbacks bring the count from 2 to 0.
                onRequestFinished(pendingCounter, loadingDialog, clickToSelectEditText);
            }
        }
    }

    /**
     * Synchronized on the activity so that concurrent completions cannot both see zero or skip it.
     * The dialog opens only on the decrement that reaches zero; with a count of 2, the first call
     * leaves 1 and the second opens the dialog.
     */
    public final synchronized void onRequestFinished(PendingCounter pendingCounter, LoadingDialog loadingDialog, ClickToSelectEditText clickToSelectEditText) {
        pendingCounter.decrement();
        if (pendingCounter.getCount() == 0) {
            loadingDialog.dismiss();
            clickToSelectEditText.showSelectionDialog(clickToSelectEditText.getContext());
        }
    }

    /** One account's balance request is done, whatever its outcome (onRequestFinished). */
    public final void applyAccountResult(PendingCounter pendingCounter, LoadingDialog loadingDialog, ClickToSelectEditText clickToSelectEditText) {
        onRequestFinished(pendingCounter, loadingDialog, clickToSelectEditText);
    }

    /**
     * Like refreshBalances, but it does not depend on the layout, uses the account's own id, and
     * reports whether nothing is left pending.
     */
    public final boolean refreshAccountDetails(List list, ClickToSelectEditText clickToSelectEditText) {
        LoadingDialog loadingDialog = LoadingDialog.show(this, "", getString(2131952187));
        // As in refreshBalances, this counter is fully raised before any request starts.
        // It then receives flag 1 instead of REQUEST_CODE.
        PendingCounter pendingCounter = new PendingCounter();
        synchronized (pendingCounter.lock) {
            pendingCounter.count = REQUEST_CODE;
        }
        ArrayList selected = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            AccountBalance accountBalance = (AccountBalance) it.next();
            if (accountBalance.isForceRefresh()) {
                pendingCounter.increment();
                selected.add(accountBalance);
            }
        }
        if (pendingCounter.getCount() == 0) {
            clickToSelectEditText.showSelectionDialog(this);
            loadingDialog.dismiss();
            // True means the dialog was opened directly because no account needed a refresh.
            return true;
        }
        Iterator it2 = selected.iterator();
        while (it2.hasNext()) {
            AccountBalance accountBalance = (AccountBalance) it2.next();
            try {
                this.taskHandler.sendTransfer(accountBalance.getAccount().getId(), AppUtils.getLastLoginName(this), new OrganizationPaymentTransactionCallback(this, accountBalance, pendingCounter, loadingDialog, clickToSelectEditText, 1));
            } catch (ApiException e) {
                onRequestFinished(pendingCounter, loadingDialog, clickToSelectEditText);
            }
        }
        // Usually false, since requests are still pending. It is true only if every send failed
        // here and each failure was already counted down.
        return pendingCounter.getCount() == 0;
    }

    /**
     * Sets or clears the target account and its picker text. The error mark is cleared in both
     * cases.
     */
    public final void selectTargetAccount(AccountBalance accountBalance) {
        if (accountBalance != null) {
            selectedTargetId = accountBalance.getAccount().getId();
            ((ClickToSelectEditText) binding.fourthPicker).setText(AppUtils.formatDisplayName(this, accountBalance.getAccount()));
            ((ClickToSelectEditText) binding.fourthPicker).setError((CharSequence) null);
        } else {
            selectedTargetId = null;
            ((ClickToSelectEditText) binding.fourthPicker).setText((CharSequence) null);
            ((ClickToSelectEditText) binding.fourthPicker).setError((CharSequence) null);
        }
    }

    /**
     * Shows the third and fourth rows and hides the first and second. Both payment types call this
     * after removing the old listeners.
     */
    public final void showTransferRows() {
        binding.secondRow.setVisibility(8);
        binding.firstRow.setVisibility(8);
        binding.thirdRow.setVisibility(0);
        binding.fourthRow.setVisibility(0);
    }

    /**
     * Returns false without changing anything when there is no profile, no params or no currency.
     * Otherwise it selects the first currency whose code equals the account's and returns true, or
     * returns false if none does.
     */
    public final boolean selectCurrencyForAccount(WalletAccount walletAccount) {
        if (this.profile == null || this.profile.getParams() == null || this.currencies == null || this.currencies.isEmpty()) {
            return false;
        }
        for (Currency currency : this.currencies) {
            if (currency.getIsoAlph().equals(walletAccount.getCurrency())) {
                selectCurrency(currency, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the dialog first and then attaches a DialogConfirmAction holding the payment request.
     * withDetails chooses between a full summary message and a header alone with no message.
     */
    public final void showConfirmationDialog(Payment payment, boolean withDetails, PaymentRequest paymentRequest) {
        PasswordChangeDialog passwordChangeDialog = new PasswordChangeDialog(this, 2);
        passwordChangeDialog.show();
        passwordChangeDialog.callback = new DialogConfirmAction(this, passwordChangeDialog, paymentRequest, 5);
        if (withDetails) {
            passwordChangeDialog.setHeader(getString(2131952773));
            StringBuilder sb = new StringBuilder();
            // The service name comes from authorizedServices for the current paymentType.
            sb.append(String.format(getString(2131952627), this.authorizedServices.get(this.paymentType)));
            sb.append("\n");
            // Amount, commission and total lines appear only when the payment has a commission.
            // Each line is grouped and uses the request currency's decimals, followed by the
            // currency text from firstPicker.
            if (payment.getCommission() != null) {
                int decimals = AppUtils.getCurrencyDecimals(this, paymentRequest.getCurrency());
                // The request amount must be a numeric string; Double.parseDouble throws
                // NumberFormatException otherwise.
                Double valueOf = Double.valueOf(Double.parseDouble(paymentRequest.getAmount()));
                MoneyAmount moneyAmount = new MoneyAmount(valueOf.doubleValue());
                moneyAmount.grouping = true;
                moneyAmount.setDecimals(decimals);
                String moneyString = moneyAmount.toDisplayString();
                if (getResources().getBoolean(2131034137)) {
                    moneyString = MoneyAmount.formatAmount(this, moneyString);
                }
                StringFormatter.appendFormatted(getString(2131951693), new Object[]{moneyString}, sb, " ");
                sb.append(((ClickToSelectEditText) binding.firstPicker).getText());
                sb.append("\n");
                double doubleValue = payment.getCommission().doubleValue();
                MoneyAmount moneyAmount2 = new MoneyAmount(doubleValue);
                moneyAmount2.grouping = true;
                moneyAmount2.setDecimals(decimals);
                String moneyString2 = moneyAmount2.toDisplayString();
                if (getResources().getBoolean(2131034137)) {
                    moneyString2 = MoneyAmount.formatAmount(this, moneyString2);
                }
                StringFormatter.appendFormatted(getString(2131951818), new Object[]{moneyString2}, sb, " ");
                sb.append(((ClickToSelectEditText) binding.firstPicker).getText());
                sb.append("\n");
                // Total = commission + requested amount. For example, an amount of "100" and a
                // commission of 2.5 give 102.5, shown with the currency's decimals.
                double parseDouble = payment.getCommission().doubleValue() + Double.parseDouble(paymentRequest.getAmount());
                MoneyAmount moneyAmount3 = new MoneyAmount(parseDouble);
                moneyAmount3.grouping = true;
                moneyAmount3.setDecimals(AppUtils.getCurrencyDecimals(this, paymentRequest.getCurrency()));
                String moneyString3 = moneyAmount3.toDisplayString();
                if (getResources().getBoolean(2131034137)) {
                    moneyString3 = MoneyAmount.formatAmount(this, moneyString3);
                }
                StringFormatter.appendFormatted(getString(2131952694), new Object[]{moneyString3}, sb, " ");
                sb.append(((ClickToSelectEditText) binding.firstPicker).getText());
                sb.append("\n");
            }
            Double exchangeRate = payment.getAcqExchangeRate();
            // The exchange rate line needs a non-null, non-zero rate and both the payment and
            // billing currencies; otherwise it is left out.
            if (exchangeRate != null && exchangeRate.doubleValue() != 0.0d && !TextUtils.isEmpty(payment.getCurrency()) && !TextUtils.isEmpty(payment.getAcqBillingCurrency())) {
                String exchangeRateInText = AppUtils.buildExchangeRateText(this, payment.getCurrency(), payment.getAcqBillingCurrency(), exchangeRate);
                StringFormatter.appendFormatted(getString(2131952024), new Object[]{exchangeRateInText}, sb, " \n");
            }
            Double billingAmount = payment.getAcqBillingAmount();
            if (billingAmount != null) {
                // The billed amount uses the billing currency's decimals and its translated
                // symbol, not the currency chosen in the picker.
                int billDecimals = AppUtils.getCurrencyDecimals(this, payment.getAcqBillingCurrency());
                String currencySymbol = AppUtils.translate(this, payment.getAcqBillingCurrency());
                MoneyAmount moneyAmount4 = new MoneyAmount(billingAmount.doubleValue());
                moneyAmount4.grouping = true;
                moneyAmount4.setDecimals(billDecimals);
                String moneyString4 = moneyAmount4.toDisplayString();
                if (getResources().getBoolean(2131034137)) {
                    moneyString4 = MoneyAmount.formatAmount(this, moneyString4);
                }
                sb.append(String.format(getString(2131951659), moneyString4));
                sb.append(" ");
                sb.append(currencySymbol);
                sb.append("\n");
            }
            if (payment.getReceiverCustomerData() != null) {
                // The formatted customer data is preferred, and the receiver's name is used only
                // when that text is empty. With neither, no receiver line is added.
                String customerName = AppUtils.formatAddressFrom(payment.getReceiverCustomerData());
                if (!TextUtils.isEmpty(customerName)) {
                    StringFormatter.appendFormatted(getString(2131952543), new Object[]{customerName}, sb, "\n");
                } else if (!TextUtils.isEmpty(payment.getReceiverCustomerData().getName())) {
                    StringFormatter.appendFormatted(getString(2131952543), new Object[]{payment.getReceiverCustomerData().getName()}, sb, "\n");
                }
            }
            if (!TextUtils.isEmpty(payment.getAcquirerTrxRef())) {
                StringFormatter.appendFormatted(getString(2131951838), new Object[]{payment.getAcquirerTrxRef()}, sb, "\n");
            }
            passwordChangeDialog.setMessage(sb.toString());
            return;
        }
        // Without details, a different header is shown and the message is cleared.
        passwordChangeDialog.setHeader(getString(2131952772));
        passwordChangeDialog.setMessage(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The periodic task is started here and stopped in onStop under the same resource flag, so
        // starts and stops stay paired across visible periods.
        if (getResources().getBoolean(2131034119)) {
            periodicTaskRunner.startPeriodicTask(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops the task started in onResume so it does not keep running while the screen is not
        // visible.
        if (getResources().getBoolean(2131034119)) {
            periodicTaskRunner.stopPeriodicTask();
        }
    }
}
