/*
 * Drives a bill-payment screen: the user picks a biller service from a categorized list, picks a
 * query method in a two-column grid, fills dynamic fields and a source wallet, then sends an
 * inquiry behind a transaction password. onCreate builds the view binding, the payable account
 * list, the category-to-service map and all listeners. A pick flows through applySelection,
 * setGridItems, selectServiceItem and showServiceDetails, which share selectedBiller,
 * selectedService and selectedServiceItem. submitBillRequest stores inquiryData, which
 * openBillDetails and openBillingList later pass on with the results. A saved favorite returned to
 * onActivityResult rebuilds the same state, and showPaymentDialog reports the payment outcome.
 */
package com.garsazo.amamobileapp.activity;

import app.beneficiary.StringFormatter;

import compat.ContextHelper;


import app.dispatch2.TaskHandler;

import app.dispatch2.ViewFinder;

import app.dispatch2.MultiCallback;

import app.listeners.BillingIntListener;

import app.listeners.BillingPinCallback;

import app.listeners.BillingSelectionListener;

import app.listeners.BillingServiceClickListener;

import app.listeners.PendingResultActivity;

import app.listeners.ItemSelectionListener;

import app.listeners.PayeeFieldUpdater;

import app.listeners.DialogConfirmAction;

import app.listeners.BillingServiceRunnable;

import app.listeners.FilterPredicate;

import app.ui.list.RadioListAdapter;

import app.ui.list.ServiceListAdapter;

import app.ui.list.SummaryAdapter;

import app.form.GenericComponent;

import app.form.MultiHandler;

import app.billing.BillInquiryRequest;

import app.rules.AppUtils;

import app.binding.ImageRowBinding2;

import app.binding.MainLayoutBinding;

import app.binding.RelativeRowBinding;

import app.fragments.ActionCallbacks;

import app.fragments.BillFragmentBase;

import app.api.ApiException;

import app.bill.model.BillPaymentRequest;

import app.bill.model.FavoriteBillSelection;

import app.dialogs.PasswordChangeDialog;

import app.dialogs.TransactionPasswordDialog;

import app.wallet.MoneyAmount;

import app.clicks.ClickListenerWrapper;

import actions.ClickAction;


import wallet.payment.ReferenceKind;

import app.billing.model.BillerServiceObj;

import app.model.Biller;

import app.model.BillerService;

import app.model.BillingFavorite;

import app.model.DynamicFieldParam;

import app.model.PartnerServiceCategory;

import app.model.Profile;

import app.model.ServiceQueryMethod;

import app.model.ServiceItem;

import app.model.WalletAccount;

import app.payment3.TransactionType;

import payment2.Payment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.fragment.BillListFragment;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.AutoGridView;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class BillingServiceActivity extends PendingResultActivity
        implements Serializable, ActionCallbacks {

    /**
     * Copy of the request parameters from the latest submitBillRequest, handed on by
     * openBillDetails and openBillingList; it stays null until a request has been built.
     */
    public HashMap inquiryData;
    /**
     * Mirrors the star icon and is assigned only through setFavoriteChecked; submitBillRequest
     * reads it to decide whether to prepare pendingFavorite.
     */
    public Boolean isFavoriteChecked = false;
    /**
     * Current selection, set together by applySelection or onActivityResult and cleared by
     * applySelection(null).
     */
    public Biller selectedBiller;
    public BillerService selectedService;
    public ServiceQueryMethod selectedServiceItem;
    /**
     * selectedAccountId is the id of the wallet to pay from, filled by the preselection in
     * showServiceDetails when the picker is empty.
     */
    public String favoriteLabel, selectedAccountId;
    /**
     * True when the launching intent carried a non-empty FAVORITE extra; applySelection then keeps
     * the favorite state, and showServiceDetails shows indicatorView instead of the inquiry or pay
     * areas.
     */
    public boolean hasFavorite;
    public Profile userSession;
    /**
     * Favorite built in submitBillRequest when the star is checked and no saved favorite is
     * loaded; requestBillInquiry sends it when useFavorite is false, and a returned favorite
     * clears it.
     */
    public BillingFavorite pendingFavorite;
    public TaskHandler billingApi;
    /**
     * Labels from ServiceItem.getAuthorizedServicesMap; showPaymentDialog looks up the
     * bill-payment entry to name the service.
     */
    public LinkedHashMap inquiryLabels;
    /**
     * Filled once in onCreate with accounts whose payAuthorized is null or true; the same list
     * instance is handed to the account picker adapter in showServiceDetails.
     */
    public final ArrayList accountList = new ArrayList<>();
    /**
     * Chooses between sendStatement with favorite and sendPayments with pendingFavorite in
     * requestBillInquiry.
     */
    public boolean useFavorite = false;
    public MultiHandler analyticsTracker;
    /**
     * Created on first need in onCreate and reused, so every service without a matching partner
     * category lands under one shared key.
     */
    public PartnerServiceCategory defaultCategory;
    public MainLayoutBinding mainBinding;
    public ImageRowBinding2 overlayBinding;
    /**
     * The adapter installed on the query-method grid in onCreate; its items and selectedPosition
     * are written directly, then notifyDataSetChanged redraws.
     */
    public RadioListAdapter gridAdapter;
    /**
     * Saved favorite currently loaded, set from onActivityResult; submitBillRequest only builds a
     * pendingFavorite while this is null.
     */
    public BillingFavorite favorite;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Resets the form to match a new pick: clears the generated fields, hides the three action
     * areas and the grid, and removes any embedded bill list. A null item also clears biller and
     * service; otherwise both inputs are filled and the first query method is selected, which
     * regenerates the fields.
     */
    public final void applySelection(BillerServiceObj item) {
        // The field container is static on GenericComponent, so fields left from the previous
        // service must be removed before new ones are generated.
        if (GenericComponent.container != null) {
            GenericComponent.container.removeAllViews();
        }
        // Only showServiceDetails brings one of these back, after fields exist for the chosen
        // query method.
        mainBinding.dotsView.setVisibility(View.GONE);
        mainBinding.rightIconView.setVisibility(View.GONE);
        mainBinding.overlayView.setVisibility(View.GONE);
        // An empty list also hides the grid, since setGridItems hides it below two items.
        setGridItems(new ArrayList<>());
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("BillListFragment");
        showFragment(fragment);
        // A favorite opened from the intent keeps its label, star and loaded favorite across
        // re-selection; otherwise all three are reset.
        if (!hasFavorite) {
            favoriteLabel = "";
            setFavoriteChecked(false);
            favorite = null;
        }
        // Null comes from onBackPressed and from a favorite with no matching service; the list
        // stays as the caller left it.
        if (item == null) {
            ((ClickToSelectEditText) mainBinding.bodyBinding).setText(null);
            selectedBiller = null;
            ((ClickToSelectEditText) mainBinding.actionsView).setText(null);
            selectedService = null;
        } else {
            // Switches from the service list to the form.
            setListVisible(false);
            RelativeRowBinding headerBinding = (RelativeRowBinding) mainBinding.headerBinding;
            ((TextView) headerBinding.titleView).setText(item.getService().getValue().toUpperCase(Locale.ROOT));
            ((ClickToSelectEditText) mainBinding.bodyBinding).setText(item.getBiller().getValue());
            selectedBiller = item.getBiller();
            ((ClickToSelectEditText) mainBinding.actionsView).setText(item.getService().getValue());
            selectedService = item.getService();

            if (selectedService != null) {
                if (selectedService.getQueryMethods() != null &&
                        !selectedService.getQueryMethods().isEmpty()) {
                    // calculate required height for gridview with 2 cols
                    int listCount = selectedService.getQueryMethods().size();
                    int columnCount = 2;
                    // With two columns this rounds up: 5 methods give 5 / 2 + 5 % 2 = 2 + 1 = 3
                    // rows, 4 methods give 2 + 0 = 2 rows.
                    int rows = listCount / columnCount + listCount % columnCount;
                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) mainBinding.pagerView.getLayoutParams();
                    // Each row gets 40 dp, so 3 rows become 120 dp converted to pixels for the
                    // grid height.
                    layoutParams.height = (int) AppUtils.dpToPixels(rows * 40);
                    mainBinding.pagerView.setLayoutParams(layoutParams);

                    // set data to grid and select item
                    setGridItems(selectedService.getQueryMethods());
                    // The first method is always preselected so its fields appear without a tap.
                    selectServiceItem(DEFAULT_INDEX);
                }
            }
        }
    }

    /**
     * Toggles between the service list (leftIconView) and the form (containerView); the star is
     * shown only with the form, and going back to the list restores the list title.
     */
    public final void setListVisible(boolean visible) {
        mainBinding.leftIconView.setVisibility((visible) ? View.VISIBLE : View.GONE);
        mainBinding.containerView.setVisibility((visible) ? View.GONE : View.VISIBLE);
        ((ImageView) overlayBinding.titleBinding).setVisibility((!visible) ? View.VISIBLE : View.GONE);
        if (visible) ((TextView) ((RelativeRowBinding) mainBinding.headerBinding).titleView).
                setText(getString(R.string.title_supported_services));
    }

    /**
     * Keeps the flag and the star image in step: the filled drawable when checked, the outline one
     * otherwise.
     */
    public final void setFavoriteChecked(boolean status) {
        isFavoriteChecked = status;
        ((ImageView) overlayBinding.titleBinding).setImageResource(
                (status) ? R.drawable.v2_info_favorite_filled : R.drawable.v2_info_favorite);
    }

    /**
     * Replaces the grid contents; with zero or one method the grid is hidden, while
     * selectServiceItem can still select index 0.
     */
    public final void setGridItems(List<ServiceQueryMethod> items) {
        gridAdapter.items = items;
        gridAdapter.notifyDataSetChanged();
        if (items.size() < 2) mainBinding.pagerView.setVisibility(View.GONE);
        else mainBinding.pagerView.setVisibility(View.VISIBLE);
    }

    /**
     * Needs selectedService set and a position inside its query methods, since List.get throws for
     * an index out of range; the chosen method then drives showServiceDetails.
     */
    public final void selectServiceItem(Integer position) {
        // set selection
        gridAdapter.selectedPosition = position;
        gridAdapter.notifyDataSetChanged();

        // refresh selected service details
        selectedServiceItem = (ServiceQueryMethod) selectedService.getQueryMethods().get(position);
        showServiceDetails();
    }

    /**
     * Generates the input fields for selectedServiceItem and shows one action area. It returns
     * early when the method has no fields, leaving the areas hidden by applySelection. A loaded
     * favorite shows indicatorView, a service needing inquiry shows dotsView, and any other shows
     * the pay-now area with the account picker.
     */
    public final void showServiceDetails() {
        if (selectedServiceItem == null) return;
        if (selectedServiceItem.getFields() == null) return;
        if (selectedServiceItem.getFields().isEmpty()) return;
        // Fields are built into footerView, the layout that applySelection clears through
        // GenericComponent.container.
        GenericComponent.createComponents(BillingServiceActivity.this,
                (LinearLayout) mainBinding.footerView, selectedServiceItem.getFields());
        ArrayList components = new ArrayList<>();
        components.add(new PayeeFieldUpdater(BillingServiceActivity.this, 1));
        GenericComponent.dispatchValues(components);
        GenericComponent.refreshAll();
        // Passes black as the color argument for the newly generated fields.
        GenericComponent.dispatchAction(ContextHelper.getColor(this, R.color.black));
        if (hasFavorite) {
            mainBinding.indicatorView.setVisibility(View.VISIBLE);
        } else if (selectedService.isNeedInquiry()) {
            mainBinding.dotsView.setVisibility(View.VISIBLE);
        } else {
            // Direct payment: the account picker is bound to the payable accounts collected in
            // onCreate.
            mainBinding.overlayView.setVisibility(View.VISIBLE);
            ((ClickToSelectEditText) mainBinding.progressView).setItemsWithAdapter(accountList, new SummaryAdapter(this, accountList));
            ((ClickToSelectEditText) mainBinding.progressView).setOnItemSelectedListener(new BillingSelectionListener(this, 0));
            // Preselection runs only when no account id is stored or the picker text is empty, so
            // a choice the user already made survives a refresh.
            if (TextUtils.isEmpty(selectedAccountId) || TextUtils.isEmpty(((ClickToSelectEditText) mainBinding.progressView).getText())) {
                // preselect user's default wallet as payment source
                WalletAccount account = SharedPreferencesUtil.getCurrentWallet(BillingServiceActivity.this);
                // As in onCreate, a null payAuthorized counts as allowed; when the stored wallet
                // is missing or explicitly false, the first payable account is used, and with none
                // the picker stays empty.
                if (account != null && !Boolean.FALSE.equals(account.getPayAuthorized())) {
                    selectedAccountId = account.getId();
                    ((ClickToSelectEditText) mainBinding.progressView).setText(AppUtils.formatDisplayName(this, account));
                } else if (!accountList.isEmpty()) {
                    selectedAccountId = ((WalletAccount) accountList.get(0)).getId();
                    WalletAccount walletAccount = (WalletAccount) accountList.get(0);
                    ((ClickToSelectEditText) mainBinding.progressView).setText(AppUtils.formatDisplayName(this, walletAccount));
                }
            }
            // With the add-wallet option on, the add button is offered; otherwise an empty account
            // list produces a dialog explaining that no account can pay.
            if (getResources().getBoolean(R.bool.addWalletAccountOption)) {
                mainBinding.rightIconView.setVisibility(View.VISIBLE);
            } else {
                mainBinding.rightIconView.setVisibility(View.GONE);
                if (accountList.isEmpty())
                    AppUtils.showLinkifiedDialog(this, getString(R.string.error_no_active_account),
                            getString(R.string.message_not_authorized_to_pay_from_wallet));
            }
        }
    }

    /**
     * Builds the inquiry from the generated fields plus the service and query refs, keeps a copy
     * in inquiryData, and calls fetchContracts with a TaskHandler bound to the dialog and request
     * data. An ApiException dismisses the password dialog and logs the user out.
     */
    public final void submitBillRequest(final TransactionPasswordDialog dialog, boolean isRsaPass) {
        HashMap requestData = GenericComponent.buildRequestParams(selectedService.getServiceRef(),
                selectedServiceItem.getQueryRef());
        // A separate map, so the data later handed to the bill list is the one sent with this
        // request.
        inquiryData = new HashMap<>(requestData);
        BillInquiryRequest billQuery = new BillInquiryRequest();
        billQuery.setLoginName(AppUtils.getLastLoginName(BillingServiceActivity.this));
        Calendar c = Calendar.getInstance();
        // Creation time is the current epoch time in milliseconds.
        long currentTime = c.getTime().getTime();
        billQuery.setCreatetime(currentTime);
        billQuery.setTomember(selectedBiller.getBillerRef());

        char[] pin = dialog.password;
        // The password is attached only for the RSA path and a non-null pin; showPinDialog calls
        // this with false, so that call sends no password.
        if (isRsaPass && pin != null) billQuery.setPassword(pin);
        billQuery.setBillInquiryData(requestData);
        billQuery.setFromaccount(selectedAccountId);
        // A new favorite is prepared only when the star is checked and no saved favorite is
        // loaded, so re-running a saved favorite does not create a duplicate.
        if (isFavoriteChecked && favorite == null) {
            pendingFavorite = new BillingFavorite(null,
                    selectedBiller.getBillerRef(), favoriteLabel, requestData);
            pendingFavorite.setLoginName(AppUtils.getLastLoginName(BillingServiceActivity.this));
        }
        try {
            billingApi.fetchContracts(billQuery,
                    new TaskHandler(this, dialog, requestData, 23, false));
        } catch (ApiException e) {
            dialog.dismiss();// hide password dialog
            AppUtils.logoutUser(BillingServiceActivity.this, true);
        }
    }

    /**
     * Sends either the loaded favorite through sendStatement or pendingFavorite through
     * sendPayments, depending on useFavorite; any ApiException logs the user out.
     */
    public final void requestBillInquiry(Context context) {
        try {
            if (useFavorite) {
                billingApi.sendStatement(favorite, new BillingIntListener(this));
            } else {
                billingApi.sendPayments(pendingFavorite,
                        new MultiCallback(this, 11, context));
            }
        } catch (ApiException e) {
            AppUtils.logoutUser(BillingServiceActivity.this, true);
        }
    }

    /**
     * Routes inquiry results: a null or empty bill list gives a long toast. If detail display is
     * off, the separate list activity opens. Otherwise the key tomember|service is built, for
     * example B1 and S2 give B1|S2. Keys listed in the supported array open the activity, and all
     * others are shown as a fragment in billListPane.
     */
    public static void openBillDetails(BillingServiceActivity context, BillPaymentRequest inquiry) {
        if (inquiry.getBillList() != null && !inquiry.getBillList().isEmpty()) {
            if (context.getResources().getBoolean(R.bool.enableBillDetailsDisplay)) {
                String billerServiceKey = inquiry.getTomember() + "|" + inquiry.getService();
                List<String> supportedBillerServices = Arrays.
                        asList(context.getResources().getStringArray(R.array.BillDetailsDisplaySupportedBillerServiceKey));
                if (supportedBillerServices.contains(billerServiceKey)) {
                    context.openBillingList(inquiry);
                } else {
                    Fragment fragment = null;
                    final Biller selectedBiller = context.selectedBiller;
                    final BillerService selectedService = context.selectedService;
                    final HashMap inquiryData = context.inquiryData;
                    // Any fragment already under the tag is removed first, so only one bill list
                    // is attached.
                    Fragment current = context.getSupportFragmentManager().findFragmentByTag("BillListFragment");
                    context.showFragment(current);
                    // An empty class-name resource selects the default BillListFragment; otherwise
                    // the name is appended to the package prefix, and any exception while creating
                    // it falls back to the default.
                    String className = context.getString(R.string.bill_list_fragment_class_name);
                    if (TextUtils.isEmpty(className)) {
                        fragment = BillListFragment.newInstance(selectedBiller, selectedService, inquiryData, inquiry);
                    } else {
                        try {
                            fragment = BillFragmentBase.createFragment(selectedBiller,
                                    selectedService, inquiryData, inquiry, "com.garsazo.amamobileapp" + className);
                        } catch (Exception e) {
                            fragment = BillListFragment.newInstance(selectedBiller, selectedService, inquiryData, inquiry);
                        }
                    }
                    // Nothing is attached while finishing; after state is saved a plain commit
                    // would throw IllegalStateException, so the replace is posted to the main
                    // looper with commitAllowingStateLoss.
                    if (!context.isFinishing()) {
                        final FragmentManager fm = context.getSupportFragmentManager();
                        if (fm.isStateSaved()) {
                            // An effectively final copy so the posted lambda can capture the
                            // fragment.
                            final Fragment pane = fragment;
                            new Handler(Looper.getMainLooper()).post(() -> fm.beginTransaction()
                                    .replace(R.id.billListPane, pane, "BillListFragment").commitAllowingStateLoss());
                        } else {
                            FragmentManager manager = context.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.billListPane, fragment, "BillListFragment");
                            transaction.commit();
                        }
                    }
                }
            } else {
                context.openBillingList(inquiry);
            }
        } else {
            AppUtils.showToast(Toast.LENGTH_LONG, context, context.getString(R.string.error_no_supported_bills));
        }
    }

    /**
     * Removes the given fragment and never adds one; null or a finishing activity is ignored, and
     * after state save the removal is posted and committed allowing state loss.
     */
    public final void showFragment(Fragment fragment) {
        if (isFinishing() || fragment == null) return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) {
            new Handler(Looper.getMainLooper()).post(() -> fm.beginTransaction().remove(fragment).commitAllowingStateLoss());
        } else {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    /**
     * Opens the transaction-password dialog with biometrics only when requested and enabled on the
     * device, wiring BillingPinCallback to it. Without biometrics the dialog shows progress at
     * once and, for services needing inquiry, submitBillRequest runs immediately without a
     * password.
     */
    public final void showPinDialog(BillPaymentRequest inquiry, boolean enableBiometric) {
        TransactionPasswordDialog passwordDialog = new TransactionPasswordDialog(this,
                enableBiometric && AppUtils.isBiometricEnabled(this));
        passwordDialog.listener = new BillingPinCallback(BillingServiceActivity.this, inquiry,
                passwordDialog, enableBiometric);
        passwordDialog.show();
        if (!enableBiometric) {
            passwordDialog.showProgress(true);
            if (selectedService.isNeedInquiry())
                submitBillRequest(passwordDialog, false);
        }
    }

    /**
     * Passes the current biller, service, results and inquiryData to BillingListActivity;
     * CLEAR_TOP reuses an existing instance in the task by clearing the activities above it.
     */
    public final void openBillingList(BillPaymentRequest inquiry) {
        Intent intent = new Intent(BillingServiceActivity.this,
                BillingListActivity.class);
        intent.putExtra("BILLER", selectedBiller);
        intent.putExtra("SERVICE", selectedService);
        intent.putExtra("BILL_LIST", inquiry);
        intent.putExtra("INQUIRY_DATA", inquiryData);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Both actions only remove the embedded bill list, returning to the form.
     */
    @Override
    public final void onPrimaryAction() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("BillListFragment");
        showFragment(fragment);
    }

    @Override
    public final void onSecondaryAction() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("BillListFragment");
        showFragment(fragment);
    }

    /**
     * Handles only request code 12 with RESULT_OK; the returned favorite is matched against the
     * session's billers by biller, service and query refs. On a match the form is rebuilt like
     * applySelection, with the saved query method selected and fields prefilled. With no match the
     * favorite is dropped and the form cleared.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 &&
                resultCode == Activity.RESULT_OK) {
            BillingFavorite favorite =
                    (BillingFavorite) data.getSerializableExtra("favorite");
            // A result without a favorite extra leaves the screen unchanged.
            if (favorite == null) return;
            this.favorite = favorite;
            setListVisible(false);
            favoriteLabel = favorite.getLabel();
            // A loaded favorite replaces any unsaved one from an earlier submission.
            pendingFavorite = null;
            setFavoriteChecked(true);
            List<Biller> billers = userSession.getParams().getBillers();
            // The service and query refs are read from the saved inquiry data under the field
            // names given by ReferenceKind.
            FavoriteBillSelection matchingIndex =
                    AppUtils.findMatchingItem(favorite.getToMember(),
                            (String) favorite.getBillInquiryData().get(ReferenceKind.SERVICE_REF.getFieldName()),
                            (String) favorite.getBillInquiryData().get(ReferenceKind.QUERY_REF.getFieldName()), billers);
            if (matchingIndex != null) {
                Biller selectedBiller = billers.get(matchingIndex.getSelectedBillerIndex());
                BillerService selectedService = (BillerService) selectedBiller.getServices().
                        get(matchingIndex.getSelectedServiceIndex());
                ServiceQueryMethod selectedServiceItem = (ServiceQueryMethod) selectedService.getQueryMethods().
                        get(matchingIndex.getSelectedQueryMethodIndex());
                // For each field the first saved entry whose key equals its iden supplies the
                // favorite value; fields with no saved entry keep what they had.
                for (DynamicFieldParam field : (List<DynamicFieldParam>) selectedServiceItem.getFields()) {
                    for (Map.Entry entry : (Set<Map.Entry>) favorite.getBillInquiryData().entrySet()) {
                        if (field.getIden().equals(entry.getKey())) {
                            field.setFavoriteValue((String) entry.getValue());
                            break;
                        }
                    }
                }
                // As a service picked from the list shows (applySelection): the service as the
                // title, the biller and the service in their fields.
                this.selectedBiller = matchingIndex.getSelectedBiller();
                ((ClickToSelectEditText) mainBinding.bodyBinding).setText(this.selectedBiller.getValue());
                this.selectedService = matchingIndex.getSelectedService();
                ((TextView) ((RelativeRowBinding) mainBinding.headerBinding).titleView).setText(this.selectedService.getValue().toUpperCase(Locale.ROOT));
                ((ClickToSelectEditText) mainBinding.actionsView).setText(this.selectedService.getValue());
                // calculate required height for gridview with 2 cols
                int listCount = this.selectedService.getQueryMethods().size();
                int columnCount = 2;
                // Same two-column row count as in applySelection: 3 methods give 1 + 1 = 2 rows,
                // so 80 dp.
                int rows = listCount / columnCount + listCount % columnCount;
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) mainBinding.pagerView.getLayoutParams();
                layoutParams.height = (int) AppUtils.dpToPixels(rows * 40);
                mainBinding.pagerView.setLayoutParams(layoutParams);

                setGridItems(this.selectedService.getQueryMethods());
                // Written directly instead of through selectServiceItem, because the saved method
                // index is used rather than DEFAULT_INDEX.
                gridAdapter.selectedPosition = matchingIndex.getSelectedQueryMethodIndex();
                gridAdapter.notifyDataSetChanged();
                this.selectedServiceItem = (ServiceQueryMethod) this.selectedService.getQueryMethods().
                        get(matchingIndex.getSelectedQueryMethodIndex());
                showServiceDetails();
            } else {
                // With no matching service the favorite is cleared and applySelection(null)
                // empties biller and service.
                this.favorite = null;
                favoriteLabel = "";
                applySelection(null);
                setFavoriteChecked(false);
            }
        }
    }

    /**
     * From the form, back returns to the service list and clears the selection; only from the list
     * does it leave the activity.
     */
    @Override
    public final void onBackPressed() {
        if (mainBinding.leftIconView.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            setListVisible(true);
            applySelection(null);
        }
    }

    /**
     * Inflates the layout and checks every required view before using any, then wires the grid,
     * reads favorite extras, collects payable accounts, groups services by partner category and
     * attaches listeners. The binding must exist first because every later step reads mainBinding.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_billing_service, null, false);
        int id;
        // look up every required view; a missing one leaves the binding unset
        missingId:
        {
            id = R.id.header;
            View headerView = ViewFinder.findChildViewById(rootView, id);
            if (headerView == null) break missingId;
            RelativeRowBinding headerBinding = RelativeRowBinding.bind(headerView);
            id = R.id.favoriteButton;
            TextView favoriteButton = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (favoriteButton == null) break missingId;
            id = R.id.billerInput;
            ClickToSelectEditText billerInput = (ClickToSelectEditText) ViewFinder.findChildViewById(rootView, id);
            if (billerInput == null) break missingId;
            id = R.id.billerIcon;
            // These views are required to exist but are not stored in the binding.
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.billerLayout;
            LinearLayout billerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (billerLayout == null) break missingId;
            id = R.id.billerList;
            RecyclerView billerList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (billerList == null) break missingId;
            id = R.id.billListPane;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.fieldsContainer;
            LinearLayout fieldsContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (fieldsContainer == null) break missingId;
            id = R.id.fromAccountInput;
            ClickToSelectEditText fromAccountInput = (ClickToSelectEditText) ViewFinder.findChildViewById(rootView, id);
            if (fromAccountInput == null) break missingId;
            id = R.id.fromAccountLayout;
            LinearLayout fromAccountLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (fromAccountLayout == null) break missingId;
            id = R.id.fromAccountTitle;
            TextView fromAccountTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (fromAccountTitle == null) break missingId;
            id = R.id.inquiryButton;
            TextView inquiryButton = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (inquiryButton == null) break missingId;
            id = R.id.queryMethodGrid;
            AutoGridView queryMethodGrid = (AutoGridView) ViewFinder.findChildViewById(rootView, id);
            if (queryMethodGrid == null) break missingId;
            id = R.id.scrollView;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.submitButton;
            TextView submitButton = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (submitButton == null) break missingId;
            id = R.id.serviceInput;
            ClickToSelectEditText serviceInput = (ClickToSelectEditText) ViewFinder.findChildViewById(rootView, id);
            if (serviceInput == null) break missingId;
            mainBinding = new MainLayoutBinding((FrameLayout) rootView, headerBinding, favoriteButton, billerInput,
                    billerLayout, billerList, fieldsContainer, fromAccountInput, fromAccountLayout,
                    fromAccountTitle, inquiryButton, queryMethodGrid, submitButton, serviceInput);
        }
        // Reached only when the block was left early, since the binding is assigned as its last
        // statement.
        if (mainBinding == null) {
            String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }
        // The overlay (star and extra icon) is inflated into the header's frame view, so it needs
        // the binding from above.
        overlayBinding = ImageRowBinding2.inflate(getLayoutInflater(),
                (FrameLayout) ((RelativeRowBinding) mainBinding.headerBinding).frameView);
        setContentView((FrameLayout) mainBinding.rootView);
        analyticsTracker = new MultiHandler();
        ((AutoGridView) mainBinding.pagerView).setAdapter(new RadioListAdapter(new ArrayList<>(),
                new BillingIntListener(this)));
        ((AutoGridView) mainBinding.pagerView).setOnItemSelectedListener(
                new ItemSelectionListener(1, this));
        // Kept as the typed adapter so later code can set items and selectedPosition without
        // casting.
        gridAdapter = (RadioListAdapter) ((AutoGridView) mainBinding.pagerView).getAdapter();
        ((AutoGridView) mainBinding.pagerView).setHorizontalSpacing(10);
        ((AutoGridView) mainBinding.pagerView).setVerticalSpacing(10);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String favoriteString = bundle.getString("FAVORITE");
            // Any non-empty FAVORITE string counts; the label is applied only when a favorite is
            // present and the label is non-empty.
            hasFavorite = !TextUtils.isEmpty(favoriteString);
            String label = bundle.getString("FAVORITE_LABEL");
            if (hasFavorite) {
                mainBinding.indicatorView.setVisibility(View.VISIBLE);
                setFavoriteChecked(true);
                if (!TextUtils.isEmpty(label))
                    favoriteLabel = label;
            }
        }
        userSession = SharedPreferencesUtil.getProfile(this);
        inquiryLabels = ServiceItem.getAuthorizedServicesMap(userSession);
        if (userSession != null && userSession.getParams() != null) {
            List<WalletAccount> list = userSession.getParams().getAccounts();
            if (list != null && !list.isEmpty()) {
                // Only accounts allowed to pay are kept: payAuthorized null or true is added,
                // false is skipped.
                for (WalletAccount account : list) {
                    if (account.getPayAuthorized() == null) {
                        accountList.add(account);
                    } else if (account.getPayAuthorized()) {
                        accountList.add(account);
                    }
                }
            }
        }
        ((TextView) ((RelativeRowBinding) mainBinding.headerBinding).titleView).setText(getString(R.string.title_supported_services));
        // Groups every biller-service pair under its partner category for the list adapter.
        HashMap<PartnerServiceCategory, List<BillerServiceObj>> listHash = new HashMap<>();
        if (userSession != null && userSession.getParams() != null &&
                userSession.getParams().getBillers() != null) {
            ArrayList<BillerServiceObj> items = new ArrayList<>();
            // Every service of every biller becomes one pair; billers with a null service list
            // contribute nothing.
            for (Biller biller : (List<Biller>) userSession.getParams().getBillers()) {
                if (biller.getServices() == null) continue;
                for (BillerService service : (List<BillerService>) biller.getServices()) {
                    BillerServiceObj item = new BillerServiceObj(biller, service);
                    items.add(item);
                }
            }
            for (BillerServiceObj item : items) {
                PartnerServiceCategory category;
                if (userSession != null && userSession.getParams() != null &&
                        userSession.getParams().getPartnerServiceCategories() != null) {
                    BillerService service = item.getService();
                    // The first category accepted by FilterPredicate for this service wins; with
                    // none, the shared fallback is used.
                    Optional match = userSession.getParams().getPartnerServiceCategories().stream()
                            .filter(new FilterPredicate(0, service))
                            .findFirst();
                    // services without a matching category fall into a shared default one
                    PartnerServiceCategory fallback = defaultCategory;
                    if (fallback == null) {
                        defaultCategory = new PartnerServiceCategory();
                        defaultCategory.markUndefined();
                        fallback = defaultCategory;
                    }
                    // Both branches create the default category at most once and reuse it, so
                    // unmatched services share one group.
                    category = (PartnerServiceCategory) match.orElse(fallback);
                } else {
                    category = defaultCategory;
                    if (category == null) {
                        defaultCategory = new PartnerServiceCategory();
                        defaultCategory.markUndefined();
                        category = defaultCategory;
                    }
                }
                // Get-or-create the list for this category and append the pair, keeping the
                // billers' order within each group.
                List<BillerServiceObj> list = listHash.get(category);
                if (list == null) {
                    list = new ArrayList<>();
                    listHash.put(category, list);
                }
                list.add(item);
            }
        }
        ServiceListAdapter billerAdapter = new ServiceListAdapter(this, listHash);
        ((RecyclerView) mainBinding.leftIconView).setAdapter(billerAdapter);
        billerAdapter.listener =
                new BillingSelectionListener(this, 1);
        ((ClickToSelectEditText) mainBinding.actionsView).setOnItemSelectedListener(new BillingSelectionListener(this, 2));

        // The API client is built from the stored BASE_URL preference; every later request goes
        // through it.
        billingApi = TaskHandler.getInstance(SharedPreferencesUtil
                .getPref(this, "BASE_URL"));

        ((ImageView) overlayBinding.titleBinding).setVisibility(View.GONE);
        overlayBinding.iconBinding.setVisibility(View.VISIBLE);
        ((ImageView) ((RelativeRowBinding) mainBinding.headerBinding).imageView).setOnClickListener(
                new BillingServiceClickListener(BillingServiceActivity.this, 0));
        overlayBinding.iconBinding.setOnClickListener(new ClickAction(3, BillingServiceActivity.this));
        ((ImageView) overlayBinding.titleBinding).setOnClickListener(
                new BillingServiceClickListener(BillingServiceActivity.this, 1));
        mainBinding.dotsView.setOnClickListener(new ClickListenerWrapper(
                new BillingServiceRunnable(BillingServiceActivity.this, 0)));
        mainBinding.overlayView.setOnClickListener(new ClickListenerWrapper(
                new BillingServiceRunnable(BillingServiceActivity.this, 1)));
        mainBinding.indicatorView.setOnClickListener(
                new BillingServiceClickListener(BillingServiceActivity.this, 2));
    }

    /**
     * The periodic analytics task runs only when the configuration flag is on, started here and
     * stopped in onStop.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (getResources().getBoolean(R.bool.includeAnalyticsAgents))
            analyticsTracker.startPeriodicTask(BillingServiceActivity.this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (getResources().getBoolean(R.bool.includeAnalyticsAgents))
            analyticsTracker.stopPeriodicTask();
    }

    /**
     * Shows the outcome in a PasswordChangeDialog with the same confirm callback for both cases.
     * On success the message has one line per part: the bill-payment service name when known, the
     * amount when non-zero, and the surcharge and total when a commission exists. On failure only
     * the general error header is shown.
     */
    public final void showPaymentDialog(Payment payment, boolean success, BillPaymentRequest billPaymentRequest) {
        if (success) {
            final PasswordChangeDialog dialog = new PasswordChangeDialog(BillingServiceActivity.this, 2);
            dialog.show();
            dialog.callback = new DialogConfirmAction(BillingServiceActivity.this, dialog, billPaymentRequest, 1);
            dialog.setHeader(getString(R.string.header_request_submitted));
            StringBuilder buffer = new StringBuilder();
            // The label comes from the map filled in onCreate; a missing or empty label omits the
            // service line.
            String serviceName = (String) inquiryLabels.get(TransactionType.BILL_PAYMENT.getIntent());
            if (!TextUtils.isEmpty(serviceName)) {
                // append service name
                StringFormatter.appendFormatted(getString(R.string.message_transaction_bill_payment),
                        new Object[]{serviceName}, buffer, "\n");
            }
            // A zero amount produces no amount line.
            if (payment.getAmount() != 0) {
                MoneyAmount amount = new MoneyAmount(payment.getAmount());
                amount.grouping = true;
                // Decimal places follow the payment currency, and grouping inserts thousands
                // separators.
                amount.setDecimals(AppUtils.getCurrencyDecimals(BillingServiceActivity.this,
                        payment.getCurrency()));
                String value = amount.toDisplayString();
                if (getResources().getBoolean(R.bool.enableCurrencyDisplay)) {
                    value = MoneyAmount.formatAmount(this, value);
                }
                buffer.append(String.format(getString(R.string.message_transaction_amount),
                                value)).append(" ")
                        .append(AppUtils.translate(BillingServiceActivity.this,
                                payment.getCurrency())).append("\n");
            }
            // Without a commission neither surcharge nor total appears.
            if (payment.getCommission() != null) {
                MoneyAmount commission = new MoneyAmount(payment.getCommission());
                commission.grouping = true;
                commission.setDecimals(AppUtils.getCurrencyDecimals(BillingServiceActivity.this,
                        payment.getCurrency()));
                String value = commission.toDisplayString();
                if (getResources().getBoolean(R.bool.enableCurrencyDisplay)) {
                    value = MoneyAmount.formatAmount(this, value);
                }
                buffer.append(String.format(getString(R.string.message_transaction_surcharge),
                                value)).append(" ")
                        .append(AppUtils.translate(BillingServiceActivity.this,
                                payment.getCurrency())).append("\n");
                // calculate and append total amount
                double totalAmount = payment.getCommission() + payment.getAmount();
                MoneyAmount total = new MoneyAmount(totalAmount);
                total.grouping = true;
                total.setDecimals(AppUtils.getCurrencyDecimals(BillingServiceActivity.this,
                        payment.getCurrency()));
                value = total.toDisplayString();
                if (getResources().getBoolean(R.bool.enableCurrencyDisplay)) {
                    value = MoneyAmount.formatAmount(this, value);
                }
                buffer.append(String.format(getString(R.string.message_transaction_total_amount),
                                value)).append(" ")
                        .append(AppUtils.translate(BillingServiceActivity.this,
                                payment.getCurrency())).append("\n");
            }
            dialog.setMessage(buffer.toString());
        } else {
            // The failure dialog gets a header and an empty message.
            final PasswordChangeDialog dialog = new PasswordChangeDialog(BillingServiceActivity.this, 2);
            dialog.show();
            dialog.callback = new DialogConfirmAction(BillingServiceActivity.this, dialog, billPaymentRequest, 1);
            dialog.setHeader(getString(R.string.error_general_title));
            dialog.setMessage(null);
        }
    }
}
