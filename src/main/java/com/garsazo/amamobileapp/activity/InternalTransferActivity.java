/*
 * Form for moving money between the user's own accounts. setUpTransfer splits the profile's
 * accounts into targets (pay-authorized) and sources (allowed internal reload, not pay-authorized)
 * and loads the profile's currencies. These fill three pickers: picker1 for the currency, picker2
 * for the source, picker3 for the target. It then preselects a source and target from the current
 * wallet, and selectAccount keeps them consistent: choosing a currency may replace the source or
 * target with an account returned by AppUtils.findMatchingCountryItem. onResume and onStop start
 * and stop the inactivity timer when the autoLogout_enabled resource is true.
 */
package com.garsazo.amamobileapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import java.util.ArrayList;
import java.util.List;

import app.beneficiary.ActionRunnable;
import app.binding.FilterPanelBinding;
import app.binding.RelativeRowBinding;
import app.callback.ResultRouter;
import app.dialogs.TransactionPasswordDialog;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;
import app.form.MultiHandler;
import app.listeners.InputWatcher;
import app.listeners.TransferSelectionListener;
import app.listeners.ViewClickListener;
import app.model.Currency;
import app.model.Profile;
import app.model.WalletAccount;
import app.rules.AppUtils;
import app.ui.list.SummaryAdapter;
import app.wallet.model.BalanceResponse;
import app.clicks.ClickListenerWrapper;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

public class InternalTransferActivity extends BaseActivity {
    public FilterPanelBinding binding;
    /**
     * Holds the profile's Currency entries, not wallet accounts; picker1 lists them and
     * preselection looks currencies up in it.
     */
    public ArrayList<Currency> accounts;
    /**
     * Created at the start of setUpTransfer, which runs inside onCreate, so onResume and onStop
     * find it set.
     */
    public MultiHandler inactivityTimer;
    public TransactionPasswordDialog transferHelper;
    public String memo;
    /**
     * Holds the chosen currency's ISO numeric code; null after selectAccount is called with a null
     * currency.
     */
    public String selectedAccountNumber;
    public TaskHandler apiService;
    /**
     * Source accounts: payAuthorized not TRUE and isAllowInternReload() true.
     */
    public ArrayList<WalletAccount> fromAccounts;
    /**
     * Target accounts: only those whose getPayAuthorized() is TRUE.
     */
    public ArrayList<WalletAccount> toAccounts;
    public Profile profile;
    /**
     * Ids of the chosen source and target; null or empty means none chosen yet, which
     * selectAccount and setUpTransfer test with TextUtils.isEmpty.
     */
    public String fromAccountId;
    public String toAccountId;
    public String amount;

    /**
     * Shows the currency's alphabetic code in picker1 and stores its numeric code. isDestChanged
     * re-checks the current source and isSourceChanged the current target, replacing either one
     * whose currency differs. Account currencies are compared with getIsoNum(), so both must use
     * the same code format.
     */
    public final void selectAccount(Currency selected, boolean isDestChanged, boolean isSourceChanged) {
        if (selected != null) {
            binding.picker1.setText(selected.getIsoAlph());
            selectedAccountNumber = selected.getIsoNum();

            if (isDestChanged) {
                // With an empty fromAccountId there is no current source, so the replacement below
                // is skipped rather than filling an empty source.
                WalletAccount currentSource = !TextUtils.isEmpty(fromAccountId) ?
                        AppUtils.findItemById(fromAccountId, profile) : null;
                // The source is replaced only when it exists, is not pay-authorized and has a
                // different currency. A null payAuthorized counts as not authorized, as in the
                // source list.
                if (currentSource != null && (currentSource.getPayAuthorized() == null ||
                        !currentSource.getPayAuthorized()) && !currentSource.getCurrency().equals(selected.getIsoNum())) {
                    // If findMatchingCountryItem returns null, fromAccountId and picker2 keep
                    // their old values.
                    WalletAccount newSource = AppUtils.findMatchingCountryItem(selected, fromAccounts);
                    if (newSource != null) {
                        fromAccountId = newSource.getId();
                        binding.picker2.setText(AppUtils.formatDisplayName(this, newSource));
                    }
                }
            }

            if (isSourceChanged) {
                WalletAccount currentTarget = !TextUtils.isEmpty(toAccountId) ?
                        AppUtils.findItemById(toAccountId, profile) : null;
                // Replaces the target when none is chosen, when payAuthorized is explicitly FALSE,
                // or when its currency differs; a null payAuthorized here keeps the target.
                // Example: target currency "978" and selected isoNum "840" gives a replacement if
                // a match exists. The null check comes first so getCurrency is never called on a
                // missing target.
                if (currentTarget == null || (currentTarget.getPayAuthorized() != null &&
                        !currentTarget.getPayAuthorized()) || !currentTarget.getCurrency().equals(selected.getIsoNum())) {
                    WalletAccount newTarget = AppUtils.findMatchingCountryItem(selected, toAccounts);
                    if (newTarget != null) {
                        toAccountId = newTarget.getId();
                        binding.picker3.setText(AppUtils.formatDisplayName(this, newTarget));
                    }
                }
            }
        } else {
            // setText(null) clears the picker; the source and target choices are left as they are.
            binding.picker1.setText(null);
            selectedAccountNumber = null;
        }
    }

    /**
     * Returns true when the value is empty, meaning there is an error, after putting the
     * required-field message on editText and focusing it; returns false for any non-empty value.
     */
    public final boolean validateNotEmpty(String inputValue, EditText editText) {
        boolean hasError = false;

        if (TextUtils.isEmpty(inputValue)) {
            editText.setError(getString(com.garsazo.amamobileapp.R.string.error_field_required));
            editText.requestFocus();
            hasError = true;
        }

        return hasError;
    }

    public static final int NO_VALUE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558456, null, false);
        // i always holds the ID of the view being checked, so the exception at the end names the
        // first one missing.
        int i = 2131361877;
        View header = ViewFinder.findChildViewById(view, 2131361877);
        if (header != null) {
            RelativeRowBinding headerBinding = RelativeRowBinding.bind(header);
            i = 2131361926;
            EditText amountInput = (EditText) ViewFinder.findChildViewById(view, 2131361926);
            if (amountInput != null) {
                i = 2131361929;
                if (ViewFinder.findChildViewById(view, 2131361929) != null) {
                    i = 2131362112;
                    ClickToSelectEditText currencyPicker = (ClickToSelectEditText) ViewFinder.findChildViewById(view, 2131362112);
                    if (currencyPicker != null) {
                        i = 2131362115;
                        if (ViewFinder.findChildViewById(view, 2131362115) != null) {
                            i = 2131362148;
                            EditText descriptionInput = (EditText) ViewFinder.findChildViewById(view, 2131362148);
                            if (descriptionInput != null) {
                                i = 2131362149;
                                if (ViewFinder.findChildViewById(view, 2131362149) != null) {
                                    i = 2131362267;
                                    ClickToSelectEditText sourcePicker = (ClickToSelectEditText) ViewFinder.findChildViewById(view, 2131362267);
                                    if (sourcePicker != null) {
                                        i = 2131362269;
                                        if (ViewFinder.findChildViewById(view, 2131362269) != null) {
                                            i = 2131362590;
                                            if (ViewFinder.findChildViewById(view, 2131362590) != null) {
                                                // The cast requires the inflated root to be a
                                                // LinearLayout; any other root type throws
                                                // ClassCastException here.
                                                LinearLayout root = (LinearLayout) view;
                                                // From this lookup on, i is set only in the else
                                                // branches after a lookup fails, so it still names
                                                // the missing view.
                                                TextView submitView = (TextView) ViewFinder.findChildViewById(view, 2131362787);
                                                if (submitView != null) {
                                                    ClickToSelectEditText targetPicker = (ClickToSelectEditText) ViewFinder.findChildViewById(view,
                                                            2131362949);
                                                    if (targetPicker != null) {
                                                        TextView targetLabel = (TextView) ViewFinder.findChildViewById(view, 2131362951);
                                                        if (targetLabel != null) {
                                                            if (ViewFinder.findChildViewById(view, 2131362952) != null) {
                                                                binding = new FilterPanelBinding(root, headerBinding, amountInput,
                                                                        currencyPicker, descriptionInput, sourcePicker, submitView,
                                                                        targetPicker, targetLabel, 1);
                                                                setContentView(root);
                                                                // Must run after the binding is built and set,
                                                                // because setUpTransfer writes straight into the
                                                                // binding's pickers.
                                                                setUpTransfer();
                                                                return;
                                                            }
                                                            i = 2131362952;
                                                        } else {
                                                            i = 2131362951;
                                                        }
                                                    } else {
                                                        i = 2131362949;
                                                    }
                                                } else {
                                                    i = 2131362787;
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
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Fills the pickers once the layout is bound; kept out of onCreate only for readability.
    private void setUpTransfer() {
        // Created before anything else so the timer exists whenever onResume runs.
        inactivityTimer = new MultiHandler();


        profile = SharedPreferencesUtil.getProfile(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BalanceResponse history = (BalanceResponse) bundle.getSerializable("WALLET_HISTORY");
        }


        ((TextView) binding.header.titleView).setText(com.garsazo.amamobileapp.R.string.action_80);
        ((ImageView) binding.header.imageView).setOnClickListener(new ViewClickListener(5, this));
        binding.label1.setOnClickListener(new ClickListenerWrapper(new ActionRunnable(11, this)));

        toAccounts = new ArrayList<>();
        fromAccounts = new ArrayList<>();


        if (profile != null && profile.getParams() != null) {
            // Each account lands in at most one list: pay-authorized ones become targets; the rest
            // become sources only if isAllowInternReload() is true, and all others are left out.
            // The unchecked cast requires getAccounts to hold WalletAccount objects.
            for (WalletAccount acc : (List<WalletAccount>) profile.getParams().getAccounts()) {
                if (acc.getPayAuthorized() != null && acc.getPayAuthorized()) {
                    toAccounts.add(acc);
                } else if (acc.isAllowInternReload()) {
                    fromAccounts.add(acc);
                }
            }
        }

        accounts = new ArrayList<>();
        // When the profile has no currencies, accounts stays an empty list rather than null, so
        // the later isEmpty and findCountryByCode calls still work.
        if (profile != null && profile.getParams() != null && profile.getParams().getCurrencies() != null && !profile.getParams().getCurrencies().isEmpty()) {
            accounts.addAll(profile.getParams().getCurrencies());
        }

        // Each picker gets its list together with a SummaryAdapter over that same list, so picker
        // rows and items line up.
        binding.picker2.setItemsWithAdapter(fromAccounts, new SummaryAdapter(this, fromAccounts));
        binding.picker3.setItemsWithAdapter(toAccounts, new SummaryAdapter(this, toAccounts));
        binding.picker1.setItems(accounts);
        binding.picker2.setDialogTitle(getString(com.garsazo.amamobileapp.R.string.dialog_title_products));
        // picker2 and picker1 use TransferSelectionListener built with 0 and 1; picker3 uses a
        // ResultRouter built with 12.
        binding.picker2.setOnItemSelectedListener(new TransferSelectionListener(this, 0));
        binding.picker3.setDialogTitle(getString(com.garsazo.amamobileapp.R.string.action_beneficiaries));
        binding.picker3.setOnItemSelectedListener(new ResultRouter(12, this));
        binding.picker1.setOnItemSelectedListener(new TransferSelectionListener(this, 1));


        // Preselection matches the current wallet by id: if it is a target it becomes the target
        // and a source is looked up for its currency. Otherwise, if it allows internal reload, it
        // becomes the source and a matching target is looked up.
        WalletAccount currentWallet = SharedPreferencesUtil.getCurrentWallet(this);
        if (currentWallet != null) {
            boolean isInReloadList = false;
            for (WalletAccount walletAccount : toAccounts) {
                if (walletAccount.getId().equals(currentWallet.getId())) {
                    toAccountId = currentWallet.getId();
                    binding.picker3.setText(AppUtils.formatDisplayName(this, currentWallet));

                    WalletAccount matchingFromAccount = AppUtils.findMatchingCountryItem(
                            AppUtils.findCountryByCode(currentWallet.getCurrency(), accounts),
                            fromAccounts);
                    if (matchingFromAccount != null) {
                        fromAccountId = matchingFromAccount.getId();
                        binding.picker2.setText(AppUtils.formatDisplayName(this, matchingFromAccount));
                    }
                    isInReloadList = true;
                    break;
                }
            }

            // Skipped when the wallet was found among the targets, so it never becomes both target
            // and source.
            if (!isInReloadList && currentWallet.isAllowInternReload()) {
                fromAccountId = currentWallet.getId();
                binding.picker2.setText(AppUtils.formatDisplayName(this, currentWallet));

                WalletAccount matchingToAccount = AppUtils.findMatchingCountryItem(
                        AppUtils.findCountryByCode(currentWallet.getCurrency(), accounts),
                        toAccounts);
                if (matchingToAccount != null) {
                    toAccountId = matchingToAccount.getId();
                    binding.picker3.setText(AppUtils.formatDisplayName(this, matchingToAccount));
                }
            }
        }


        // The currency follows the preselected account. With a source, selectAccount(c, false,
        // true) may re-pick the target; with only a target, (c, true, false) may re-pick the
        // source. Example: wallet is a target in "840" and a source matched, so this first branch
        // runs and the target, already in 840, is kept.
        if (!TextUtils.isEmpty(fromAccountId)) {
            WalletAccount preselectedFromAccount = AppUtils.findItemById(fromAccountId, profile);
            if (preselectedFromAccount != null) {
                Currency selectedCurrency = AppUtils.findCountryByCode(preselectedFromAccount.getCurrency(), accounts);
                if (selectedCurrency != null) {
                    selectAccount(selectedCurrency, false, true);
                }
            }
        } else if (!TextUtils.isEmpty(toAccountId)) {
            WalletAccount preselectedToAccount = AppUtils.findItemById(toAccountId, profile);
            if (preselectedToAccount != null) {
                Currency selectedCurrency = AppUtils.findCountryByCode(preselectedToAccount.getCurrency(), accounts);
                if (selectedCurrency != null) {
                    selectAccount(selectedCurrency, true, false);
                }
            }
        } else if (!accounts.isEmpty()) {
            // Reached only when neither account was preselected and at least one currency exists;
            // the first currency is chosen and both source and target may be re-picked.
            selectAccount(accounts.get(0), true, true);
        }

        // When the canUpperCase resource is true, input1 gets an InputWatcher built with 2.
        if (getResources().getBoolean(com.garsazo.amamobileapp.R.bool.canUpperCase)) {
            TextView input1 = binding.input1;
            input1.addTextChangedListener(new InputWatcher(2, input1));
        }

        this.apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onStop checks the same resource, so a timer started here is always stopped there.
        if (getResources().getBoolean(com.garsazo.amamobileapp.R.bool.autoLogout_enabled)) {
            inactivityTimer.startPeriodicTask(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (getResources().getBoolean(com.garsazo.amamobileapp.R.bool.autoLogout_enabled)) {
            inactivityTimer.stopPeriodicTask();
        }
    }
}
