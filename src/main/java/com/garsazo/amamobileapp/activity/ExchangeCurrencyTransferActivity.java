/*
 * Runs a form for moving money between the user's wallet accounts. onCreate binds the inflated
 * layout and fills two wallet pickers with pay-authorized balances from the application-wide item
 * list. It fills the currency picker with the profile's currencies and then preselects the stored
 * current wallet. submitTransfers sends one cancel request for each force-refresh balance and
 * counts them in pendingCount; onRequestDone counts them down, and at zero it closes the loading
 * dialog and opens the selector's dialog. showConfirmation builds the multi-line summary shown in
 * the confirmation dialog from a payment response and the request it answers. A periodic task runs
 * between onResume and onStop when a boolean resource is set.
 */
package com.garsazo.amamobileapp.activity;

import androidx.appcompat.content.res.AppCompatResources;
import app.beneficiary.ActionRunnable;
import app.beneficiary.StringFormatter;

import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.callback.ResponseDispatcher;

import app.listeners.DialogConfirmAction;
import app.listeners.ExchangeClickListener;
import app.listeners.ExchangeCurrencyCallback;
import app.listeners.InputWatcher;

import app.form.MultiHandler;

import app.binding.FilterPanelBinding;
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

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import app.biometric.BiometricCryptoObject;

import wallet.payment.PaymentRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.billing.model.AccountBalance;
import app.ui.list.DetailAdapter;

import app.api.ApiException;

import app.rules.AppUtils;

import app.wallet.MoneyAmount;
import app.wallet.ViewState;

import app.dialogs.LoadingDialog;
import app.dialogs.PasswordChangeDialog;
import app.dialogs.TransactionPasswordDialog;

import app.model.Currency;
import app.model.Profile;
import app.model.ServiceItem;
import app.model.WalletAccount;

import app.payment3.TransactionType;

import payment2.Payment;

import app.wallet.model.BalanceResponse;

import app.clicks.ClickListenerWrapper;

// main exchange/transfer screen for moving funds between wallets
public class ExchangeCurrencyTransferActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public MultiHandler activityTracker;
    public FilterPanelBinding viewBinding;
    public String transferNote;
    public Profile userProfile;
    /**
     * Filled in onCreate only when the stored profile and its params exist, and null otherwise;
     * showConfirmation formats an empty string in its place when it is null.
     */
    public LinkedHashMap accountMap;
    /**
     * Balances whose account has pay authorization set to true; a null authorization flag counts
     * as not authorized. picker2 and picker3 both list this same collection.
     */
    public ArrayList wallets;
    /**
     * Currencies copied from the profile params, left empty when the profile, params or currency
     * list is missing or the list is empty; picker1's items and the currency lookups in onCreate
     * use it.
     */
    public ArrayList destinationList;
    /**
     * Id of the wallet account preselected in onCreate; stays null when no wallet could be
     * preselected.
     */
    public String currencyCode;
    /**
     * Number of cancel requests still outstanding; submitTransfers increments it inside a block
     * synchronized on the activity, and the synchronized onRequestDone decrements it, so both use
     * the same monitor.
     */
    public int pendingCount = 0;
    /**
     * Numeric ISO code of the currency shown in picker1, kept in step with picker1's text by
     * setSelectedAccount.
     */
    public String selectedAccountCode;
    public TransactionPasswordDialog accountInfo;
    public String reference;
    public String memo;
    public TaskHandler apiClient;
    /**
     * Read from a boolean resource in onCreate; when false, submitTransfers collects no items and
     * goes straight to the selector dialog.
     */
    public boolean multiSelectEnabled;

    /**
     * Shows the dialog before filling it and attaches the confirm action with the request in both
     * branches. With z true it sets one header and a message built line by line from the response;
     * with z false it sets another header and clears the message. Each optional line is added only
     * when its data is present, so the message can hold as little as the account line.
     */
    public final void showConfirmation(Payment paymentResponse, boolean z, PaymentRequest response) {
        PasswordChangeDialog confirmDialog = new PasswordChangeDialog(this, 2);
        confirmDialog.show();
        confirmDialog.callback = new DialogConfirmAction(this, confirmDialog, response, 3);
        if (z) {
            confirmDialog.setHeader(getString(2131952773));
            StringBuilder sb = new StringBuilder();
            // First line names the account entry stored under the exchange-transfer intent key.
            sb.append(String.format(getString(2131952627), this.accountMap != null ? this.accountMap.get(TransactionType.EXCHANGE_ACC_TRANSFER.getIntent()) : ""));
            sb.append("\n");
            // The amount, commission and total lines appear only together, and only when the
            // response carries a commission; each ends with the text currently shown in picker1.
            if (paymentResponse.getCommission() != null) {
                // The decimal count for all three amounts comes from getCurrencyDecimals for the
                // request currency.
                int currencyDecimals = AppUtils.getCurrencyDecimals(this, response.getCurrency());
                // Double.parseDouble throws NumberFormatException when the request amount is not a
                // decimal number, so the amount must already be numeric text here.
                MoneyAmount moneyAmount = new MoneyAmount(Double.parseDouble(response.getAmount()));
                moneyAmount.grouping = true;
                moneyAmount.setDecimals(currencyDecimals);
                String displayString = moneyAmount.toDisplayString();
                // When this boolean resource is true, each formatted amount also goes through
                // MoneyAmount.formatAmount; onCreate uses the same resource to attach an
                // InputWatcher to input1.
                if (getResources().getBoolean(2131034137)) {
                    displayString = MoneyAmount.formatAmount(this, displayString);
                }
                StringFormatter.appendFormatted(getString(2131951693), new Object[]{displayString}, sb, " ");
                sb.append(this.viewBinding.picker1.getText());
                sb.append("\n");
                MoneyAmount moneyAmount2 = new MoneyAmount(paymentResponse.getCommission());
                moneyAmount2.grouping = true;
                moneyAmount2.setDecimals(currencyDecimals);
                String displayString2 = moneyAmount2.toDisplayString();
                if (getResources().getBoolean(2131034137)) {
                    displayString2 = MoneyAmount.formatAmount(this, displayString2);
                }
                StringFormatter.appendFormatted(getString(2131951818), new Object[]{displayString2}, sb, " ");
                sb.append(this.viewBinding.picker1.getText());
                sb.append("\n");
                double commissionAmount = paymentResponse.getCommission();
                // The total is recomputed from the request amount plus the commission, e.g. "100"
                // and 2.5 give 102.5. It is then formatted with the same decimal count as the two
                // lines above it.
                double d = Double.parseDouble(response.getAmount()) + commissionAmount;
                MoneyAmount moneyAmount3 = new MoneyAmount(d);
                moneyAmount3.grouping = true;
                moneyAmount3.setDecimals(AppUtils.getCurrencyDecimals(this, response.getCurrency()));
                String displayString3 = moneyAmount3.toDisplayString();
                if (getResources().getBoolean(2131034137)) {
                    displayString3 = MoneyAmount.formatAmount(this, displayString3);
                }
                StringFormatter.appendFormatted(getString(2131952694), new Object[]{displayString3}, sb, " ");
                sb.append(this.viewBinding.picker1.getText());
                sb.append("\n");
            }
            Double acqExchangeRate = paymentResponse.getAcqExchangeRate();
            // The rate line needs a non-null, non-zero rate plus both the response currency and
            // the billing currency; if any one is missing, the line is skipped.
            if (acqExchangeRate != null && acqExchangeRate != 0.0 && !TextUtils.isEmpty(paymentResponse.getCurrency()) && !TextUtils.isEmpty(paymentResponse.getAcqBillingCurrency())) {
                String buildExchangeRateText = AppUtils.buildExchangeRateText(this, paymentResponse.getCurrency(), paymentResponse.getAcqBillingCurrency(), acqExchangeRate);
                StringFormatter.appendFormatted(getString(2131952024), new Object[]{buildExchangeRateText}, sb, " \n");
            }
            // The billing amount uses the billing currency's own decimal count and is followed by
            // that currency's translated name. Unlike the three request amounts, it is not passed
            // through formatAmount.
            Double acqBillingAmount = paymentResponse.getAcqBillingAmount();
            if (acqBillingAmount != null) {
                int currencyDecimals2 = AppUtils.getCurrencyDecimals(this, paymentResponse.getAcqBillingCurrency());
                String translate = AppUtils.translate(this, paymentResponse.getAcqBillingCurrency());
                MoneyAmount moneyAmount4 = new MoneyAmount(acqBillingAmount);
                moneyAmount4.grouping = true;
                moneyAmount4.setDecimals(currencyDecimals2);
                sb.append(String.format(getString(2131951659), moneyAmount4.toDisplayString()));
                sb.append(" ");
                sb.append(translate);
                sb.append("\n");
            }
            if (paymentResponse.getReceiverCustomerData() != null) {
                // Prefers the formatted address and falls back to getName. When both are
                // empty, no address line is added.
                String formatAddressFrom = AppUtils.formatAddressFrom(paymentResponse.getReceiverCustomerData());
                if (!TextUtils.isEmpty(formatAddressFrom)) {
                    StringFormatter.appendFormatted(getString(2131952543), new Object[]{formatAddressFrom}, sb, "\n");
                } else if (!TextUtils.isEmpty(paymentResponse.getReceiverCustomerData().getName())) {
                    StringFormatter.appendFormatted(getString(2131952543), new Object[]{paymentResponse.getReceiverCustomerData().getName()}, sb, "\n");
                }
            }
            // The destination company line is added only when the name is non-empty.
            if (!TextUtils.isEmpty(paymentResponse.getDstCompanyName())) {
                StringFormatter.appendFormatted(getString(2131951838), new Object[]{paymentResponse.getDstCompanyName()}, sb, "\n");
            }
            confirmDialog.setMessage(sb.toString());
            return;
        }
        confirmDialog.setHeader(getString(2131952772));
        confirmDialog.setMessage(null);
    }

    /**
     * Resets pendingCount and shows the loading dialog before anything else. In multi-select mode
     * it gathers the balances flagged for forced refresh, then sends one cancel request for each
     * with the account id and the last login name. Each request also gets a BiometricCryptoObject
     * that holds the dialog and the selector. With nothing gathered, it dismisses the dialog and
     * opens the selector's dialog at once.
     */
    public final void submitTransfers(ArrayList items, ClickToSelectEditText selector) {
        this.pendingCount = 0;
        LoadingDialog loadingDialog = LoadingDialog.show(this, "", getString(2131952187));
        ArrayList pendingItems = new ArrayList<>();
        if (this.multiSelectEnabled) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                AccountBalance item = (AccountBalance) it.next();
                if (item.isForceRefresh()) {
                    // Every item is counted before any request is sent, so pendingCount already
                    // holds the full total when onRequestDone starts counting down.
                    synchronized (this) {
                        this.pendingCount++;
                    }
                    pendingItems.add(item);
                }
            }
        }
        // Zero covers both multi-select being off and no balance being flagged.
        if (this.pendingCount == 0) {
            selector.showSelectionDialog(this);
            loadingDialog.dismiss();
            return;
        }
        Iterator it = pendingItems.iterator();
        while (it.hasNext()) {
            AccountBalance item = (AccountBalance) it.next();
            try {
                this.apiClient.sendCancel(item.getAccountId(),
                        AppUtils.getLastLoginName(this),
                        new BiometricCryptoObject(this, item, loadingDialog, selector));
            } catch (ApiException e) {
                // A request that throws ApiException is counted down at once. For example, with
                // three items and one throwing, the count goes from 3 to 2, and the dialog still
                // closes once the other two are counted down.
                onRequestDone(loadingDialog, selector);
            }
        }
    }

    // decrements pending request count and closes dialog when it reaches zero
    public final synchronized void onRequestDone(LoadingDialog dialog, ClickToSelectEditText selector) {
        // Only the call that brings the count to exactly zero dismisses the dialog and opens the
        // selector's dialog, using the selector's own context.
        this.pendingCount--;
        if (this.pendingCount == 0) {
            dialog.dismiss();
            selector.showSelectionDialog(selector.getContext());
        }
    }

    /**
     * picker1 shows the alphabetic ISO code while the field keeps the numeric one; passing null
     * clears both so they never disagree.
     */
    public final void setSelectedAccount(Currency account) {
        if (account != null) {
            viewBinding.picker1.setText(account.getIsoAlph());
            this.selectedAccountCode = account.getIsoNum();
        } else {
            viewBinding.picker1.setText(null);
            this.selectedAccountCode = null;
        }
    }

    // sets field error if value is empty
    public final boolean validateRequired(String value, EditText field) {
        // Returns true when the value is empty, after marking and focusing the field, and false
        // otherwise, so a caller stops on true.
        if (!TextUtils.isEmpty(value)) {
            return false;
        }
        field.setError(getString(2131952008));
        field.requestFocus();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(2131558449, null, false);
        int id = R.id.header_1;
        View headerView = ViewFinder.findChildViewById(contentView, R.id.header_1);
        if (headerView != null) {
            RelativeRowBinding headerBinding = RelativeRowBinding.bind(headerView);
            id = R.id.input_1;
            EditText input1 = ViewFinder.findChildViewById(contentView, R.id.input_1);
            if (input1 != null) {
                id = R.id.input_label_1;
                LinearLayout inputLabel1 = ViewFinder.findChildViewById(contentView, R.id.input_label_1);
                if (inputLabel1 != null) {
                    id = R.id.picker_1;
                    ClickToSelectEditText picker1 = ViewFinder.findChildViewById(contentView, R.id.picker_1);
                    if (picker1 != null) {
                        id = R.id.picker_1_label;
                        LinearLayout pickerLabel1 = ViewFinder.findChildViewById(contentView, R.id.picker_1_label);
                        if (pickerLabel1 != null) {
                            id = R.id.input_2;
                            EditText input2 = ViewFinder.findChildViewById(contentView, R.id.input_2);
                            if (input2 != null) {
                                id = R.id.input_label_2;
                                LinearLayout inputLabel2 = ViewFinder.findChildViewById(contentView, R.id.input_label_2);
                                if (inputLabel2 != null) {
                                    id = R.id.picker_2;
                                    ClickToSelectEditText picker2 = ViewFinder.findChildViewById(contentView, R.id.picker_2);
                                    if (picker2 != null) {
                                        id = R.id.picker_2_label;
                                        LinearLayout pickerLabel2 = ViewFinder.findChildViewById(contentView, R.id.picker_2_label);
                                        if (pickerLabel2 != null) {
                                            id = R.id.picker_3_label;
                                            LinearLayout pickerLabel3 = ViewFinder.findChildViewById(contentView, R.id.picker_3_label);
                                            if (pickerLabel3 != null) {
                                                LinearLayout root = (LinearLayout) contentView;
                                                id = R.id.text_4;
                                                TextView text4 = ViewFinder.findChildViewById(contentView, R.id.text_4);
                                                if (text4 != null) {
                                                    id = R.id.picker_4;
                                                    ClickToSelectEditText picker4 = ViewFinder.findChildViewById(contentView, R.id.picker_4);
                                                    if (picker4 != null) {
                                                        id = R.id.text_3;
                                                        TextView text3 = ViewFinder.findChildViewById(contentView, R.id.text_3);
                                                        if (text3 != null) {
                                                            id = R.id.picker_3;
                                                            LinearLayout picker3 = ViewFinder.findChildViewById(contentView, R.id.picker_3);
                                                            if (picker3 != null) {
                                                                this.viewBinding = new FilterPanelBinding(root,
                                                                        headerBinding, input1, picker1, input2, picker2, text4, picker4, text3, 0);
                                                                setContentView(root);
                                                                this.activityTracker = new MultiHandler();
                                                                // Read before the pickers get their DetailAdapters,
                                                                // which take this flag.
                                                                this.multiSelectEnabled = getResources().getBoolean(2131034172);
                                                                this.userProfile = SharedPreferencesUtil.getProfile(this);
                                                                if (this.userProfile != null && this.userProfile.getParams() != null) {
                                                                    this.accountMap = ServiceItem.getKeyValueAuthorized(this.userProfile);
                                                                }
                                                                Bundle intentExtras = getIntent().getExtras();
                                                                if (intentExtras != null) {
                                                                    BalanceResponse balanceResponse = (BalanceResponse) intentExtras.getSerializable("WALLET_HISTORY");
                                                                }
                                                                if (getResources().getBoolean(2131034137)) {
                                                                    // Attached only when the same boolean resource that
                                                                    // controls formatAmount in showConfirmation is set.
                                                                    this.viewBinding.input1.addTextChangedListener(new InputWatcher(2, this.viewBinding.input1));
                                                                }
                                                                ((TextView) this.viewBinding.header.titleView).setText(2131952023);
                                                                ((ImageView) this.viewBinding.header.imageView).setOnClickListener(new ExchangeClickListener(this, 0));
                                                                // input2 gets a validator whose state starts
                                                                // invisible and disabled and carries a tag string
                                                                // from resources.
                                                                ViewState state = new ViewState();
                                                                state.visible = false;
                                                                state.tag = getString(2131952128);
                                                                state.enabled = false;
                                                                StringFormatter.addValidator(viewBinding.input2, state);

                                                                // picker1 is disabled and loses its compound
                                                                // drawables, and its value is set from code through
                                                                // setSelectedAccount.
                                                                this.viewBinding.picker1.setEnabled(false);
                                                                Drawable drawable = android.support.v4.media.session.a_2.m(this, 2131231217);
                                                                this.viewBinding.picker1.setBackground(drawable);
                                                                this.viewBinding.picker1.setTypeface(Typeface.SANS_SERIF);
                                                                this.viewBinding.picker1.setCompoundDrawablesRelative(null, null, null, null);
                                                                this.viewBinding.label1.setOnClickListener(new ClickListenerWrapper(new ActionRunnable(10, this)));

                                                                this.wallets = new ArrayList<>();
                                                                // The balances come from the application-wide items
                                                                // list; when that list is null, wallets stays empty.
                                                                ArrayList items = AmaMobileApplication.items;
                                                                if (items != null) {
                                                                    Iterator it = items.iterator();
                                                                    while (it.hasNext()) {
                                                                        AccountBalance balance = (AccountBalance) it.next();
                                                                        WalletAccount account = balance.getAccount();
                                                                        // A null pay-authorization flag is checked first,
                                                                        // because unboxing a null Boolean would throw.
                                                                        if (account.getPayAuthorized() != null && account.getPayAuthorized()) {
                                                                            this.wallets.add(balance);
                                                                        }
                                                                    }
                                                                }
                                                                this.destinationList = new ArrayList<>();
                                                                if (this.userProfile != null && this.userProfile.getParams() != null && this.userProfile.getParams().getCurrencies() != null && !this.userProfile.getParams().getCurrencies().isEmpty()) {
                                                                    this.destinationList.addAll(this.userProfile.getParams().getCurrencies());
                                                                }
                                                                // picker2 and picker3 each get their own
                                                                // DetailAdapter over the same wallets list and
                                                                // multi-select flag.
                                                                this.viewBinding.picker2.setItemsWithAdapter(this.wallets, new DetailAdapter(this, this.wallets, this.multiSelectEnabled));
                                                                this.viewBinding.picker2.setOnClickListener(new ExchangeClickListener(this, 1));
                                                                this.viewBinding.picker2.setDialogTitle(getString(2131952064));

                                                                this.viewBinding.picker2.setOnItemSelectedListener(new ExchangeCurrencyCallback(this, 0));
                                                                this.viewBinding.picker3.setItemsWithAdapter(this.wallets, new DetailAdapter(this, this.wallets, this.multiSelectEnabled));
                                                                this.viewBinding.picker3.setOnClickListener(new ExchangeClickListener(this, 2));
                                                                this.viewBinding.picker3.setDialogTitle(getString(2131951942));
                                                                this.viewBinding.picker3.setOnItemSelectedListener(new ResponseDispatcher(20, this));
                                                                this.viewBinding.picker1.setItems(this.destinationList);
                                                                this.viewBinding.picker1.setOnItemSelectedListener(new ExchangeCurrencyCallback(this, 1));
                                                                // Preselection keeps the stored current wallet when
                                                                // its id is among the authorized wallets. Otherwise
                                                                // it looks for an authorized account matching the
                                                                // stored wallet's currency entry in destinationList,
                                                                // and falls back to the first authorized wallet.
                                                                // Nothing is preselected when no wallet is stored,
                                                                // or when it is not found and wallets is empty.
                                                                // Example: a stored wallet in currency X that is not
                                                                // authorized is swapped for an authorized X account
                                                                // if there is one, else for wallets[0].
                                                                WalletAccount wallet = SharedPreferencesUtil.getCurrentWallet(this);
                                                                if (wallet != null) {
                                                                    boolean walletFound = false;
                                                                    Iterator walletIter = this.wallets.iterator();
                                                                    while (true) {
                                                                        if (!walletIter.hasNext()) {
                                                                            break;
                                                                        }
                                                                        if (((AccountBalance) walletIter.next()).getAccount().getId().equals(wallet.getId())) {
                                                                            walletFound = true;
                                                                            break;
                                                                        }
                                                                    }
                                                                    if (walletFound || !this.wallets.isEmpty()) {
                                                                        if (!walletFound) {
                                                                            Currency walletCountry = AppUtils.findCountryByCode(wallet.getCurrency(), this.destinationList);
                                                                            if (walletCountry != null) {
                                                                                wallet = AppUtils.findMatchingCountryItem(walletCountry, AppUtils.toWalletAccounts(this.wallets));
                                                                            }
                                                                            if (wallet == null) {
                                                                                wallet = ((AccountBalance) this.wallets.get(0)).getAccount();
                                                                            }
                                                                        }
                                                                        this.currencyCode = wallet.getId();
                                                                        this.viewBinding.picker2.setText(AppUtils.formatDisplayName(this, wallet));
                                                                        // The currency picker follows the chosen wallet's
                                                                        // currency only when that currency appears in
                                                                        // destinationList; otherwise picker1 keeps its
                                                                        // previous value.
                                                                        Currency countryEntry = AppUtils.findCountryByCode(wallet.getCurrency(), this.destinationList);
                                                                        if (countryEntry != null) {
                                                                            setSelectedAccount(countryEntry);
                                                                        }
                                                                    }
                                                                }
                                                                // The API client is created last, from the stored
                                                                // base URL; submitTransfers relies on it being set.
                                                                this.apiClient = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));
                                                                return;
                                                            }
                                                            id = R.id.picker_3;
                                                        } else {
                                                            id = R.id.text_3;
                                                        }
                                                    } else {
                                                        id = R.id.picker_4;
                                                    }
                                                } else {
                                                    id = R.id.text_4;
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
        // Reached only when a view lookup above failed; getResourceName turns the tracked id into
        // a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Start and stop read the same boolean resource, so every start in onResume is paired with
        // a stop in onStop.
        if (getResources().getBoolean(2131034119)) {
            this.activityTracker.startPeriodicTask(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (getResources().getBoolean(2131034119)) {
            this.activityTracker.stopPeriodicTask();
        }
    }
}
