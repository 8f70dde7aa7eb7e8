/*
 * Splits the bills in billRequest into unpaid ones (`bills`) and the rest (`otherBills`), then
 * fills two panels from them. Each panel shows a summed amount, the first bill's due date, and
 * details parsed from that bill's JSON description by buildBillDetails. The unpaid panel also
 * pre-fills an editable amount field, whole-numbered for listed billers. The rest of onViewCreated
 * wires the account selector and picks the paying wallet into `reference` with the same rules as
 * BillListFragment. onCreateView must run first, because inflateBinding creates `binding`, which
 * every later step reads.
 */
package com.garsazo.amamobileapp.fragment;

import binding.BillListWecashBinding;

import app.bill.model.BillResponse;

import app.billing.model.OfferInfo;
import app.billing.model.SubscriberBillInfo;

import app.dispatch2.ViewFinder;

import app.form.MultiHandler;

import app.fragments.BillFragmentBase;

import app.listeners.InputWatcher;
import app.listeners.ViewClickListener;

import app.model.Currency;
import app.model.WalletAccount;

import app.rules.AppUtils;

import app.ui.list.SummaryAdapter;

import app.wallet.MoneyAmount;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import com.google.gson.Gson;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillListWecashFragment extends BillFragmentBase {

    public BillListWecashBinding binding;
    /**
     * Holds bills not flagged unpaid, while the inherited bills field holds the unpaid ones; both
     * lists are rebuilt on every onViewCreated.
     */
    public ArrayList otherBills = null;
    public double total;

    @Override
    public final double sumSelectedAmounts(ArrayList items) {
        return this.total;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Click handling for the confirm view goes through a ViewClickListener with code 16.
        this.binding.confirmButton.setOnClickListener(new ViewClickListener(16, this));
        // Fresh lists replace anything the base class put in bills, so only this partition is seen
        // by the code below.
        this.bills = new ArrayList();
        this.otherBills = new ArrayList();
        // Bills flagged unpaid form the payable list, the rest are shown as a summary
        for (BillResponse bill : (List<BillResponse>) this.billRequest.getBillList()) {
            if (bill.isUnpaid()) {
                this.bills.add(bill);
                continue;
            }
            this.otherBills.add(bill);
        }
        // With no bills at all, onSecondaryAction is called and neither panel is filled; the
        // account selector setup below still runs.
        if (this.bills.isEmpty() && this.otherBills.isEmpty()) {
            this.interactionListener.onSecondaryAction();
        } else {
            String dueAmountString;
            if (this.otherBills != null && !this.otherBills.isEmpty()) {
                // Null due amounts are skipped, e.g. 12.5, null and 7.25 sum to 19.75.
                double dueAmount = 0.0;
                for (Object bill : this.otherBills) {
                    if (((BillResponse)bill).getDueAmount() != null) {
                        dueAmount += ((BillResponse)bill).getDueAmount();
                    }
                }

                // Only the first bill of the group supplies currency, due date and description,
                // and the whole sum is labelled with that bill's currency.
                BillResponse billResponse = (BillResponse) this.otherBills.get(0);
                // The panel is hidden only when all three fields are absent; otherwise each absent
                // field hides just its own row.
                if (TextUtils.isEmpty(billResponse.getCurrency()) && TextUtils.isEmpty(billResponse.getDescription()) && billResponse.getDueTime() == null) {
                    this.binding.unpaidContainer.setVisibility(8);
                } else {
                    String dueDateString;
                    if (!TextUtils.isEmpty(billResponse.getCurrency())) {
                        String currencyName = AppUtils.translate(this.getContext(), billResponse.getCurrency());
                        MoneyAmount money = new MoneyAmount(dueAmount);
                        // The decimal count comes from getCurrencyDecimals for the bill
                        // currency.
                        money.setDecimals(AppUtils.getCurrencyDecimals(this.getContext(), billResponse.getCurrency()));
                        dueAmountString = money.toDisplayString();
                        // This boolean resource switches on an extra formatAmount pass over the
                        // display string; the same resource gates every amount shown here, the
                        // lines in buildBillDetails and the input watcher at the end.
                        if (this.getResources().getBoolean(2131034137)) {
                            dueAmountString = MoneyAmount.formatAmount(this.getActivity(), dueAmountString);
                        }
                        this.binding.summaryAmount.setText(dueAmountString + " " + currencyName);
                    } else {
                        this.binding.summaryContainer.setVisibility(8);
                    }
                    if (billResponse.getDueTime() != null) {
                        dueDateString = AppUtils.formatDate(billResponse.getDueTime());
                        this.binding.dueDateText.setText(dueDateString);
                    } else {
                        this.binding.dueDateContainer.setVisibility(8);
                    }
                    if (!TextUtils.isEmpty(billResponse.getDescription())) {
                        try {
                            // Any exception from parsing the JSON or building the text hides the
                            // info row; isHideAmount set to true hides the amount row instead.
                            SubscriberBillInfo subscriberBillInfo = (SubscriberBillInfo)new Gson().fromJson(billResponse.getDescription(), SubscriberBillInfo.class);
                            dueDateString = this.buildBillDetails(subscriberBillInfo, billResponse);
                            this.binding.infoText.setText(dueDateString);
                            if (subscriberBillInfo.isHideAmount()) {
                                this.binding.summaryContainer.setVisibility(8);
                            }
                        } catch (Exception e) {
                            this.binding.infoContainer.setVisibility(8);
                        }
                    } else {
                        this.binding.infoContainer.setVisibility(8);
                    }
                }
            } else {
                this.binding.unpaidContainer.setVisibility(8);
            }
            // The unpaid panel shows the summed total, the first unpaid bill's due date and
            // details, and pre-fills the amount to pay.
            if (this.bills != null && !this.bills.isEmpty()) {
                double dueAmount = 0.0;
                for (Object item : this.bills) {
                    if (((BillResponse)item).getDueAmount() != null) {
                        dueAmount += ((BillResponse)item).getDueAmount();
                    }
                }

                BillResponse dueDate = (BillResponse) this.bills.get(0);
                if (dueDate.getDueTime() != null) {
                    String dueDateString = AppUtils.formatDate(dueDate.getDueTime());
                    this.binding.otherDueDateText.setText(dueDateString);
                } else {
                    this.binding.otherDueDateContainer.setVisibility(8);
                }
                if (!TextUtils.isEmpty(dueDate.getDescription())) {
                    try {
                        SubscriberBillInfo billInfo = (SubscriberBillInfo)new Gson().fromJson(dueDate.getDescription(), SubscriberBillInfo.class);
                        dueAmountString = this.buildBillDetails(billInfo, dueDate);
                        this.binding.otherInfoText.setText(dueAmountString);
                        if (billInfo.isHideAmount()) {
                            this.binding.paidDetailsContainer.setVisibility(8);
                        }
                    } catch (Exception e) {
                        this.binding.otherInfoContainer.setVisibility(8);
                    }
                } else {
                    this.binding.otherInfoContainer.setVisibility(8);
                }
                // The currency name and decimal count both come from the first unpaid bill.
                String currencyName = AppUtils.translate(this.getActivity(), dueDate.getCurrency());
                MoneyAmount dueMoneyString = new MoneyAmount(dueAmount);
                dueMoneyString.setDecimals(AppUtils.getCurrencyDecimals(this.getContext(), dueDate.getCurrency()));
                dueAmountString = dueMoneyString.toDisplayString();
                if (this.getResources().getBoolean(2131034137)) {
                    dueAmountString = MoneyAmount.formatAmount(this.getActivity(), dueAmountString);
                }
                // The total label uses MoneyAmount's default grouping, while the editable amount
                // below has grouping turned off.
                this.binding.totalAmountText.setText(dueAmountString + " " + currencyName);
                MoneyAmount moneyAmount;
                // Listed billers only accept whole amounts
                if (this.biller != null && Arrays.asList(this.getResources().getStringArray(2130903096)).contains(this.biller.getBillerRef())) {
                    this.binding.amountField.setInputType(2);
                    dueAmount = Math.ceil(dueAmount);
                    moneyAmount = new MoneyAmount(dueAmount);
                    moneyAmount.grouping = false;
                    moneyAmount.setDecimals(0);
                } else {
                    moneyAmount = new MoneyAmount(dueAmount);
                    moneyAmount.grouping = false;
                    moneyAmount.setDecimals(AppUtils.getCurrencyDecimals(this.getContext(), dueDate.getCurrency()));
                }

                // A sum of zero leaves the field empty for the user to type; rounding up never
                // turns 0.0 into another value.
                if (dueAmount != 0.0) {
                    dueAmountString = moneyAmount.toDisplayString();
                    if (this.getResources().getBoolean(2131034137)) {
                        dueAmountString = MoneyAmount.formatAmount(this.getActivity(), dueAmountString);
                    }
                    this.binding.amountField.setText(dueAmountString);
                }
                // dateInput receives the currency name, not a date.
                this.binding.dateInput.setText(currencyName);
            } else {
                // Without unpaid bills the whole paidContainer panel is hidden.
                this.binding.paidContainer.setVisibility(8);
            }
        }

        // The selector offers the accounts in selectedBills, and selections are handled by a
        // MultiHandler with code 9.
        this.binding.accountSelector.setItemsWithAdapter(this.selectedBills, new SummaryAdapter(this.getContext(), this.selectedBills));
        this.binding.accountSelector.setOnItemSelectedListener(new MultiHandler(9, this));
        // The stored wallet is used only when payAuthorized is exactly TRUE, otherwise the first
        // account; unlike BillListFragment, both branches display formatDisplayName.
        WalletAccount selectedWallet = SharedPreferencesUtil.getCurrentWallet(this.getContext());
        if (selectedWallet != null && Boolean.TRUE.equals(selectedWallet.getPayAuthorized())) {
            this.reference = selectedWallet.getId();
            this.binding.accountSelector.setText(AppUtils.formatDisplayName(this.getContext(), selectedWallet));
        } else if (!this.selectedBills.isEmpty()) {
            this.reference = ((WalletAccount) this.selectedBills.get(0)).getId();
            this.binding.accountSelector.setText(AppUtils.formatDisplayName(this.getContext(), (WalletAccount) this.selectedBills.get(0)));
        }

        // The selector row is shown (0, VISIBLE) or hidden (8, GONE) by a boolean resource; when
        // it is hidden and there are no accounts, a dialog built from two string resources is
        // shown, but setup continues.
        if (this.getResources().getBoolean(2131034178)) {
            this.binding.selectorContainer.setVisibility(0);
        } else {
            this.binding.selectorContainer.setVisibility(8);
            if (this.selectedBills.isEmpty()) {
                String balanceString = this.getString(2131952004);
                String errorMsg = this.getString(2131952461);
                AppUtils.showLinkifiedDialog(this.getContext(), balanceString, errorMsg);
            }
        }
        // Prefer a wallet whose currency matches the bill's currency
        if (this.bills != null && !this.bills.isEmpty() && !TextUtils.isEmpty(((BillResponse) this.bills.get(0)).getCurrency())) {
            Currency billCountry = AppUtils.findCountryByCode(((BillResponse) this.bills.get(0)).getCurrency(), this.customerData.getParams().getCurrencies());
            if (billCountry != null && this.getResources().getBoolean(2131034149)) {
                WalletAccount defaultWallet2 = null;
                if (!TextUtils.isEmpty(this.reference)) {
                    defaultWallet2 = AppUtils.findItemById(this.reference, this.customerData);
                }
                // The pick is replaced when it is missing, its payAuthorized is explicitly false,
                // or its currency differs from the bill currency's ISO number; a null
                // payAuthorized alone keeps it.
                if (defaultWallet2 == null || (defaultWallet2.getPayAuthorized() != null && !defaultWallet2.getPayAuthorized() || !defaultWallet2.getCurrency().equals(billCountry.getIsoNum()))) {
                    WalletAccount matchingWallet2 = AppUtils.findMatchingCountryItem(billCountry, this.selectedBills);
                    if (matchingWallet2 != null) {
                        this.reference = matchingWallet2.getId();
                        this.binding.accountSelector.setText(AppUtils.formatDisplayName(this.getActivity(), matchingWallet2));
                    }
                }
            }
        }
        // The watcher is added only when formatting is on, so typed amounts get the same treatment
        // as the pre-filled value.
        if (this.getResources().getBoolean(2131034137)) {
            EditText fromBalance = this.binding.amountField;
            fromBalance.addTextChangedListener(new InputWatcher(2, fromBalance));
        }
    }

    /**
     * Builds newline-separated lines with labels from string resources: balance, highest and
     * lowest payable amounts and subscriber name when present, then tab-indented offer id, name
     * and expiry for each subscriber detail.
     */
    public final String buildBillDetails(SubscriberBillInfo subscriberBillInfo, BillResponse bill) {
        StringBuilder sb = new StringBuilder();
        boolean hasContent = false;
        if (!TextUtils.isEmpty(subscriberBillInfo.getBalance())) {
            String balance = subscriberBillInfo.getBalance();
            if (this.getResources().getBoolean(2131034137)) {
                // The currency suffix is whatever remains after removing digits, commas and dots,
                // e.g. "1,200.50 ABC" yields "ABC", which is re-appended after the formatted
                // amount.
                String currency = balance.replaceAll("[\\d,\\.]", "").trim();
                balance = MoneyAmount.formatAmount(this.getActivity(), balance) + " " + currency;
            }
            sb.append(this.getString(2131952794)).append(balance).append("\n");
            hasContent = true;
        }
        String highestToPay = null;
        String lowestToPay = null;
        String subscriberName = null;
        // These values are read from the bill's additional data map as Strings; without a map all
        // three stay null and their lines are skipped.
        if (bill.getAdditionalData() != null) {
            highestToPay = (String) bill.getAdditionalData().get("highestToPay");
            lowestToPay = (String) bill.getAdditionalData().get("lowestToPay");
            subscriberName = (String) bill.getAdditionalData().get("subscriberName");
        }
        if (!TextUtils.isEmpty(highestToPay)) {
            String highest = highestToPay;
            if (this.getResources().getBoolean(2131034137)) {
                highest = MoneyAmount.formatAmount(this.getActivity(), highest);
            }
            sb.append(this.getString(2131952796)).append(highest).append("\n");
            hasContent = true;
        }
        if (!TextUtils.isEmpty(lowestToPay)) {
            String lowest = lowestToPay;
            if (this.getResources().getBoolean(2131034137)) {
                lowest = MoneyAmount.formatAmount(this.getActivity(), lowest);
            }
            sb.append(this.getString(2131952797)).append(lowest).append("\n");
            hasContent = true;
        }
        if (!TextUtils.isEmpty(subscriberName)) {
            sb.append(this.getString(2131952800)).append(subscriberName).append("\n");
            hasContent = true;
        }
        if (subscriberBillInfo.getSubscriberDetails() != null && !subscriberBillInfo.getSubscriberDetails().isEmpty()) {
            // needNewline is set after an offer writes any field and is consumed at the start of
            // the next offer, separating offers. hasContent is set only by the header lines, so
            // when one exists each offer field also gets a leading newline. Two id-only offers
            // with no header give "\t<label>1\n\t<label>2".
            boolean needNewline = false;
            for (OfferInfo offerInfo : (List<OfferInfo>) subscriberBillInfo.getSubscriberDetails()) {
                if (needNewline) {
                    sb.append("\n");
                    needNewline = false;
                }
                Objects.toString(offerInfo);
                if (!TextUtils.isEmpty(offerInfo.getOfferId())) {
                    if (hasContent) {
                        sb.append("\n");
                    }
                    sb.append("\t").append(this.getString(2131952798)).append(offerInfo.getOfferId());
                    needNewline = true;
                }
                if (!TextUtils.isEmpty(offerInfo.getOfferName())) {
                    if (hasContent) {
                        sb.append("\n");
                    }
                    sb.append("\t").append(this.getString(2131952799)).append(offerInfo.getOfferName());
                    needNewline = true;
                }
                if (offerInfo.getExpDate() != null) {
                    if (hasContent) {
                        sb.append("\n");
                    }
                    sb.append("\t").append(this.getString(2131952795)).append(AppUtils.formatDateTime(offerInfo.getExpDate()));
                    needNewline = true;
                }
            }
        }

        // The result ends with "\n" when the last line written is a header line, and it is empty
        // when nothing is present.
        return sb.toString();
    }

    @Override
    public final View onCreateView(LayoutInflater view, ViewGroup container, Bundle savedInstanceState) {
        // The container is not forwarded, so the root is inflated detached.
        return this.inflateBinding(view, null, false);
    }

    /**
     * Each required view missing from the layout throws NullPointerException naming its resource;
     * the lookups and the BillListWecashBinding constructor must stay in step with the layout.
     */
    private View inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attach) {
        View root = inflater.inflate(2131558532, container, attach);
        int id;
        // id is set before each lookup so the failure message names the missing view.
        id = 2131361926;
        EditText amountField = (EditText) ViewFinder.findView(root, 2131361926);
        if (amountField == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131361929;
        if ((LinearLayout) ViewFinder.findView(root, 2131361929) == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131361956;
        TextView summaryAmount = (TextView) ViewFinder.findView(root, 2131361956);
        if (summaryAmount == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131361968;
        LinearLayout summaryContainer = (LinearLayout) ViewFinder.findView(root, 2131361968);
        if (summaryContainer == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131361971;
        LinearLayout infoContainer = (LinearLayout) ViewFinder.findView(root, 2131361971);
        if (infoContainer == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131361972;
        TextView infoText = (TextView) ViewFinder.findView(root, 2131361972);
        if (infoText == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131361973;
        LinearLayout dueDateContainer = (LinearLayout) ViewFinder.findView(root, 2131361973);
        if (dueDateContainer == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131361974;
        TextView dueDateText = (TextView) ViewFinder.findView(root, 2131361974);
        if (dueDateText == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131361976;
        LinearLayout otherInfoContainer = (LinearLayout) ViewFinder.findView(root, 2131361976);
        if (otherInfoContainer == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131361977;
        TextView otherInfoText = (TextView) ViewFinder.findView(root, 2131361977);
        if (otherInfoText == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131361978;
        LinearLayout otherDueDateContainer = (LinearLayout) ViewFinder.findView(root, 2131361978);
        if (otherDueDateContainer == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131361979;
        TextView otherDueDateText = (TextView) ViewFinder.findView(root, 2131361979);
        if (otherDueDateText == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131362112;
        EditText dateInput = (EditText) ViewFinder.findView(root, 2131362112);
        if (dateInput == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131362115;
        if ((LinearLayout) ViewFinder.findView(root, 2131362115) == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131362182;
        TextView totalAmountText = (TextView) ViewFinder.findView(root, 2131362182);
        if (totalAmountText == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131362267;
        ClickToSelectEditText accountSelector = (ClickToSelectEditText) ViewFinder.findView(root, 2131362267);
        if (accountSelector == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131362269;
        LinearLayout selectorContainer = (LinearLayout) ViewFinder.findView(root, 2131362269);
        if (selectorContainer == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131362567;
        LinearLayout unpaidContainer = (LinearLayout) ViewFinder.findView(root, 2131362567);
        if (unpaidContainer == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131362585;
        TextView confirmButton = (TextView) ViewFinder.findView(root, 2131362585);
        if (confirmButton == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131363008;
        LinearLayout paidDetailsContainer = (LinearLayout) ViewFinder.findView(root, 2131363008);
        if (paidDetailsContainer == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131363009;
        LinearLayout paidContainer = (LinearLayout) ViewFinder.findView(root, 2131363009);
        if (paidContainer == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The root must be a LinearLayout, and the arguments must follow the constructor's
        // parameter order because several share the same view type.
        this.binding = new BillListWecashBinding((LinearLayout) root,
                amountField,
                summaryAmount,
                summaryContainer,
                infoContainer,
                infoText,
                dueDateContainer,
                dueDateText,
                otherInfoContainer,
                otherInfoText,
                otherDueDateContainer,
                otherDueDateText,
                dateInput,
                totalAmountText,
                accountSelector,
                selectorContainer,
                unpaidContainer,
                confirmButton,
                paidDetailsContainer,
                paidContainer);
        return root;
    }
}
