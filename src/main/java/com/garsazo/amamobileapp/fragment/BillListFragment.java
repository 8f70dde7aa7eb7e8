/*
 * Shows a list of bills and lets the user pick the wallet to pay from. onCreateView inflates the
 * layout and binds five required views into `binding`. onViewCreated then fills the list from
 * billRequest and chooses the adapter mode and item listener from service.isExclusive(). It also
 * wires the account selector and stores the chosen wallet id in `reference`. That id is first the
 * stored current wallet, then the first selectable account, then a wallet matching the bill
 * currency. newInstance packs the biller, request, service and inquiry data into the fragment
 * arguments.
 */
package com.garsazo.amamobileapp.fragment;

import app.binding.ButtonRowBinding;

import app.bill.model.BillPaymentRequest;
import app.bill.model.BillResponse;

import app.dispatch.TaskDispatcher;

import app.dispatch2.ViewFinder;

import app.fragments.BillFragmentBase;
import app.fragments.BillItemClickListener;

import app.listeners.MultiCallbackHandler;
import app.listeners.ViewClickListener;

import app.model.Biller;
import app.model.BillerService;
import app.model.Currency;
import app.model.WalletAccount;

import app.rules.AppUtils;

import app.ui.list.AddressListAdapter;
import app.ui.list.SummaryAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import java.util.ArrayList;
import java.util.HashMap;

public class BillListFragment extends BillFragmentBase {

    /**
     * Both listeners are built eagerly around this fragment; mode 0 serves ordinary services and
     * mode 1 exclusive ones, and onViewCreated attaches exactly one of them to the list.
     */
    public final BillItemClickListener itemClickListener = new BillItemClickListener(this, 0);
    public final BillItemClickListener wecashItemClickListener = new BillItemClickListener(this, 1);
    /**
     * Filled from the view's application context in onViewCreated, so it is null before that call.
     */
    public AmaMobileApplication app2;
    public AddressListAdapter adapter;
    /**
     * Set by inflateBinding during onCreateView; every access in onViewCreated depends on it, so
     * the Android order onCreateView then onViewCreated is required.
     */
    public ButtonRowBinding binding;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The fields read below (service, billRequest, selectedBills, bills, customerData,
        // reference) are inherited from BillFragmentBase, and the super call runs before any of
        // them is read.
        super.onViewCreated(view, bundle);
        // One dispatcher, with code 12, is handed to the adapter in both branches.
        TaskDispatcher handler = new TaskDispatcher(12, this);
        // The adapter mode and the click listener depend on the service type
        if (this.service.isExclusive()) {
            // Exclusive services get adapter mode 1, others mode 0; the bill list and dispatcher
            // are the same in both cases.
            this.adapter = new AddressListAdapter(this.getContext(), this.billRequest.getBillList(), handler, 1);
            ((ListView)this.binding.header).setAdapter(this.adapter);
        } else {
            this.adapter = new AddressListAdapter(this.getContext(), this.billRequest.getBillList(), handler, 0);
            ((ListView)this.binding.header).setAdapter(this.adapter);
        }
        this.app2 = (AmaMobileApplication) view.getContext().getApplicationContext();
        ((ListView)this.binding.header).setOnItemClickListener(this.service.isExclusive() ? this.wecashItemClickListener : this.itemClickListener);
        ((ClickToSelectEditText)this.binding.button1).setItemsWithAdapter(this.selectedBills, new SummaryAdapter(this.getActivity(), this.selectedBills));
        ((ClickToSelectEditText)this.binding.button1).setOnItemSelectedListener(new MultiCallbackHandler(13, this));
        // When this boolean resource is false the button2 row is set to GONE (8); otherwise it
        // keeps its layout visibility.
        if (!this.getActivity().getResources().getBoolean(2131034178)) {
            ((LinearLayout)this.binding.button2).setVisibility(8);
        }
        // The stored current wallet wins only if payAuthorized is exactly Boolean.TRUE, so null
        // counts as unauthorized; otherwise the first selectable account is used, and with
        // neither, reference keeps its prior value.
        WalletAccount curWallet = SharedPreferencesUtil.getCurrentWallet(this.getContext());
        if (curWallet != null && Boolean.TRUE.equals(curWallet.getPayAuthorized())) {
            this.reference = curWallet.getId();
            ((ClickToSelectEditText)this.binding.button1).setText(curWallet.getDescription());
        } else if (!this.selectedBills.isEmpty()) {
            this.reference = ((WalletAccount) this.selectedBills.get(0)).getId();
            ((ClickToSelectEditText)this.binding.button1).setText(((WalletAccount) this.selectedBills.get(0)).getDescription());
        }
        // Prefer a wallet whose currency matches the bill's currency
        if (this.bills != null && !this.bills.isEmpty() && !TextUtils.isEmpty(((BillResponse) this.bills.get(0)).getCurrency())) {
            // The first bill's currency code is looked up among the customer's configured
            // currencies; the block continues only when a match is found and a second boolean
            // resource is true.
            Currency billCountry = AppUtils.findCountryByCode(((BillResponse) this.bills.get(0)).getCurrency(), this.customerData.getParams().getCurrencies());
            if (billCountry != null && this.getResources().getBoolean(2131034149)) {
                WalletAccount defaultWallet = null;
                if (!TextUtils.isEmpty(this.reference)) {
                    defaultWallet = AppUtils.findItemById(this.reference, this.customerData);
                }
                // Because && binds tighter than ||, the pick is replaced when it is missing, its
                // payAuthorized is explicitly false, or its currency differs from the bill
                // currency's ISO number; e.g. wallet currency "A" against isoNum "B" triggers the
                // search, while a null payAuthorized alone does not.
                if (defaultWallet == null || (defaultWallet.getPayAuthorized() != null && !defaultWallet.getPayAuthorized() || !defaultWallet.getCurrency().equals(billCountry.getIsoNum()))) {
                    WalletAccount matchingWallet = AppUtils.findMatchingCountryItem(billCountry, this.selectedBills);
                    // With no matching account, the earlier pick is left in place.
                    if (matchingWallet != null) {
                        this.reference = matchingWallet.getId();
                        ((ClickToSelectEditText)this.binding.button1).setText(AppUtils.formatDisplayName(this.getActivity(), matchingWallet));
                    }
                }
            }
        }
        ((TextView)this.binding.recyclerView).setOnClickListener(new ViewClickListener(15, this));
    }

    @Override
    public final View onCreateView(LayoutInflater view, ViewGroup container, Bundle savedInstanceState) {
        // The container argument is not forwarded, so the root is inflated detached and the host
        // attaches the returned view.
        return this.inflateBinding(view, null, false);
    }

    /**
     * Each required view missing from the layout throws NullPointerException naming its resource,
     * so the layout and the ButtonRowBinding constructor must stay in step.
     */
    private View inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attach) {
        View root = inflater.inflate(2131558531, container, attach);
        int id;
        // id is assigned before each lookup so the exception message can name the view that was
        // missing.
        id = 2131361970;
        ListView header = (ListView) ViewFinder.findView(root, 2131361970);
        if (header == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131362267;
        ClickToSelectEditText button1 = (ClickToSelectEditText) ViewFinder.findView(root, 2131362267);
        if (button1 == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131362269;
        LinearLayout button2 = (LinearLayout) ViewFinder.findView(root, 2131362269);
        if (button2 == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131362270;
        TextView button3 = (TextView) ViewFinder.findView(root, 2131362270);
        if (button3 == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = 2131362585;
        TextView recyclerView = (TextView) ViewFinder.findView(root, 2131362585);
        if (recyclerView == null){
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The root is cast to LinearLayout, so the layout's root element must be one.
        this.binding = new ButtonRowBinding((LinearLayout) root, header, button1, button2, button3, recyclerView, 3);
        return root;
    }

    /**
     * The payment request is stored under "BILLS", not under a request key; every value must be
     * Serializable, and readers must use these exact keys.
     */
    public static BillListFragment newInstance(Biller biller, BillerService service, HashMap inquiryData, BillPaymentRequest billRequest) {
        BillListFragment fragment = new BillListFragment();
        Bundle args = new Bundle();
        args.putSerializable("BILLER", biller);
        args.putSerializable("BILLS", billRequest);
        args.putSerializable("SERVICE", service);
        args.putSerializable("INQUIRY_DATA", inquiryData);
        fragment.setArguments(args);
        return fragment;
    }
}
