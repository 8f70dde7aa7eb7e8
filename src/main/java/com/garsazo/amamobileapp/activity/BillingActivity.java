/*
 * Runs a bill-payment screen. The user picks a biller, then one of its services, then a query
 * method from a two-column grid, fills the fields built for that method, chooses a debit account
 * and submits a password-confirmed inquiry. The reply is shown as a bill list or a summary dialog.
 * Choices cascade downward: selectBiller clears the results and picks service 0, selectService
 * sizes the grid and picks method 0, and selectProduct stores the method and calls
 * updateAccountSelection to build the form. The selected* fields, inquiryData, favoriteToAdd and
 * the favorite flags are shared state, read and changed by the listener objects that receive this
 * activity. A favorite returned to onActivityResult rebuilds the same chain at its stored indices
 * instead of the default ones.
 */
package com.garsazo.amamobileapp.activity;

import compat.ContextHelper;

import actions.ClickAction;

import app.beneficiary.StringFormatter;

import app.binding.ImageRowBinding2;
import app.binding.MainLayoutBinding;
import app.binding.RadioRowBinding;
import app.binding.RelativeRowBinding;
import app.binding.TableRowBinding;

import app.billing.BillInquiryRequest;

import app.dispatch.TaskDispatcher;

import app.fragments.ActionCallbacks;
import app.fragments.BillFragmentBase;

import app.listeners.BillingCallbacks;
import app.listeners.BillingClickListener;
import app.listeners.BillingClickListener2;
import app.listeners.BillingSelectionListener2;
import app.listeners.BillingSubmitClickListener2;
import listeners.ButtonClickListener;
import app.listeners.ItemSelectionListener;
import app.listeners.PayeeFieldUpdater;
import app.listeners.PendingResultActivity;
import app.listeners.ServiceClickListener;

import app.ui.list.RadioListAdapter;
import app.ui.list.RecordListAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.ApiException;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.fragment.BillListFragment;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.squareup.picasso.Picasso;

import app.payment3.TransactionType;

import app.security.PasswordUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import payment2.Payment;

import app.wallet.MoneyAmount;

import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.bill.model.BillPaymentRequest;
import app.bill.model.FavoriteBillSelection;

import app.form.GenericComponent;

import app.model.Biller;
import app.model.BillerService;
import app.model.BillingFavorite;
import app.model.DynamicFieldParam;
import app.model.Profile;
import app.model.ServiceItem;
import app.model.ServiceQueryMethod;
import app.model.WalletAccount;

import app.rules.AppUtils;

/**
 * All screen state sits in public fields, so listener, dispatcher and fragment objects built with
 * this activity as an argument can reach the current selection. onPrimaryAction and
 * onSecondaryAction are the ActionCallbacks entry points.
 */
@Deprecated
public class BillingActivity extends PendingResultActivity implements Serializable, ActionCallbacks {

    /**
     * Position used whenever a biller, service or query method is picked automatically, so each
     * cascade starts from the first entry of its list.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Network handler created in onCreate from the BASE_URL preference; submitPayment sends the
     * inquiry through it.
     */
    public TaskHandler taskHandler;
    /**
     * Profile read from shared preferences in onCreate; its params supply both the biller tree and
     * the wallet accounts.
     */
    public Profile billerConfig;
    /**
     * Copy of the parameters of the last submitted inquiry, rebuilt on every submitPayment and
     * passed on to the bill list.
     */
    public HashMap inquiryData;

    /**
     * Password dialog from showInputDialog; the next four fields point into it and are null until
     * it has been shown.
     */
    public Dialog inputDialog;
    public ProgressBar inputProgressBar;
    public View contentView;
    public EditText inputEditText;
    /**
     * favoriteLoaded is true while a favorite chosen from the list fills the form. isExpanded
     * tracks the add-to-favorite toggle and is flipped on each toggleFavoriteList call that gets
     * past its early return.
     */
    public Boolean favoriteLoaded = false, isExpanded = false;
    public View cancelView;
    /**
     * Confirmation dialog that toggleFavoriteList opens when a loaded favorite is toggled.
     */
    public Dialog favoriteDialog;
    public ProgressBar favoriteProgressBar;
    /**
     * Favorite restored by onActivityResult; null when the form was filled by hand.
     */
    public BillingFavorite selectedFavorite;

    /**
     * Root binding built in onCreate; its generic view slots are cast to the widget types that
     * onCreate looked up.
     */
    public MainLayoutBinding viewBinding;
    public ImageRowBinding2 includedBinding;
    /**
     * Label map built from the profile, looked up by transaction-type intent when the success
     * summary is written.
     */
    public LinkedHashMap serviceLabels;
    /**
     * Adapter for the query-method grid; its items list and selectedPosition are set directly and
     * then notifyDataSetChanged is called.
     */
    public RadioListAdapter gridAdapter;
    /**
     * Only wallet accounts whose pay authorization is null or true, collected once in onCreate.
     */
    public final ArrayList accountList = new ArrayList<>();
    /**
     * Id of the wallet account that the payment will debit, set from the current wallet or the
     * first account in accountList.
     */
    public String selectedItemCode; // Debtor account
    public Biller selectedBiller;
    public BillerService selectedService;
    /**
     * Favorite built by submitPayment when the toggle is on and nothing was loaded; it is handed
     * to the list screen and cleared when a favorite is loaded.
     */
    public BillingFavorite favoriteToAdd;
    /**
     * Query method whose fields make up the dynamic form and whose reference goes into the
     * request.
     */
    public ServiceQueryMethod selectedProduct;
    public Dialog progressDialog;

    /**
     * Static so a callback that holds only the activity can show the inquiry result. A boolean
     * resource picks one of two paths: replace the nav_content container with a fragment in place,
     * or open BillingListActivity for a result.
     */
    public static void openBillList(BillingActivity activity, BillPaymentRequest billList) {
        // The fragment path keeps the user on this screen; the else branch hands all selection
        // state to a separate activity.
        if (activity.getResources().getBoolean(2131034167)) {
            Biller biller = activity.selectedBiller;
            BillerService service = activity.selectedService;
            HashMap inquiryData = activity.inquiryData;

            // Remove existing fragments just for new fragment content
            activity.replaceFragment(activity.getSupportFragmentManager().findFragmentByTag("BillListFragment"));

            Fragment fragment;

            // If BillFragmentBase.createFragment throws anything, BillListFragment.newInstance is
            // used instead with the same data but no header title.
            try {
                String headerTitle = "com.garsazo.amamobileapp" + activity.getString(2131952552);
                fragment = BillFragmentBase.createFragment(biller, service, inquiryData, billList, headerTitle);
            } catch (Exception e) {
                fragment = BillListFragment.newInstance(biller, service, inquiryData, billList);
            }

            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            // The tag given here is the one that onPrimaryAction, onSecondaryAction and the
            // removal above use to find this fragment again.
            fragmentTransaction.replace(R.id.nav_content, fragment, "BillListFragment");
            fragmentTransaction.commit();

        } else {
            // Each extra carries one piece of selection state, so the list screen can work without
            // reaching back into this activity.
            Intent intent = new Intent(activity, BillingListActivity.class);
            intent.putExtra("BILLER", activity.selectedBiller);
            intent.putExtra("SERVICE", activity.selectedService);
            intent.putExtra("BILL_LIST", billList);
            intent.putExtra("FAVORITE_TO_ADD", activity.favoriteToAdd);
            intent.putExtra("INQUIRY_DATA", activity.inquiryData);
            // FLAG_ACTIVITY_CLEAR_TOP drops anything stacked above an existing BillingListActivity
            // instead of adding a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Request code 0 is one of the two codes that onActivityResult accepts, so the
            // favorite or cancel reply of this screen comes back there.
            activity.startActivityForResult(intent, 0);
        }
    }

    /**
     * Shows the payment outcome in a full dialog. On success it writes up to four lines into
     * valueBinding: service label, amount, commission and total. On failure it shows only the
     * failure subtitle and hides the detail block.
     */
    public final void showBillSummaryDialog(Payment billResult, boolean isSuccessful, final BillPaymentRequest billList) {
        Dialog alert = new Dialog(this, 2132018316);
        final TableRowBinding billingResultDialogBinding = TableRowBinding.inflate(LayoutInflater.from(this));

        View layout = billingResultDialogBinding.root;

        alert.setContentView(layout);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // The dialog is shown before its children are changed; the later setText and visibility
        // calls still update the views on screen.
        alert.show();

        LinearLayout linearLayout = (LinearLayout) billingResultDialogBinding.extraBinding;
        linearLayout.setVisibility(View.VISIBLE);

        RadioRowBinding listHeaderBinding = (RadioRowBinding) billingResultDialogBinding.contentBinding;
        ImageView headerIcon = (ImageView) listHeaderBinding.content;
        headerIcon.setVisibility(View.GONE);

        // Header action 2 of ClickAction closes this dialog. The count view gets a
        // BillingClickListener2 that carries the dialog and billList, so a later step can reuse
        // the request.
        ClickAction closeAction = new ClickAction(2, alert);
        billingResultDialogBinding.titleBinding.setOnClickListener(closeAction);
        BillingClickListener2 action = new BillingClickListener2(this, alert, billList, 1);
        billingResultDialogBinding.countBinding.setOnClickListener(action);

        TextView subTitleView = billingResultDialogBinding.subtitleBinding;

        // isSuccessful alone picks the branch; billResult is read only on the success path.
        if (isSuccessful) {
            subTitleView.setText(getString(2131952773));

            // The label comes from serviceLabels under the mobile-reload intent key; if it is
            // missing or empty, the first line is skipped.
            final String mobileReloadLabel = (String) serviceLabels.get(TransactionType.MOBILE_RELOAD.getIntent());

            StringBuilder transactionSummary = new StringBuilder();

            if (!TextUtils.isEmpty(mobileReloadLabel)) {
                StringFormatter.appendFormatted(getString(2131952627), new Object[]{mobileReloadLabel}, transactionSummary, "\n");
            }

            // An amount of exactly 0 leaves out the amount line, but the commission and total
            // lines can still be written.
            if (billResult.getAmount() != 0) {
                MoneyAmount moneyAmount = new MoneyAmount(billResult.getAmount());
                // Each MoneyAmount gets grouping and the currency's decimal count. A further
                // boolean resource can pass the text through MoneyAmount.formatAmount, so all
                // three lines use the same format.
                moneyAmount.grouping = true;
                moneyAmount.setDecimals(AppUtils.getCurrencyDecimals(BillingActivity.this, billResult.getCurrency()));
                String amount = moneyAmount.toDisplayString();

                if (getResources().getBoolean(2131034137)) {
                    amount = MoneyAmount.formatAmount(BillingActivity.this, amount);
                }

                transactionSummary.append(String.format(getString(2131951693), amount));
                transactionSummary.append(" ");
                transactionSummary.append(AppUtils.translate(BillingActivity.this, billResult.getCurrency()));
                transactionSummary.append("\n");
            }

            // Commission and total are only shown when a commission is given
            if (billResult.getCommission() != null) {
                // Reached only when getCommission() returns non-null, so the addition below never
                // unboxes a null.
                MoneyAmount commissionAmount = new MoneyAmount(billResult.getCommission());
                commissionAmount.grouping = true;
                commissionAmount.setDecimals(AppUtils.getCurrencyDecimals(BillingActivity.this, billResult.getCurrency()));
                String commission = commissionAmount.toDisplayString();

                if (getResources().getBoolean(2131034137)) {
                    commission = MoneyAmount.formatAmount(BillingActivity.this, commission);
                }

                transactionSummary.append(String.format(getString(2131951818), commission));
                transactionSummary.append(" ");
                transactionSummary.append(AppUtils.translate(BillingActivity.this, billResult.getCurrency()));
                transactionSummary.append("\n");

                // The total is worked out before formatting; for example an amount of 100 and a
                // commission of 2.5 show as a total of 102.5 in the same currency.
                MoneyAmount totalAmount = new MoneyAmount(billResult.getAmount() + billResult.getCommission());
                totalAmount.grouping = true;
                totalAmount.setDecimals(AppUtils.getCurrencyDecimals(BillingActivity.this, billResult.getCurrency()));
                String total = totalAmount.toDisplayString();

                if (getResources().getBoolean(2131034137)) {
                    total = MoneyAmount.formatAmount(BillingActivity.this, total);
                }

                transactionSummary.append(String.format(getString(2131952694), total));
                transactionSummary.append(" ");
                transactionSummary.append(AppUtils.translate(BillingActivity.this, billResult.getCurrency()));
                transactionSummary.append("\n");
            }

            // Each line already ends in a newline, so the text ends with one blank break.
            billingResultDialogBinding.valueBinding.setText(transactionSummary.toString());

        } else {
            // Only the failure subtitle stays; the extra block made visible above is hidden again.
            subTitleView.setText(getString(2131952772));
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and sends the bill inquiry from the current selection and the password typed in
     * showInputDialog, so that dialog must be open. The reply goes to a TaskDispatcher with action
     * 9.
     */
    public final void submitPayment() {
        // The password stays a char array from the EditText into the request, and is never turned
        // into a String here.
        char[] password = PasswordUtils.toCharArray(inputEditText.getText());
        // Parameters come from the service and query references together with the dynamic
        // components that GenericComponent holds. They are copied into inquiryData, so later
        // changes to params do not alter what the bill list receives.
        HashMap params = GenericComponent.buildRequestParams(selectedService.getServiceRef(), selectedProduct.getQueryRef());
        inquiryData = new HashMap(params);

        //make server request
        final BillInquiryRequest request = new BillInquiryRequest();
        request.setLoginName(AppUtils.getLastLoginName(this));
        // Creation time is the device clock in epoch milliseconds.
        request.setCreatetime(Calendar.getInstance().getTime().getTime());
        request.setTomember(selectedBiller.getBillerRef());
        request.setPassword(password);
        request.setBillInquiryData(params);
        // The debit account is the current wallet from preferences, not selectedItemCode; with no
        // current wallet the from-account stays unset.
        WalletAccount wallet = SharedPreferencesUtil.getCurrentWallet(this);
        if (wallet != null) {
            request.setFromaccount(wallet.getId());
        }

        // A new favorite is prepared only when the add toggle is on and the form was not loaded
        // from a saved favorite, so a loaded favorite is never saved twice. Its label is the text
        // of the favorite field.
        if (isExpanded && selectedFavorite == null) {
            favoriteToAdd = new BillingFavorite(null, selectedBiller.getBillerRef(), ((EditText) viewBinding.pagerView)
                    .getText().toString(), params);
            favoriteToAdd.setLoginName(AppUtils.getLastLoginName(this));
        }

        try {
            // The same params map goes to the dispatcher, so the reply handler sees the exact
            // values that were sent.
            app.dispatch2.TaskDispatcher paymentCallback = new app.dispatch2.TaskDispatcher(this, 9, params);
            taskHandler.fetchContracts(request, paymentCallback);

        } catch (ApiException e) {
            // An ApiException from the handler closes the password dialog first, then
            // AppUtils.logoutUser ends the session.
            inputDialog.dismiss();
            AppUtils.logoutUser(this, true);
        }
    }

    // Close current content list if any
    public final void clearResults() {

        // Remove dynamic contained views
        final ViewGroup interactiveContainer = GenericComponent.container;
        // The shared container from GenericComponent can be null before any form has been built.
        if (interactiveContainer != null) interactiveContainer.removeAllViews();
        ((TextView) viewBinding.overlayView).setVisibility(View.GONE);
        ((LinearLayout) viewBinding.footerView).setVisibility(View.GONE);
        ((TextView) viewBinding.extraView).setVisibility(View.GONE);

        // Deselect all previous, if any
        gridAdapter.items = new ArrayList<ServiceQueryMethod>();
        // The empty list here gives the grid nothing to show until selectService sets new items.
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Flips the add-to-favorite toggle and its icon. If a favorite is loaded but none is selected,
     * it returns before any change, so isExpanded stays as it was.
     */
    public final void toggleFavoriteList() {

        // Check if add to favorite is active
        if (isExpanded) {

            // With the toggle on and a favorite loaded, turning it off asks for confirmation. The
            // yes button gets a ServiceClickListener holding the selected favorite; the no button
            // gets action 0.
            if (favoriteLoaded) {
                if (selectedFavorite == null) {
                    return; // Favorite item is not yet selected
                }

                String confirmMessage = getString(2131951970);

                favoriteDialog = new Dialog(BillingActivity.this, 2132018316);
                favoriteDialog.setContentView(2131558478);
                favoriteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                favoriteDialog.show();
                // favoriteProgressBar and cancelView are kept in fields, so the confirmation
                // listeners can show progress while a request runs.
                favoriteProgressBar = (ProgressBar) favoriteDialog.findViewById(R.id.progressBar);
                cancelView = favoriteDialog.findViewById(R.id.buttonsLayout);

                final TextView dialogTitle = (TextView) favoriteDialog.findViewById(R.id.dialogTitle);
                final TextView dialogText = (TextView) favoriteDialog.findViewById(R.id.dialogText);
                final TextView noButton = (TextView) favoriteDialog.findViewById(R.id.noButton);
                final TextView yesButton = (TextView) favoriteDialog.findViewById(R.id.yesButton);

                dialogText.setText(confirmMessage);
                noButton.setOnClickListener(new ButtonClickListener(this, 0));
                yesButton.setOnClickListener(new ServiceClickListener(this, 0, selectedFavorite));
            }

            ((ImageView) viewBinding.rightIconView).setImageResource(2131231072);

        } else {
            ((ImageView) viewBinding.rightIconView).setImageResource(2131231070);
        }
        // Reached only past the early return. For example isExpanded true with no favorite loaded
        // sets the off icon here and turns isExpanded false.
        isExpanded = !isExpanded;
    }

    /**
     * Despite its name, it only removes the given fragment in its own committed transaction; a
     * null argument, such as when no fragment has the tag, does nothing.
     */
    public final void replaceFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Drops a loaded favorite and resets the form to biller 0, which through the cascade also
     * resets the service and the query method.
     */
    public final void clearFavorite() {

        // Clear selected favorite
        selectedFavorite = null;

        // Clear fields
        ((EditText) viewBinding.pagerView).setText("");

        selectBiller(DEFAULT_INDEX);

        // favoriteLoaded is reset after selectBiller, and the favorite field becomes editable
        // again.
        favoriteLoaded = false;
        ((EditText) viewBinding.pagerView).setEnabled(!favoriteLoaded);

        // Collapse favorites to avoid favorite submission after this action
        isExpanded = true;
        // Trace: isExpanded is forced true and favoriteLoaded is already false, so
        // toggleFavoriteList skips the dialog, sets the icon and leaves isExpanded false. This way
        // a later submitPayment does not create a favorite.
        toggleFavoriteList();
    }

    /**
     * Builds the dynamic form for selectedProduct and sets up the payment controls. A null product
     * or an empty field list leaves the cleared screen as it is.
     */
    public final void updateAccountSelection() {

        if (selectedProduct != null && selectedProduct.getFields() != null && !selectedProduct.getFields().isEmpty()) {

            // Construct layouts for the dynamic components
            GenericComponent.createComponents(BillingActivity.this,
                    viewBinding.containerView, selectedProduct.getFields());

            // Handle onChange event for field binding
            ArrayList fieldUpdaters = new ArrayList();
            // One PayeeFieldUpdater is given to GenericComponent as the change handler for the new
            // fields, before they are refreshed and styled with the colour passed in.
            fieldUpdaters.add(new PayeeFieldUpdater(BillingActivity.this, 0));

            GenericComponent.dispatchValues(fieldUpdaters);

            GenericComponent.refreshAll();

            // The colour is read through ContextHelper, so it follows the current theme.
            GenericComponent.dispatchAction(ContextHelper.getColor(this, 2131099700));

            // Show contents based on inquiry requirement
            if (selectedService.isNeedInquiry()) {
                ((TextView) viewBinding.overlayView).setVisibility(View.VISIBLE);

            } else {
                ((TextView) viewBinding.extraView).setVisibility(View.VISIBLE);

                // Set sender account selection list
                if (accountList != null && !accountList.isEmpty()) {
                    ((ClickToSelectEditText) viewBinding.progressView).setItems(accountList);
                    ((ClickToSelectEditText) viewBinding.progressView).setOnItemSelectedListener(new BillingSelectionListener2(this, 0));

                    // Let's check first if we have a default active account or just select the first in the list
                    WalletAccount walletAccount = SharedPreferencesUtil.getCurrentWallet(BillingActivity.this);

                    // The current wallet is used when its pay authorization is null or true, the
                    // same rule as in onCreate. Otherwise the first authorized account in
                    // accountList is used.
                    if (walletAccount != null && (walletAccount.getPayAuthorized() == null || walletAccount.getPayAuthorized())) {
                        selectedItemCode = walletAccount.getId();
                        ((ClickToSelectEditText) viewBinding.progressView).setText(walletAccount.getDescription());
                    } else if (!accountList.isEmpty()) {
                        selectedItemCode = ((WalletAccount) accountList.get(0)).getId();
                        ((ClickToSelectEditText) viewBinding.progressView).setText(((WalletAccount) accountList.get(0)).getDescription());
                    }
                }

                // Menu enabled based on value from configuration
                if (getResources().getBoolean(2131034178)) {
                    ((LinearLayout) viewBinding.footerView).setVisibility(View.VISIBLE);
                } else {

                    // Hide immediate action menu if not enabled
                    ((LinearLayout) viewBinding.footerView).setVisibility(View.GONE);

                    // Verify if there are receiver/debit accounts
                    if (accountList.isEmpty()) {

                        // Warn that no account is available for payment
                        AppUtils.showLinkifiedDialog(this,
                                getString(2131952004),
                                getString(2131952461));
                    }
                }
            }
        }
    }

    /**
     * Marks the grid cell, stores the matching query method and rebuilds the form. The position
     * must be valid for the current service's query methods, or get throws.
     */
    public final void selectProduct(Integer position) {

        // Deselect all previous, if any
        gridAdapter.selectedPosition = position;
        // selectedPosition is written straight into the adapter, so the highlight follows the
        // position passed here and not any touch state.
        gridAdapter.notifyDataSetChanged();

        // The grid items are the same list as getQueryMethods, so the adapter position and this
        // index point to the same method.
        selectedProduct = (ServiceQueryMethod) selectedService.getQueryMethods().get(position);

        updateAccountSelection();
    }

    /**
     * Picks a biller by position in the profile's list, or clears the biller when position is
     * null. It then resets the service picker and, when the biller has services, goes on to
     * service 0.
     */
    public final void selectBiller(Integer position) {

        // Clearing first removes the previous biller's form and grid before new state is set.
        clearResults();

        ((ClickToSelectEditText) viewBinding.bodyBinding)
                .setText(position != null ? ((Biller) billerConfig.getParams().getBillers().get(position.intValue())).getValue() : null);
        // The biller is looked up again by index instead of reusing the value above; both reads
        // use the same list and position.
        selectedBiller = position != null ? (Biller) billerConfig.getParams().getBillers().get(position.intValue()) : null;

        // Image support
        ((ImageView) viewBinding.leftIconView).setVisibility(View.GONE);

        // The logo is hidden first and loaded by Picasso only when a URL exists, so a biller
        // without one never shows the old logo. BillingCallbacks receives the load result.
        if (selectedBiller != null && !TextUtils.isEmpty(selectedBiller.getUrl())) {
            Picasso.with(this).load(selectedBiller.getUrl())
                    .into(((ImageView) viewBinding.leftIconView), new BillingCallbacks(BillingActivity.this));
        }

        ((ClickToSelectEditText) viewBinding.actionsView).setText(null);
        // A biller with null or empty services gets an empty service list, and the form stays
        // cleared.
        if (selectedBiller != null && selectedBiller.getServices() != null
                && !selectedBiller.getServices().isEmpty()) {
            ((ClickToSelectEditText) viewBinding.actionsView).setItems(selectedBiller.getServices());

            selectService(DEFAULT_INDEX);
        } else {
            ((ClickToSelectEditText) viewBinding.actionsView).setItems(new ArrayList<>());
        }
    }

    /**
     * Picks a service of selectedBiller by position, sizes and fills the product grid, then picks
     * method 0. It needs selectedBiller set first; otherwise the service becomes null.
     */
    public final void selectService(Integer position) {

        // This is the second clear in the cascade when it is called from selectBiller, and the
        // first when the user changes only the service.
        clearResults();

        ((ClickToSelectEditText) viewBinding.actionsView).setText(
                selectedBiller != null && position != null ? ((BillerService) selectedBiller.getServices().get(position.intValue())).getValue() : null);
        // The service stays null when the biller or position is null, and the grid then keeps the
        // empty list left by clearResults.
        selectedService = selectedBiller != null && position != null ? (BillerService) selectedBiller.getServices().get(position) : null;

        if (selectedService != null && selectedService.getQueryMethods() != null
                && !selectedService.getQueryMethods().isEmpty()) {

            // Two products per row: number of rows needed
            int serviceProducts = selectedService.getQueryMethods().size();
            // Rows are rounded up: 5 methods give 5/2 + 5%2 = 2 + 1 = 3 rows. That is 120 dp at 40
            // dp per row.
            int gridSize = (serviceProducts / 2) + (serviceProducts % 2);

            // Fix height of Grid view to avoid vertical scrolling
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((GridView) viewBinding.dotsView).getLayoutParams();
            // The fixed height shows every row inside the outer scroll view without a scroll of
            // its own.
            params.height = (int) AppUtils.dpToPixels(gridSize * 40);
            ((GridView) viewBinding.dotsView).setLayoutParams(params);

            // Deselect all previous, if any
            gridAdapter.items = selectedService.getQueryMethods();
            gridAdapter.notifyDataSetChanged();

            // Picking method 0 goes on through updateAccountSelection, so choosing a service
            // builds its form straight away.
            selectProduct(DEFAULT_INDEX);
        }
    }

    /**
     * Opens the password dialog and keeps its views in fields for setLoading and submitPayment.
     */
    public final void showInputDialog(final BillPaymentRequest billList) {
        inputDialog = new Dialog(this, 2132018316);
        inputDialog.setContentView(2131558636);
        inputDialog.show();
        contentView = inputDialog.findViewById(R.id.contentView);
        inputProgressBar = (ProgressBar) inputDialog.findViewById(R.id.progressBar);

        // The dialog starts with the content shown and the progress bar hidden.
        setLoading(false);
        final TextView okButton = (TextView) inputDialog.findViewById(R.id.okButton);
        final TextView cancelButton = (TextView) inputDialog.findViewById(R.id.cancelButton);
        inputEditText = (EditText) inputDialog.findViewById(R.id.inputText);

        // Cancel uses ButtonClickListener action 3. OK uses BillingSubmitClickListener2 with
        // billList, which leads to the submit step.
        cancelButton.setOnClickListener(new ButtonClickListener(this, 3));
        okButton.setOnClickListener(new BillingSubmitClickListener2(this, billList, 1));
    }

    /**
     * Shows either the progress bar or the content, never both. It needs inputProgressBar and
     * contentView, which only showInputDialog sets.
     */
    public final void setLoading(boolean isLoading) {
        inputProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        contentView.setVisibility(!isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onPrimaryAction() {
        // Both callbacks from the fragment do the same thing: remove the bill list tagged
        // BillListFragment, if one is present.
        this.replaceFragment(this.getSupportFragmentManager().findFragmentByTag("BillListFragment"));
    }

    @Override
    public final void onSecondaryAction() {
        this.replaceFragment(this.getSupportFragmentManager().findFragmentByTag("BillListFragment"));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request codes 0 (the list screen opened by openBillList) and 12 are handled; any
        // other result returns after the superclass call.
        if (requestCode != 0 && requestCode != 12) return;

        // RESULT_OK means a favorite was picked. Its label is shown, the field is locked,
        // favoriteToAdd is dropped and the add icon is set.
        if (resultCode == Activity.RESULT_OK) {
            selectedFavorite = (BillingFavorite) data.getSerializableExtra("favorite");
            ((EditText) viewBinding.pagerView).setText(selectedFavorite.getLabel());
            favoriteLoaded = true;
            favoriteToAdd = null;
            ((EditText) viewBinding.pagerView).setEnabled(!favoriteLoaded);

            // By add favorite flag preference, set the icon state
            ((ImageView) viewBinding.rightIconView).setImageResource(2131231070);

            // The favorite's biller, service and query references are matched against the current
            // biller list, so a favorite whose entries are gone gives no selection.
            List billers = billerConfig.getParams().getBillers();

            // Safe retrieve selection from corresponding Biller
            FavoriteBillSelection selection = AppUtils.findMatchingItem(
                    selectedFavorite.getToMember()
                    , (String) selectedFavorite.getBillInquiryData().get("serviceRef")
                    , (String) selectedFavorite.getBillInquiryData().get("queryRef")
                    , billers);

            if (selection != null) {

                // Retrieve fields with value
                Biller favoriteBiller = (Biller) billerConfig.getParams().getBillers().get(selection.getSelectedBillerIndex());
                BillerService favoriteService = (BillerService) favoriteBiller.getServices().get(selection.getSelectedServiceIndex());
                ServiceQueryMethod favoriteQueryMethod = (ServiceQueryMethod) favoriteService.getQueryMethods()
                        .get(selection.getSelectedQueryMethodIndex());
                // For each field of the matched query method, the first inquiry-data entry whose
                // key equals the field's iden gives the field its value. Fields with no matching
                // key keep their old value.
                for (DynamicFieldParam param : (List<DynamicFieldParam>) favoriteQueryMethod.getFields()) {
                    for (Map.Entry entry : (Set<Map.Entry>) selectedFavorite.getBillInquiryData().entrySet()) {
                        if (param.getIden().equals(entry.getKey())) {
                            param.setValue((String) entry.getValue());
                            break;
                        }
                    }
                }

                // Restore previous selected index
                selectedBiller = selection.getSelectedBiller();
                ((ClickToSelectEditText) viewBinding.bodyBinding).setText(selectedBiller.getValue());
                ((ClickToSelectEditText) viewBinding.actionsView).setItems(selectedBiller.getServices());
                // The selection is rebuilt by hand instead of through selectBiller and
                // selectService, because those would reset to index 0 and clear the prefilled
                // fields.
                selectedService = selection.getSelectedService();
                ((ClickToSelectEditText) viewBinding.actionsView).setText(selectedService.getValue());

                // Two products per row: number of rows needed
                int serviceProducts = selectedService.getQueryMethods().size();
                // Same row count as in selectService: 3 methods give 1 + 1 = 2 rows, or 80 dp.
                int gridSize = (serviceProducts / 2) + (serviceProducts % 2);

                // Fix height of Grid view to avoid vertical scrolling
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((GridView) viewBinding.dotsView).getLayoutParams();
                params.height = (int) AppUtils.dpToPixels(gridSize * 40);
                ((GridView) viewBinding.dotsView).setLayoutParams(params);

                gridAdapter.items = selectedService.getQueryMethods();
                gridAdapter.notifyDataSetChanged();
                // The method index is set after the items, then the adapter is notified again, so
                // the highlight matches the restored method.
                gridAdapter.selectedPosition = selection.getSelectedQueryMethodIndex();
                gridAdapter.notifyDataSetChanged();
                selectedProduct = (ServiceQueryMethod) selectedService.getQueryMethods().get(selection.getSelectedQueryMethodIndex());

                // The form is built from the matched method, whose fields now hold the favorite's
                // values.
                updateAccountSelection();

            } else {
                // Error validating and binding favorite, let's clear it
                clearFavorite();
            }

        } else if (resultCode == Activity.RESULT_CANCELED // Avoid multiple clear cases
                && data != null && data.getSerializableExtra("fromFavoriteListe") != null && favoriteLoaded) {
            // A cancel from the favorite list clears the form only when it carries the
            // fromFavoriteListe extra and a favorite is loaded; other cancels leave the form
            // alone.
            clearFavorite();
        }
    }

    /**
     * Inflates the layout and looks up each required child in a fixed order, then builds the
     * bindings, grid, account list, biller picker and click listeners. If any child is missing, it
     * skips to the exception below.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int rootLayout = 2131558438;

        final View view = this.getLayoutInflater().inflate(rootLayout, null, false);

        // i always holds the id of the view being looked up, so the exception can name the first
        // one that was not found.
        int i = R.id.header;

        View header = ViewFinder.findChildViewById(view, R.id.header);

        if (header != null) {
            RelativeRowBinding relativeRowBinding = RelativeRowBinding.bind(header);

            i = R.id.listBiller;
            ClickToSelectEditText listBiller = (ClickToSelectEditText) ViewFinder.findChildViewById(view, R.id.listBiller);

            if (listBiller != null) {
                i = R.id.logo;
                ImageView logo = (ImageView) ViewFinder.findChildViewById(view, R.id.logo);

                if (logo != null) {
                    i = R.id.nav_content;

                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.nav_content) != null) {
                        i = R.id.toolbarLayout;
                        LinearLayout toolbarLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.toolbarLayout);

                        if (toolbarLayout != null) {
                            i = R.id.favoriteValue;
                            EditText favoriteValue = (EditText) ViewFinder.findChildViewById(view, R.id.favoriteValue);

                            if (favoriteValue != null) {
                                i = R.id.addFavorite;
                                ImageView addFavorite = (ImageView) ViewFinder.findChildViewById(view, R.id.addFavorite);

                                if (addFavorite != null) {
                                    i = R.id.layout_list_favorite;

                                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.layout_list_favorite) != null) {
                                        i = R.id.listProduct;
                                        ClickToSelectEditText listProduct = (ClickToSelectEditText) ViewFinder.findChildViewById(view, R.id.listProduct);

                                        if (listProduct != null) {
                                            i = R.id.modeLayout;
                                            LinearLayout modeLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.modeLayout);

                                            if (modeLayout != null) {
                                                i = R.id.needInquiryText;
                                                TextView needInquiryText = (TextView) ViewFinder.findChildViewById(view, R.id.needInquiryText);

                                                if (needInquiryText != null) {
                                                    i = R.id.noInquiryText;
                                                    TextView noInquiryText = (TextView) ViewFinder.findChildViewById(view, R.id.noInquiryText);

                                                    if (noInquiryText != null) {
                                                        i = R.id.productGridView;
                                                        GridView productGridView = (GridView) ViewFinder.findChildViewById(view, R.id.productGridView);

                                                        if (productGridView != null) {
                                                            i = R.id.scrollview;

                                                            if ((NestedScrollView) ViewFinder.findChildViewById(view, R.id.scrollview) != null) {
                                                                i = R.id.serviceText;
                                                                TextView serviceText = (TextView) ViewFinder.findChildViewById(view, R.id.serviceText);

                                                                if (serviceText != null) {
                                                                    i = R.id.servicesList;
                                                                    ClickToSelectEditText servicesList = (ClickToSelectEditText) ViewFinder.findChildViewById(view, R.id.servicesList);

                                                                    if (servicesList != null) {
                                                                        FrameLayout constraintLayout = (FrameLayout) view;
                                                                        // The binding is built only after every lookup has
                                                                        // succeeded; the root is assumed to be a
                                                                        // FrameLayout.
                                                                        this.viewBinding = new MainLayoutBinding(constraintLayout, relativeRowBinding, listBiller, logo, toolbarLayout, favoriteValue, addFavorite, listProduct, modeLayout, needInquiryText, noInquiryText, productGridView, serviceText, servicesList);
                                                                        this.setContentView((View) constraintLayout);
                                                                        // The image row is inflated into the header's frame
                                                                        // view. Its title image is hidden and its icon
                                                                        // shown; the icon later gets click action 4.
                                                                        ImageRowBinding2 billing = ImageRowBinding2.inflate(this.getLayoutInflater(), (FrameLayout) ((RelativeRowBinding) viewBinding.headerBinding).frameView);
                                                                        this.includedBinding = billing;
                                                                        ((ImageView) billing.titleBinding).setVisibility(View.GONE);
                                                                        ((ImageView) this.includedBinding.iconBinding).setVisibility(View.VISIBLE);
                                                                        ArrayList list = new ArrayList<>();
                                                                        // The grid adapter gets a TaskDispatcher with action
                                                                        // 3, and the grid gets an ItemSelectionListener, so
                                                                        // both can report cell choices back to this
                                                                        // activity.
                                                                        TaskDispatcher dispatcher = new TaskDispatcher(3, this);
                                                                        this.gridAdapter = new RadioListAdapter(list, dispatcher);
                                                                        ((GridView) viewBinding.dotsView).setAdapter(this.gridAdapter);
                                                                        ((GridView) viewBinding.dotsView).setOnItemSelectedListener(new ItemSelectionListener(0, this));
                                                                        ((GridView) viewBinding.dotsView).setHorizontalSpacing(10);
                                                                        ((GridView) viewBinding.dotsView).setVerticalSpacing(10);
                                                                        // billerConfig is assigned inside the call, so the
                                                                        // labels and all later checks use the same profile
                                                                        // object; it may be null.
                                                                        this.serviceLabels = ServiceItem.getValueKeyPreferred(this.billerConfig = SharedPreferencesUtil.getProfile(this));
                                                                        if (this.billerConfig != null && this.billerConfig.getParams() != null) {
                                                                            List walletAccounts = this.billerConfig.getParams().getAccounts();

                                                                            if (walletAccounts != null && !walletAccounts.isEmpty()) {
                                                                                Iterator iterator = walletAccounts.iterator();

                                                                                while (iterator.hasNext()) {
                                                                                    WalletAccount walletAccount = (WalletAccount) iterator.next();

                                                                                    // A null pay authorization counts as allowed.
                                                                                    // Accounts marked false are left out and are never
                                                                                    // offered for payment.
                                                                                    if (walletAccount.getPayAuthorized() == null || walletAccount.getPayAuthorized()) {
                                                                                        this.accountList.add(walletAccount);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }

                                                                        ((TextView) ((RelativeRowBinding) viewBinding.headerBinding).titleView).setText(this.getString(2131951746));

                                                                        // The biller and service pickers get listeners only
                                                                        // when the profile has billers; with none, both
                                                                        // pickers stay inert.
                                                                        if (this.billerConfig != null && this.billerConfig.getParams() != null && this.billerConfig.getParams().getBillers() != null && !this.billerConfig.getParams().getBillers().isEmpty()) {
                                                                            ((ClickToSelectEditText) viewBinding.bodyBinding).setItemsWithAdapter(this.billerConfig.getParams().getBillers(), new RecordListAdapter(this, this.billerConfig.getParams().getBillers()));
                                                                            ((ClickToSelectEditText) viewBinding.bodyBinding).setOnItemSelectedListener(new BillingCallbacks(this));
                                                                            ((ClickToSelectEditText) viewBinding.actionsView).setOnItemSelectedListener(new BillingSelectionListener2(this, 1));
                                                                        }

                                                                        // A boolean resource decides whether biller 0, and
                                                                        // through the cascade its first service and method,
                                                                        // is picked on start.
                                                                        if (this.getResources().getBoolean(2131034171) && this.billerConfig != null && this.billerConfig.getParams() != null && this.billerConfig.getParams().getBillers() != null && !this.billerConfig.getParams().getBillers().isEmpty()) {
                                                                            this.selectBiller(DEFAULT_INDEX);
                                                                        }

                                                                        // The handler is keyed by the BASE_URL preference,
                                                                        // so it targets whatever server is saved there.
                                                                        this.taskHandler = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));

                                                                        ((ImageView) viewBinding.rightIconView).setOnClickListener(new BillingClickListener(this, 0));
                                                                        ((TextView) viewBinding.extraView).setOnClickListener(new BillingClickListener(this, 1));
                                                                        ((TextView) viewBinding.overlayView).setOnClickListener(new BillingClickListener(this, 2));

                                                                        ((ImageView) ((RelativeRowBinding) viewBinding.headerBinding).imageView).setOnClickListener(new BillingClickListener(this, 3));
                                                                        ((ImageView) this.includedBinding.iconBinding).setOnClickListener(new BillingClickListener(this, 4));

                                                                        // This return is the only successful way out; every
                                                                        // failed lookup falls through to the exception.
                                                                        return;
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
                    }
                }
            }
        }

        String missingId = "Missing required view with ID: ";
        // The message names the first missing view through its resource name, taken from i.
        missingId = missingId.concat(view.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    @Override
    public final void onStart() {
        // The favorite field is re-enabled or locked each time the screen starts, so it stays
        // locked while a favorite is loaded.
        super.onStart();
        ((EditText) viewBinding.pagerView).setEnabled(!favoriteLoaded);
    }
}
