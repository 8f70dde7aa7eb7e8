/*
 * Shows a recap of a service's unpaid bills before payment, and reports the payment outcome.
 * onCreate checks the inflated layout and reads the biller, service, bill lists and inquiry data
 * from the Intent. It collects the wallets allowed to pay and preselects one: the current wallet
 * if it is authorized, otherwise the first authorized wallet. That choice is replaced by the first
 * wallet matching the bills' currency when it does not match. The unpaid bills fill a ListView
 * with a blank spacer header and a footer showing their summed due amount and currency.
 * showResultDialog fills a PasswordChangeDialog with beneficiary, amount, commission and total
 * lines on success, or with only a failure header otherwise.
 */
package com.garsazo.amamobileapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.list.RecordListAdapter;
import app.beneficiary.ActionRunnable;
import app.beneficiary.StringFormatter;
import app.binding.FormLayoutBinding2;
import app.binding.ImageRowBinding2;
import app.binding.RelativeRowBinding;
import app.binding.SelectRowBinding;
import app.bill.model.BillPaymentRequest;
import app.bill.model.BillResponse;
import app.callback.ResultRouter;
import app.clicks.ClickListenerWrapper;
import app.dialogs.PasswordChangeDialog;
import app.dialogs.TransactionPasswordDialog;
import app.dispatch2.ViewFinder;
import app.listeners.BillingRecapClickListener;
import app.listeners.DialogConfirmAction;
import app.model.Biller;
import app.model.BillerService;
import app.model.Currency;
import app.model.Profile;
import app.model.ServiceItem;
import app.model.WalletAccount;
import app.wallet.MoneyAmount;
import payment2.Payment;
import app.rules.AppUtils;
import app.form.MultiHandler;
import app.payment3.TransactionType;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class BillingRecapActivity extends BaseActivity
{
    public static final int defaultMode = 0;

    /**
     * A key-value map from ServiceItem.getKeyValueAllServices(profile); showResultDialog reads the
     * beneficiary from it using TransactionType.BILL_PAYMENT.getIntent() as the key.
     */
    public LinkedHashMap billSummary;
    public Biller biller;
    public BillerService service;
    public BillPaymentRequest billList;
    /**
     * Holds only the WalletAccount entries whose payAuthorized flag is non-null and true; it is
     * also the item list of the account dropdown.
     */
    public ArrayList selectableItems;
    public List unpaidBills;
    /**
     * ID of the wallet chosen for payment; it stays null when neither the current wallet nor any
     * selectable item qualifies.
     */
    public String selectedItemId;
    public Profile profile;
    public HashMap inquiryData;
    /**
     * Sum of getDueAmount over unpaidBills, assigned only when that list is non-empty; otherwise
     * it keeps its default of 0.0.
     */
    public double totalAmount;
    public MultiHandler screenTracker;
    public FormLayoutBinding2 binding;
    public ImageRowBinding2 footerBinding;
    public TransactionPasswordDialog pendingAction;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Instantiate the periodic screen tracker
        screenTracker = new MultiHandler();

        // Inflate the layout and look up its required views
        final View root = getLayoutInflater().inflate(2131558441, null, false);
        FormLayoutBinding2 inflated = null;
        // missingId moves to each ID before that view is looked up, so the exception below reports
        // the first view that is missing.
        int missingId = 2131361877;
        final View header = ViewFinder.findChildViewById(root, 2131361877);
        if (header != null) {
            final RelativeRowBinding headerBinding = RelativeRowBinding.bind(header);
            missingId = 2131361984;
            final ImageView iconView = (ImageView) ViewFinder.findChildViewById(root, 2131361984);
            if (iconView != null) {
                missingId = 2131361985;
                final TextView subtitleText = (TextView) ViewFinder.findChildViewById(root, 2131361985);
                if (subtitleText != null) {
                    missingId = 2131361992;
                    final ListView listView = (ListView) ViewFinder.findChildViewById(root, 2131361992);
                    if (listView != null) {
                        missingId = 2131362010;
                        final TextView valueText = (TextView) ViewFinder.findChildViewById(root, 2131362010);
                        if (valueText != null) {
                            missingId = 2131362267;
                            final ClickToSelectEditText inputView = (ClickToSelectEditText) ViewFinder.findChildViewById(root, 2131362267);
                            if (inputView != null) {
                                missingId = 2131362269;
                                final TextInputLayout inputLayout = (TextInputLayout) ViewFinder.findChildViewById(root, 2131362269);
                                if (inputLayout != null) {
                                    missingId = 2131362584;
                                    final TextView hintText = (TextView) ViewFinder.findChildViewById(root, 2131362584);
                                    if (hintText != null) {
                                        missingId = 2131362586;
                                        final LinearLayout actionsLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362586);
                                        if (actionsLayout != null) {
                                            // The root is cast to LinearLayout, so the layout's
                                            // root must be one.
                                            final LinearLayout rootLayout = (LinearLayout) root;
                                            missingId = 2131363007;
                                            final TextView errorText = (TextView) ViewFinder.findChildViewById(root, 2131363007);
                                            if (errorText != null) {
                                                missingId = 2131363010;
                                                final TextView submitText = (TextView) ViewFinder.findChildViewById(root, 2131363010);
                                                if (submitText != null) {
                                                    inflated = new FormLayoutBinding2(rootLayout, headerBinding, iconView, subtitleText,
                                                            listView, valueText, inputView, inputLayout, hintText, actionsLayout,
                                                            errorText, submitText);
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
        if (inflated == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflated;
        setContentView(root);

        this.profile = SharedPreferencesUtil.getProfile(this);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.biller = (Biller) extras.get("BILLER");
            this.service = (BillerService) extras.get("SERVICE");
            this.billList = (BillPaymentRequest) extras.get("W_BILL_LIST");
            // Whether unpaidBills is null or empty decides which of the two branches below builds
            // the list section.
            this.unpaidBills = (List) extras.get("UNPAID_BILLS");
            this.inquiryData = (HashMap) getIntent().getSerializableExtra("INQUIRY_DATA");
        }

        // Load the service icon, falling back to the biller's icon
        if (!TextUtils.isEmpty(service.getIconUrl())) {
            final String iconUrl = service.getIconUrl();
            Picasso.with(this)
                    .load(iconUrl)
                    .placeholder(R.drawable.ic_account)
                    .into((ImageView) binding.imageBinding, null);
        } else if (!TextUtils.isEmpty(biller.getUrl())) {
            final String iconUrl = biller.getUrl();
            Picasso.with(this)
                    .load(iconUrl)
                    .placeholder(R.drawable.ic_account)
                    .into((ImageView) binding.imageBinding, null);
        }

        selectableItems = new ArrayList();
        if (profile != null && profile.getParams() != null) {
            List<WalletAccount> acctList = profile.getParams().getAccounts();
            if (acctList != null && !acctList.isEmpty()) {
                for (WalletAccount item : acctList) {
                    // getPayAuthorized returns a Boolean, so the null check comes before unboxing;
                    // accounts flagged true, false and null leave only the first in the list.
                    if(item.getPayAuthorized() != null && item.getPayAuthorized()) {
                        selectableItems.add(item);
                    }
                }
            }
        }

        // Get the 'key-value' of the transaction summary details
        billSummary = ServiceItem.getKeyValueAllServices(profile);

        // The Account/ Wallet dropdown - associate the spinner with an item list
        ((ClickToSelectEditText) binding.fieldStatus).setItems(selectableItems);
        ((ClickToSelectEditText) binding.fieldStatus).setOnItemSelectedListener(new ResultRouter(5, this));

        final WalletAccount wallet = SharedPreferencesUtil.getCurrentWallet(this);
        // The current wallet is used only if it is authorized to pay; otherwise the first
        // selectable item is used; when there is none, selectedItemId stays null and the field
        // text is left unchanged.
        if (wallet != null && wallet.getPayAuthorized() != null && wallet.getPayAuthorized()) {
            selectedItemId = wallet.getId();
            ((ClickToSelectEditText) binding.fieldStatus).setText(wallet.getDescription());
        } else if (!selectableItems.isEmpty()) {
            selectedItemId = ((WalletAccount) selectableItems.get(0)).getId();
            ((ClickToSelectEditText) binding.fieldStatus).setText(((WalletAccount) selectableItems.get(0)).getDescription());
        }

        // Show the account selector only when it is enabled
        if (getResources().getBoolean(R.bool.enable_service_exclusive)) {
            ((TextInputLayout) binding.fieldCheckbox).setVisibility(View.VISIBLE);
        } else {
            ((TextInputLayout) binding.fieldCheckbox).setVisibility(View.GONE);
            // The no-wallet dialog is shown only when the selector is hidden; when it is visible,
            // an empty list shows no message here.
            if (selectableItems.isEmpty()) {
                // No wallet is allowed to pay: inform the user
                AppUtils.showLinkifiedDialog(this, getString(R.string.no_wallet_selected), getString(R.string.msg_create_wallet_error));
            }
        }

        final TextView bKeyView = (TextView) ((RelativeRowBinding) binding.headerBinding).titleView;
        bKeyView.setText(this.biller != null ? this.biller.getValue() : "");

        final TextView bValueView = binding.fieldNum;
        bValueView.setText(this.service != null ? this.service.getValue() : "");

        if (unpaidBills != null && !unpaidBills.isEmpty()) {
            // The bill count is shown as text, and a size above 1 picks the plural label.
            binding.titleBinding.setText(String.valueOf(unpaidBills.size()));
            binding.fieldError.setText(String.format(getString(R.string.msg_format_unread_bills),
                    getString(unpaidBills.size() > 1 ? R.string.unread_bills_plural : R.string.unread_bills)));

            final RecordListAdapter billAdapter = new RecordListAdapter(this, unpaidBills);
            ((ListView)binding.fieldPrice).setAdapter(billAdapter);

            // Add invisible header row to separate the list item from header section
            final View headerView = new View(this);
            headerView.setBackgroundResource(R.drawable.invisible_layout);
            // setMinimumHeight takes pixels, so the spacer above the first bill is 25 pixels tall.
            headerView.setMinimumHeight(25);

            // Inflate the list item to serve as ListView footer
            final View footer = this.getLayoutInflater().inflate(R.layout.footer_layout2, null, false);
            // The footer uses the same lookup scheme; missingFooterId only moves to the second ID
            // once the first view has been found.
            int missingFooterId = 2131361925;
            final TextView amountView = (TextView) ViewFinder.findChildViewById(footer, 2131361925);
            TextView currencyView = null;
            if (amountView != null) {
                missingFooterId = 2131362110;
                currencyView = (TextView) ViewFinder.findChildViewById(footer, 2131362110);
            }
            // The || covers both failures: when amountView is null, currencyView is never looked
            // up and missingFooterId still holds the first ID.
            if (amountView == null || currencyView == null) {
                String resourceName = footer.getResources().getResourceName(missingFooterId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            footerBinding = new ImageRowBinding2((RelativeLayout) footer, amountView, currencyView, 2);

            // Add the grand sum of all listed bills as the ListView footer
            double grandTotal = 0;
            for (BillResponse item : (List<BillResponse>) this.unpaidBills) {
                // The due amounts are summed as doubles; for example, bills due 1200.5 and 300
                // give a grandTotal of 1500.5, which is stored in totalAmount and shown in the
                // footer.
                grandTotal += item.getDueAmount();
            }
            totalAmount = grandTotal;

            MoneyAmount summary = new MoneyAmount(grandTotal);
            // Only the first bill's currency sets the decimals; a negative result leaves
            // MoneyAmount's default decimals in place.
            int decimals = AppUtils.getCurrencyDecimals(this, ((BillResponse) this.unpaidBills.get(0)).getCurrency());
            if (decimals >= 0) {
                summary.decimals = decimals;
            }
            String amount = summary.toDisplayString();

            ((TextView) footerBinding.titleBinding).setText(amount);

            String alphCurrency = ((BillResponse) unpaidBills.get(0)).getCurrency();
            // The first bill's currency code is looked up in the profile's currency list; the
            // result decides both the wallet check and the footer label.
            final Currency currency = AppUtils.findCountryByCode(alphCurrency, profile.getParams().getCurrencies());
            if (currency != null) {
                WalletAccount acct = null;
                if (!TextUtils.isEmpty(selectedItemId)) {
                    acct = AppUtils.findItemById(selectedItemId, profile);
                }
                // If the current wallet does not match the selected bill currency, then display the first matching wallet
                if (acct == null || ((acct.getPayAuthorized() != null && !acct.getPayAuthorized()) || !acct.getCurrency().equals(currency.getIsoNum()))) {
                    // Get the first compatible item among the available options
                    final WalletAccount nItem = AppUtils.findMatchingCountryItem(currency, selectableItems);
                    // When no selectable wallet matches the currency, the earlier choice and field
                    // text stay as they are.
                    if (nItem != null) {
                        selectedItemId = nItem.getId();
                        ((ClickToSelectEditText) binding.fieldStatus).setText(AppUtils.formatDisplayName(this, nItem));
                    }
                }
                ((TextView) footerBinding.iconBinding).setText(currency.getIsoAlph());
            } else {
                ((TextView) footerBinding.iconBinding).setText(alphCurrency);
            }

            ((ListView)binding.fieldPrice).addHeaderView(headerView);
            ((ListView)binding.fieldPrice).addFooterView((RelativeLayout) footerBinding.root);
            ((LinearLayout) binding.hintView).setVisibility(View.VISIBLE);
        } else {
            // Display an empty list view
            binding.titleBinding.setText("0");
            // The empty case always shows "0" with the singular label.
            binding.fieldError.setText(String.format(getString(R.string.msg_format_unread_bills), getString(R.string.unread_bills)));

            // The root layout of this binding becomes the ListView's empty view, and the hint view
            // is made invisible, so it cannot be tapped.
            final SelectRowBinding emptyViewBinding = SelectRowBinding.bind(this.getLayoutInflater());
            ((ListView)binding.fieldPrice).setEmptyView(emptyViewBinding.rootLayout);
            ((LinearLayout) binding.hintView).setVisibility(View.INVISIBLE);
        }

        ((ImageView) ((RelativeRowBinding) binding.headerBinding).imageView).setOnClickListener(new BillingRecapClickListener(this, 0));

        // The hint view's click runs ActionRunnable mode 6 through ClickListenerWrapper, while the
        // header image and fieldMessage use BillingRecapClickListener modes 0 and 1.
        binding.hintView.setOnClickListener(new ClickListenerWrapper(new ActionRunnable(6, this)));

        binding.fieldMessage.setOnClickListener(new BillingRecapClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The same boolean resource gates start here and stop in onStop, keeping the two calls
        // paired.
        if (getResources().getBoolean(R.bool.is_session_timeout_enabled)) {
            // Start the screen timeout timer
            screenTracker.startPeriodicTask(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        if (getResources().getBoolean(R.bool.is_session_timeout_enabled)) {
            // Stop the screen timeout timer
            screenTracker.stopPeriodicTask();
        }
    }

    // Show the outcome of the bill payment
    public final void showResultDialog(final Payment response, final boolean result, BillPaymentRequest paymentRequest) {
        // The dialog is shown before its callback is set; DialogConfirmAction receives this
        // activity, the dialog and the payment request.
        final PasswordChangeDialog dialog = new PasswordChangeDialog(this, 2);
        dialog.show();
        dialog.callback = new DialogConfirmAction(this, dialog, paymentRequest, 0);

        if (result) {
            dialog.setHeader(getString(R.string.success_transaction));

            // The body content
            final StringBuilder message = new StringBuilder();

            // Set bill payment recipient
            final String billPayment = (String) billSummary.get(TransactionType.BILL_PAYMENT.getIntent());
            // The beneficiary line is skipped when billSummary has no non-empty entry for the bill
            // payment key.
            if (!TextUtils.isEmpty(billPayment)) {
                StringFormatter.appendFormatted(getString(R.string.beneficiary_format_field), new Object[]{billPayment}, message, "\n");
            }

            final String srcCurrency = response.getCurrency();
            // An amount of exactly 0 leaves out the amount line, while the commission and total
            // lines below depend only on whether a commission is present.
            if (response.getAmount() != 0) {
                MoneyAmount amount = new MoneyAmount(response.getAmount());
                // Set the number of decimals based on the currency
                int decimals = AppUtils.getCurrencyDecimals(this, srcCurrency);
                amount.setDecimals(decimals);

                String conversion = amount.toDisplayString();
                // Append decimal separator, if configured to format the amount value
                if (this.getResources().getBoolean(R.bool.enable_decimal_separator)) {
                    // formatAmount runs on the string that toDisplayString already produced, and
                    // only when the enable_decimal_separator resource is true.
                    conversion = MoneyAmount.formatAmount(this, conversion);
                }

                // Set the amount value
                message.append(String.format(getString(R.string.amount_format_field), conversion))
                        .append(" ")
                        .append(AppUtils.translate(this, srcCurrency))
                        .append("\n");
            }

            // The commission and total lines are added only when a commission is present
            if (response.getCommission() != null) {
                // The commission is boxed and may be null, which is why it is tested before this
                // block; a zero commission still produces commission and total lines.
                MoneyAmount amount = new MoneyAmount(response.getCommission());
                // Set the number of decimals based on the currency
                int decimals = AppUtils.getCurrencyDecimals(this, srcCurrency);
                amount.setDecimals(decimals);

                String conversion = amount.toDisplayString();
                // Append decimal separator, if configured to format the amount value
                if (this.getResources().getBoolean(R.bool.enable_decimal_separator)) {
                    conversion = MoneyAmount.formatAmount(this, conversion);
                }

                // Set the commission amount value
                message.append(String.format(getString(R.string.label_format_commission), conversion))
                        .append(" ")
                        .append(AppUtils.translate(this, srcCurrency))
                        .append("\n");

                // The total is the commission plus the amount
                double amt = (double)response.getCommission() + response.getAmount();

                amount = new MoneyAmount(amt);
                // Set the number of decimals based on the currency
                decimals = AppUtils.getCurrencyDecimals(this, srcCurrency);
                amount.setDecimals(decimals);

                conversion = amount.toDisplayString();
                // Append decimal separator, if configured to format the amount value
                if (this.getResources().getBoolean(R.bool.enable_decimal_separator)) {
                    conversion = MoneyAmount.formatAmount(this, conversion);
                }

                // Set the total amount value
                message.append(String.format(getString(R.string.total_format_label), conversion))
                        .append(" ")
                        .append(AppUtils.translate(this, srcCurrency))
                        .append("\n");
            }
            dialog.setMessage(message.toString());
        } else {
            dialog.setHeader(getString(R.string.failed_transaction));
            // On failure nothing is read from response, and the message is cleared with null under
            // the failure header.
            dialog.setMessage(null);
        }
    }
}
