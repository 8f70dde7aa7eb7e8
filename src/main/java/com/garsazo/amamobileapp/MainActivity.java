/*
 * Runs the main signed-in screen: a navigation drawer of menu entries beside a content area where
 * a home fragment lists wallet transactions and a card-history fragment lists billing history.
 * onCreate binds the layout, logs the user out when no wallet cache exists, builds the drawer from
 * a configured order filtered by profile flags and boolean resources, creates the API client and
 * shows the home fragment when the profile has accounts. loadHomeData and loadHistory start
 * requests through apiClient with callback objects built around this activity, and updateHomeList
 * and updateCardHistory push results into the fragments found by tag. onResume refreshes the badge
 * and name, and onResume and onStop start and stop a periodic task under the same boolean
 * resource.
 */
package com.garsazo.amamobileapp;

import startup.AppInitializer;

import app.dispatch2.TaskHandler;
import core.ViewLookup;

import app.ui.list.CardListAdapter;
import app.ui.list.ItemAdapter;

import app.binding.ButtonRowBinding;
import app.binding.MainPanelBinding;
import app.binding.RelativeRowBinding;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragments.CardHistoryFragment;
import app.fragments.DialogListener;
import app.fragments.HomeFragment;
import app.fragments.HomeListener;
import app.fragments.ListListener;
import app.fragments.PaymentCallback;
import app.fragments.ResultCallback;
import app.fragments.SelectionListener;

import com.garsazo.amamobileapp.activity.BaseActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import app.dispatch2.TaskDispatcher;

import history.HistoryRequest;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.dialogs.LoadingDialog;

import ralriro.com.walletkit.model.obj.MenuItem2;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import app.model.AttachedCard;
import app.model.Profile;
import app.model.ServiceItem;
import app.model.WalletAccount;

import app.payment3.TransactionStatus;
import app.payment3.TransactionType;

import app.filter.QueryFilter;

import app.items.DatePickerCallbacks;
import app.items.ItemClickDispatcher;
import app.items.MainActivityCallbacks;
import app.items.MainActivityClickListener;
import app.items.MappingFunction;

import actions.ClickAction;

import app.datepicker.DatePickerFactory;

import app.picker.BasePickerAdapter;

import app.billing.model.AccountBalance;

import app.config.AppConfig;

import codes.CharArrays;

import app.api.ApiException;

import app.form.MultiHandler;

import app.card.CardHistory;

import app.wallet.model.BalanceResponse;
import app.wallet.model.TransactionHistoryItem;

import app.rules.AppUtils;
import com.google.android.gms.internal.measurement.f1_2;

public class MainActivity extends BaseActivity implements HomeListener, ListListener, DialogListener, SelectionListener {
    /**
     * Set to 0 in the static block below.
     */
    public static final int DEFAULT_FLAG;
    public ImageView actionButton;
    public ClickToSelectEditText selectorField;
    public MultiHandler lifecycleHelper;
    public RelativeRowBinding binding;
    public MenuItem2 drawerItemOne;
    public MenuItem2 drawerItemTwo;
    public MenuItem2 drawerItemThree;
    public MenuItem2 drawerItemFour;
    public MenuItem2 drawerItemFive;
    public MenuItem2 drawerItemSix;
    public MenuItem2 drawerItemSeven;
    public MenuItem2 drawerItemEight;
    public MenuItem2 drawerItemNine;
    public MenuItem2 drawerItemTen;
    public MenuItem2 drawerItemEleven;
    /**
     * Built in onCreate from the BASE_URL preference. Both loadHomeData and loadHistory send their
     * requests through it.
     */
    public TaskHandler apiClient;
    public MenuItem2 drawerItemTwelve;
    /**
     * Loaded from preferences in onCreate and loaded again on every onResume, so it follows the
     * latest stored profile.
     */
    public Profile session;
    public MenuItem2 drawerItemThirteen;
    public ArrayList<MenuItem2> menuItems;
    public MenuItem2 drawerItemFourteen;
    public HashMap itemMap;
    public MenuItem2 drawerItemFifteen;
    public CardListAdapter drawerAdapter;
    public MenuItem2 drawerItemSixteen;
    /**
     * Passed to fetchTransactions only while useFilter is true. reloadHome clears both.
     */
    public HistoryRequest filter;
    public MenuItem2 drawerItemSeventeen;
    /**
     * Sent with billing requests only while usePaymentFilter is true.
     */
    public QueryFilter queryFilter;
    public MenuItem2 drawerItemEighteen;
    /**
     * Set by loadHomeData. reloadHome reuses it, so a home load must have run before any reload.
     */
    public WalletAccount selectedAccount;
    public MenuItem2 drawerItemNineteen;
    public AttachedCard selectedBillRecord;
    public MenuItem2 drawerItemTwenty;
    /**
     * Created lazily by reloadHome and kept for later reloads, so repeated refreshes share one
     * callback object.
     */
    public PaymentCallback refreshCallback;
    public ResultCallback errorCallback;
    public Dialog filterDialog;
    public EditText startDateField;
    public EditText endDateField;
    public CheckBox firstFilterCheckBox;
    public CheckBox secondFilterCheckBox;
    public ClickToSelectEditText firstFilterSelector;
    public ClickToSelectEditText secondFilterSelector;
    public BasePickerAdapter startDatePicker;
    public BasePickerAdapter endDatePicker;
    public LoadingDialog listLoader;
    public long lastSyncTime;
    public long lastRefreshTime;
    /**
     * Balance entry looked up by account id in loadHomeData. It is handed to updateHomeList when
     * the request fails to start.
     */
    public AccountBalance appConfig;
    public String filterAccount;
    public String filterReference;
    public ArrayList pendingEntries;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public ImageView menuButton;
    public ImageView notificationButton;
    public TextView badgeText;
    public TextView nameText;
    public TextView titleText;
    public boolean useFilter = false;
    public boolean usePaymentFilter = false;
    /**
     * Starts at 20, but onCreate replaces it with an integer resource before any request is made.
     */
    public int pageSize = 20;
    /**
     * Replaced in onCreate by the items built from the three parallel resource arrays. The drawer
     * loop uses it to resolve entries that match none of the fixed items.
     */
    public ArrayList<MenuItem2> allMenuItems = new ArrayList<>();

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Checks each level for null before reading the list. A session whose params hold an empty
     * account list also returns false.
     */
    public static boolean hasAccounts(Profile session) {
        return session != null && session.getParams() != null && session.getParams().getAccounts() != null && !session.getParams().getAccounts().isEmpty();
    }

    /**
     * Returns null when no fragment with this tag is attached, which is why every caller checks
     * the result first.
     */
    public final CardHistoryFragment getCardHistoryFragment() {
        return (CardHistoryFragment) getSupportFragmentManager().findFragmentByTag("CardHistoryFragment");
    }

    /**
     * Creates two date pickers on the support fragment manager. Their start and end limits are
     * both set to the current instant, and each picker gets its own callback class. The start
     * field's click listener uses code 1 and the end field's uses code 8. startDateField and
     * endDateField must already be assigned, because both receive click listeners here.
     */
    public final void setupDatePickers() {
        FragmentManager mfrag = getSupportFragmentManager();
        this.startDatePicker = DatePickerFactory.create(this, mfrag);
        Calendar minCal = Calendar.getInstance();
        this.startDatePicker.setStartDate(minCal.getTimeInMillis());
        this.startDatePicker.setEndDate(minCal.getTimeInMillis());
        this.startDatePicker.setDialogTag();
        this.startDatePicker.markDismissed();
        this.startDatePicker.setListener(new DatePickerCallbacks(this));
        this.startDateField.setOnClickListener(new MainActivityClickListener(this, 1));

        FragmentManager mfrag1 = getSupportFragmentManager();
        this.endDatePicker = DatePickerFactory.create(this, mfrag1);
        Calendar minCal1 = Calendar.getInstance();
        this.endDatePicker.setStartDate(minCal1.getTimeInMillis());
        this.endDatePicker.setEndDate(minCal1.getTimeInMillis());
        this.endDatePicker.setDialogTag();
        this.endDatePicker.markDismissed();
        this.endDatePicker.setListener(new MainActivityCallbacks(this));
        this.endDateField.setOnClickListener(new MainActivityClickListener(this, 8));
    }

    /**
     * Remembers the card and callback, swaps the fragment's list for its progress bar, and asks
     * apiClient for the first page (offset 0, pageSize entries) of billing history for the card
     * token. The result goes to a TaskHandler callback built with this activity, the error
     * callback and the card. If the request cannot start, the list is restored, the error is
     * reported and updateCardHistory(null) shows the empty state.
     */
    public final void loadHistory(AttachedCard billRecord, ResultCallback errorCallback) {
        this.selectedBillRecord = billRecord;
        this.errorCallback = errorCallback;
        CardHistoryFragment fragment = getCardHistoryFragment();
        // When the fragment is not attached, no views are touched but the request is still sent.
        if (fragment != null) {
            ((StickyListHeadersListView) fragment.binding.dividerBinding).setVisibility(8);
            ((ProgressBar) fragment.binding.iconBinding).setVisibility(0);
        }
        try {
            // The query filter applies only while the payment filter is on, so a stored filter is
            // ignored when the flag is false.
            QueryFilter activeFilter = this.usePaymentFilter ? this.queryFilter : null;
            TaskHandler taskHandler = this.apiClient;
            String cardToken = billRecord.getCardToken();
            AppUtils.getLastLoginName(this);
            taskHandler.submitBilling(cardToken, activeFilter, 0, this.pageSize, true, new TaskHandler(this, errorCallback, billRecord, 20, false));
        } catch (ApiException e) {
            // The fragment is looked up again, and the views are reset only if it is still
            // attached.
            CardHistoryFragment fragment2 = getCardHistoryFragment();
            if (fragment2 != null) {
                ((StickyListHeadersListView) fragment2.binding.dividerBinding).setVisibility(0);
                ((ProgressBar) fragment2.binding.iconBinding).setVisibility(8);
            }
            // The error is reported before the list is cleared, so the callback fires even when no
            // fragment is shown.
            errorCallback.onError(e.getMessage());
            updateCardHistory(null);
        }
    }

    /**
     * Sets the title, then reuses the attached home fragment or creates one with an empty Bundle.
     * It is placed in the content container under the tag "HomeFragment", which later lookups
     * depend on.
     */
    public final void showHomeFragment() {
        titleText.setText(getString(2131952116));
        Fragment homeFragment = getSupportFragmentManager().findFragmentByTag("HomeFragment");
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            homeFragment.setArguments(new Bundle());
        }
        FragmentManager transactionManager = getSupportFragmentManager();
        FragmentTransaction transaction = transactionManager.beginTransaction();
        // This container id is the content LinearLayout that onCreate requires to be present.
        transaction.replace(2131362090, homeFragment, "HomeFragment");
        transaction.commit();
    }

    /**
     * Records the account and saves it as JSON under CURRENT_WALLET. It turns on the home
     * fragment's loading state, finds the cached balance entry by account id, and fetches the
     * first page of transactions. The two branches differ only in the callback object, which a
     * boolean resource chooses: a TaskDispatcher with code 8, or a TaskHandler that also carries
     * the account, with code 19. If the request cannot start, the error goes to cb and
     * updateHomeList(null, appConfig) empties the list and ends loading.
     */
    public final void loadHomeData(WalletAccount account, PaymentCallback cb) {
        selectedAccount = account;
        // The account the home screen shows is the current wallet the payment screens start from.
        SharedPreferencesUtil.putPref(this, "CURRENT_WALLET", new com.google.gson.Gson().toJson(account));
        HomeFragment homeFragment2 = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
        if (homeFragment2 != null) {
            homeFragment2.showLoading(true);
        }
        // The balance lookup and fetch arguments are the same in both branches; only the callback
        // differs.
        if (getResources().getBoolean(2131034140)) {
            appConfig = ((AmaMobileApplication) getApplicationContext()).findByIden(account.getId());
            try {
                // The history filter is passed only when useFilter is true, otherwise null.
                apiClient.fetchTransactions(account.getId(), AppUtils.getLastLoginName(this), useFilter ? filter : null, null, 0, pageSize, false, true, new TaskDispatcher(this, cb, 8, false));
            } catch (ApiException e) {
                cb.onPaymentError(e.getMessage());
                updateHomeList(null, appConfig);
            }
        } else {
            appConfig = ((AmaMobileApplication) getApplicationContext()).findByIden(account.getId());
            try {
                apiClient.fetchTransactions(account.getId(), AppUtils.getLastLoginName(this), useFilter ? filter : null, null, 0, pageSize, false, true, new TaskHandler(this, account, cb, 19, false));
            } catch (ApiException e) {
                cb.onPaymentError(e.getMessage());
                updateHomeList(null, appConfig);
            }
        }
    }

    /**
     * Stores the result on the fragment, then fills its adapter. A null result, null items or an
     * empty list all give an empty adapter and show the empty-label view. In every case the list
     * is shown and the progress bar hidden. Nothing happens when the fragment is not attached.
     */
    public final void updateCardHistory(CardHistory cardHistory) {
        CardHistoryFragment fragment = getCardHistoryFragment();
        if (fragment != null) {
            fragment.touchHelper = cardHistory;
            if (cardHistory == null || cardHistory.getItems() == null || cardHistory.getItems().isEmpty()) {
                ItemAdapter historyAdapter = fragment.adapter;
                historyAdapter.items = new ArrayList<>();
                historyAdapter.notifyDataSetChanged();
                ((StickyListHeadersListView) fragment.binding.dividerBinding).setEmptyView(fragment.headerBinding.labelView);
            } else {
                ItemAdapter historyAdapter2 = fragment.adapter;
                historyAdapter2.items = cardHistory.getItems();
                historyAdapter2.notifyDataSetChanged();
            }
            ((StickyListHeadersListView) fragment.binding.dividerBinding).setVisibility(0);
            ((ProgressBar) fragment.binding.iconBinding).setVisibility(8);
        }
    }

    /**
     * Stores the response on the home fragment, filters its history and hands the result with the
     * balance entry to the adapter. An empty or missing history clears the adapter and sets the
     * empty view. Loading ends either way, and nothing happens when the fragment is absent.
     */
    public final void updateHomeList(BalanceResponse wallet, AccountBalance account) {
        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
        if (homeFragment != null) {
            homeFragment.viewModel = wallet;

            if (wallet != null && wallet.getHistory() != null && !wallet.getHistory().isEmpty()) {

                // Intents listed in this string array are hidden, but only for pending entries.
                List<String> excludedCommodities = Arrays.asList(homeFragment.getResources().getStringArray(2130903097));

                // Filter transactions in the list
                ArrayList<TransactionHistoryItem> filteredTransactions = new ArrayList<>();
                for (TransactionHistoryItem transaction : (List<TransactionHistoryItem>) wallet.getHistory()) {
                    // An entry is dropped only when both conditions hold. For example, a pending
                    // entry whose intent is in the array is removed. A pending entry with another
                    // intent is kept, and an entry in any other state is kept even when its intent
                    // is listed.
                    if (!(TransactionStatus.PENDING.name().equals(transaction.getState()) && excludedCommodities.contains(transaction.getIntent()))) {
                        filteredTransactions.add(transaction);
                    }
                }

                homeFragment.historyAdapter.updateItems(filteredTransactions, account);
            } else {

                homeFragment.historyAdapter.updateItems(new ArrayList<>(), account);
                ((StickyListHeadersListView) homeFragment.binding.headerBinding).setEmptyView(homeFragment.headerBinding.labelView);
            }
            homeFragment.showLoading(false);
        }
    }

    /**
     * Expects the home fragment to be attached and selectedAccount to be set by an earlier
     * loadHomeData. It hides the empty view, drops any history filter, and reloads the same
     * account without a filter.
     */
    public final void reloadHome() {
        ((HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment")).setEmptyVisible(false);
        useFilter = false;
        filter = null;
        if (refreshCallback == null) {
            refreshCallback = new DatePickerCallbacks(this);
        }
        loadHomeData(selectedAccount, refreshCallback);
    }

    /**
     * Back closes an open drawer and consumes the event. Only when the drawer is closed or absent
     * does the default back handling run.
     */
    @Override
    public final void onBackPressed() {
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(8388611)) {
                this.drawerLayout.closeDrawers();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The saved locale is applied, and its language stored in AppConfig, before super.onCreate
        // runs.
        AppInitializer.applyLocale(this);
        AppConfig.language = AppInitializer.getSavedLocale(this).getLanguage();
        super.onCreate(bundle);

        // Bind the layout views, failing fast when a required view is missing.
        View rootView = getLayoutInflater().inflate(2131558457, null, false);
        View toolbarView = ViewLookup.findChildViewById(rootView, 2131361877);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131361877)));
        }
        LinearLayout toolbarLayout = (LinearLayout) toolbarView;
        TextView toolbarTitle = (TextView) ViewLookup.findChildViewById(toolbarView, 2131361881);
        if (toolbarTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(2131361881)));
        }
        ImageView toolbarIcon = (ImageView) ViewLookup.findChildViewById(toolbarView, 2131362443);
        if (toolbarIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(2131362443)));
        }
        RelativeLayout notificationLayout = (RelativeLayout) ViewLookup.findChildViewById(toolbarView, 2131362522);
        if (notificationLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(2131362522)));
        }
        TextView badgeView = (TextView) ViewLookup.findChildViewById(toolbarView, 2131362523);
        if (badgeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(2131362523)));
        }
        if ((ImageView) ViewLookup.findChildViewById(toolbarView, 2131362525) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(2131362525)));
        }
        // The toolbar binding takes the views found above. Views that are only checked for
        // presence are not kept.
        MainPanelBinding toolbarBinding = new MainPanelBinding(toolbarLayout, toolbarTitle, toolbarIcon, notificationLayout, badgeView, 6);
        if ((Toolbar) ViewLookup.findChildViewById(rootView, 2131361892) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131361892)));
        }
        if ((LinearLayout) ViewLookup.findChildViewById(rootView, 2131362090) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362090)));
        }
        DrawerLayout drawer = (DrawerLayout) rootView;
        View drawerPanel = ViewLookup.findChildViewById(rootView, 2131362377);
        if (drawerPanel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362377)));
        }
        ImageView headerImage = (ImageView) ViewLookup.findChildViewById(drawerPanel, 2131362193);
        if (headerImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerPanel.getResources().getResourceName(2131362193)));
        }
        ClickToSelectEditText selector = (ClickToSelectEditText) ViewLookup.findChildViewById(drawerPanel, 2131362367);
        if (selector == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerPanel.getResources().getResourceName(2131362367)));
        }
        if ((LinearLayout) ViewLookup.findChildViewById(drawerPanel, 2131362376) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerPanel.getResources().getResourceName(2131362376)));
        }
        RelativeLayout drawerPanelLayout = (RelativeLayout) drawerPanel;
        if ((LinearLayout) ViewLookup.findChildViewById(drawerPanel, 2131362441) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerPanel.getResources().getResourceName(2131362441)));
        }
        ListView menuList = (ListView) ViewLookup.findChildViewById(drawerPanel, 2131362446);
        if (menuList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerPanel.getResources().getResourceName(2131362446)));
        }
        if ((LinearLayout) ViewLookup.findChildViewById(drawerPanel, 2131362616) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerPanel.getResources().getResourceName(2131362616)));
        }
        ImageView payTagIcon = (ImageView) ViewLookup.findChildViewById(drawerPanel, 2131362618);
        if (payTagIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerPanel.getResources().getResourceName(2131362618)));
        }
        if ((ImageView) ViewLookup.findChildViewById(drawerPanel, 2131362619) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerPanel.getResources().getResourceName(2131362619)));
        }
        TextView nameView = (TextView) ViewLookup.findChildViewById(drawerPanel, 2131363014);
        if (nameView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(drawerPanel.getResources().getResourceName(2131363014)));
        }
        ButtonRowBinding drawerPanelBinding = new ButtonRowBinding(drawerPanelLayout, headerImage, selector, menuList, payTagIcon, nameView, 5);
        // The root binding is built from the drawer layout, the toolbar binding and the
        // drawer-panel binding, and the drawer becomes the content view.
        this.binding = new RelativeRowBinding(drawer, toolbarBinding, drawer, drawerPanelBinding, 2);
        setContentView(drawer);

        // The activity's view fields are read back from the bindings before the session check, so
        // they are set even if the user is logged out below.
        RelativeRowBinding rootBinding = this.binding;
        ButtonRowBinding drawerBinding = (ButtonRowBinding) rootBinding.imageView;
        this.selectorField = (ClickToSelectEditText) drawerBinding.button1;
        this.actionButton = (ImageView) drawerBinding.button3;
        MainPanelBinding panelBinding = (MainPanelBinding) rootBinding.titleView;
        this.titleText = (TextView) panelBinding.content;
        this.nameText = (TextView) drawerBinding.recyclerView;
        this.badgeText = (TextView) panelBinding.pane3;
        this.notificationButton = (ImageView) panelBinding.pane1;
        this.menuButton = (ImageView) drawerBinding.header;
        this.drawerList = (ListView) drawerBinding.button2;
        this.drawerLayout = (DrawerLayout) rootBinding.frameView;
        // Without a cached wallet the user is logged out and onCreate returns at once. session,
        // the menu, apiClient and lifecycleHelper then stay unset.
        if (SharedPreferencesUtil.getWalletCache() == null) {
            AppUtils.logoutUser(this, true);
            return;
        }
        this.session = SharedPreferencesUtil.getProfile(this);
        // From here on, every request uses this page size instead of the default of 20.
        this.pageSize = getResources().getInteger(2131427419);

        ArrayList<MenuItem2> items = new ArrayList<>();

        // All twenty fixed entries are created with a label and an icon resource. The loop below
        // decides which ones are added.
        this.drawerItemOne = new MenuItem2(getString(2131952787), 2131230996);
        this.drawerItemTwo = new MenuItem2(getString(2131952509), 2131230991);
        this.drawerItemThree = new MenuItem2(getString(2131952778), 2131230994);
        this.drawerItemFour = new MenuItem2(getString(2131952470), 2131230987);
        this.drawerItemFive = new MenuItem2(getString(2131951745), 2131230979);
        this.drawerItemSix = new MenuItem2(getString(2131952289), 2131230988);
        this.drawerItemSeven = new MenuItem2(getString(2131952029), 2131230982);
        this.drawerItemEight = new MenuItem2(getString(2131952141), 2131230985);
        this.drawerItemNine = new MenuItem2(getString(2131952628), 2131230990);
        this.drawerItemTen = new MenuItem2(getString(2131952037), 2131230983);
        this.drawerItemEleven = new MenuItem2(getString(2131952273), 2131230979);
        this.drawerItemTwelve = new MenuItem2(getString(2131951910), 2131230995);
        this.drawerItemThirteen = new MenuItem2(getString(2131952454), 2131230989);
        this.drawerItemFourteen = new MenuItem2(getString(2131952022), 2131230981);
        this.drawerItemFifteen = new MenuItem2(getString(2131952769), 2131230984);
        this.drawerItemSixteen = new MenuItem2(getString(2131952558), 2131230992);
        this.drawerItemSeventeen = new MenuItem2(getString(2131951999), 2131230978);
        this.drawerItemEighteen = new MenuItem2(getString(2131951921), 2131230980);
        this.drawerItemNineteen = new MenuItem2(getString(2131952634), 2131230993);
        this.drawerItemTwenty = new MenuItem2(getString(2131952648), 2131230986);

        // Built from three parallel arrays only when their lengths match. For example, lengths 3,
        // 3 and 3 give three items, while 3, 3 and 2 leave the list empty.
        ArrayList<MenuItem2> configuredItems = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(2130903043);
        TypedArray typedArray = getResources().obtainTypedArray(2130903042);
        String[] stringArray2 = getResources().getStringArray(2130903044);
        if (stringArray.length == typedArray.length() && typedArray.length() == stringArray2.length) {
            for (int i = 0; i < stringArray.length; i++) {
                // If an entry of the typed array holds no resource, -1 is stored as its icon id.
                configuredItems.add(new MenuItem2(stringArray[i], stringArray2[i], typedArray.getResourceId(i, -1)));
            }
            typedArray.recycle();
        }
        this.allMenuItems = configuredItems;

        // Build the drawer menu in the configured order, keeping only the entries enabled for this user.
        for (String menuName : Arrays.asList(getResources().getStringArray(2130903060))) {
            if (menuName.equals(getString(2131951874))) {
                items.add(this.drawerItemOne);
                continue;
            }
            if (menuName.equals(getString(2131951858))) {
                if (getResources().getBoolean(2131034169)) {
                    items.add(this.drawerItemTwo);
                }
                continue;
            }
            // This name matches but adds nothing, so drawerItemThree never reaches the drawer.
            if (menuName.equals(getString(2131951873))) {
                continue;
            }
            if (menuName.equals(getString(2131951870))) {
                // Either the profile's request-to-pay setting or the REQUEST_TO_PAY flag is
                // enough.
                if (this.session.isRequestToPayEnabled() || AppUtils.isFlagEnabled(this.session, TransactionType.REQUEST_TO_PAY)) {
                    items.add(this.drawerItemFour);
                }
                continue;
            }
            if (menuName.equals(getString(2131951857))) {
                if (AppUtils.isFlagEnabled(this.session, TransactionType.BILL_PAYMENT) || AppUtils.isFlagEnabled(this.session, TransactionType.BILL_INQUIRY)) {
                    items.add(this.drawerItemFive);
                }
                continue;
            }
            if (menuName.equals(getString(2131951866))) {
                // Needs the MOBILE_RELOAD flag and needs the boolean resource to be false.
                if (AppUtils.isFlagEnabled(this.session, TransactionType.MOBILE_RELOAD) && !getResources().getBoolean(2131034151)) {
                    items.add(this.drawerItemSix);
                }
                continue;
            }
            if (menuName.equals(getString(2131951862))) {
                // Shown when the profile has remittance types or the INC_WAL_REMIT flag.
                boolean hasRemitTypes = AppUtils.hasRemitTypes(this.session);
                boolean isIncWalRemit = AppUtils.isFlagEnabled(this.session, TransactionType.INC_WAL_REMIT);
                if (hasRemitTypes || isIncWalRemit) {
                    items.add(this.drawerItemSeven);
                }
                continue;
            }
            // A missing account list leaves this item out. A null payAuthorized counts as not
            // authorized.
            if (menuName.equals(getString(2131951863))) {
                boolean hasPayAuthorizedAccount = false;
                boolean hasAllowInternReload = false;
                for (WalletAccount account : hasAccounts(this.session) ? (List<WalletAccount>) this.session.getParams().getAccounts() : new ArrayList<WalletAccount>()) {
                    // A pay-authorized account skips the reload check through continue, so the two
                    // flags must come from different accounts. For example, a single account that
                    // is both authorized and allows intern reload hides the item. One authorized
                    // account plus a second, unauthorized one that allows reload shows it,
                    // provided the INTERN_ACC_TRANSFER flag is set.
                    if (account.getPayAuthorized() != null && account.getPayAuthorized()) {
                        hasPayAuthorizedAccount = true;
                        continue;
                    }
                    if (account.isAllowInternReload()) {
                        hasAllowInternReload = true;
                    }
                }
                if (hasPayAuthorizedAccount && hasAllowInternReload && AppUtils.isFlagEnabled(this.session, TransactionType.INTERN_ACC_TRANSFER)) {
                    items.add(this.drawerItemEight);
                }
                continue;
            }
            if (menuName.equals(getString(2131951868))) {
                items.add(this.drawerItemNine);
                continue;
            }
            if (menuName.equals(getString(2131951856))) {
                items.add(this.drawerItemTen);
                continue;
            }
            if (menuName.equals(getString(2131951865))) {
                if (getResources().getBoolean(2131034177)) {
                    items.add(this.drawerItemEleven);
                }
                continue;
            }
            // Scans the authorized services for an active one whose identifier parses to one of
            // the remittance-update types. A null isActive counts as active, and an empty or
            // unparsable identifier never matches.
            if (menuName.equals(getString(2131951859))) {
                Profile profile = this.session;
                if (profile != null && profile.getParams() != null && profile.getParams().getAuthorizedServices() != null && !profile.getParams().getAuthorizedServices().isEmpty()) {
                    for (ServiceItem service : (List<ServiceItem>) profile.getParams().getAuthorizedServices()) {
                        boolean isActive = service.getIsActive() == null || service.getIsActive().booleanValue();
                        String iden = service.getIden();
                        boolean isRemitType;
                        if (!TextUtils.isEmpty(iden)) {
                            TransactionType transactionType = TransactionType.parse(iden);
                            if (iden != null && transactionType != null) {
                                // The shared list of five update types is created on first use and
                                // reused after that.
                                if (CharArrays.remitUpdateTypes == null) {
                                    CharArrays.remitUpdateTypes = Arrays.asList(new TransactionType[]{TransactionType.UPD_INC_REMIT, TransactionType.UPD_BULK_INC_REMIT, TransactionType.UPD_CARDLESS_WITHDRAWAL, TransactionType.UPD_UNREG_INC_REMIT, TransactionType.UPD_CASH_OUT});
                                }
                                isRemitType = CharArrays.remitUpdateTypes.contains(transactionType);
                            } else {
                                isRemitType = false;
                            }
                        } else {
                            isRemitType = false;
                        }
                        if (isRemitType && isActive) {
                            if (getResources().getBoolean(2131034175)) {
                                items.add(this.drawerItemTwelve);
                            }
                            // The loop stops at the first match, so the item is added at most
                            // once. If the boolean resource is false, that match adds nothing.
                            break;
                        }
                    }
                }
                continue;
            }
            if (menuName.equals(getString(2131951867))) {
                if (getResources().getBoolean(2131034176)) {
                    items.add(this.drawerItemThirteen);
                }
                continue;
            }
            if (menuName.equals(getString(2131951861))) {
                if (AppUtils.isFlagEnabled(this.session, TransactionType.EXCHANGE_ACC_TRANSFER)) {
                    items.add(this.drawerItemFourteen);
                }
                continue;
            }
            if (menuName.equals(getString(2131951872))) {
                if (AppUtils.isFlagEnabled(this.session, TransactionType.WALLET_INQUIRY)) {
                    items.add(this.drawerItemFifteen);
                }
                continue;
            }
            if (menuName.equals(getString(2131951869))) {
                // The two enrolment entries both depend on the same profile setting, so they
                // appear together or not at all.
                if (this.session.isCanEnrollUser()) {
                    items.add(this.drawerItemSixteen);
                }
                continue;
            }
            if (menuName.equals(getString(2131951855))) {
                if (this.session.isCanEnrollUser()) {
                    items.add(this.drawerItemSeventeen);
                }
                continue;
            }
            if (menuName.equals(getString(2131951860))) {
                if (getResources().getBoolean(2131034170)) {
                    items.add(this.drawerItemEighteen);
                }
                continue;
            }
            if (menuName.equals(getString(2131951871))) {
                items.add(this.drawerItemNineteen);
                continue;
            }
            if (menuName.equals(getString(2131951864))) {
                items.add(this.drawerItemTwenty);
                continue;
            }
            // Any other entry is looked up among the configured menu items by its id.
            int index = ((List) this.allMenuItems.stream().map(new MappingFunction(0)).collect(Collectors.toList())).indexOf(menuName);
            if (index != -1) {
                items.add(this.allMenuItems.get(index));
            }
        }
        this.menuItems = items;
        // The drawer adapter wraps the same list that menuItems holds.
        CardListAdapter cardListAdapter = new CardListAdapter(this, this.menuItems);
        this.drawerAdapter = cardListAdapter;
        this.drawerList.setAdapter(cardListAdapter);

        this.itemMap = new HashMap<>();

        Profile session = this.session;
        // A static QR code profile shows one of the two panel icons and makes the other invisible,
        // keeping its space in the layout. Any other profile, including a null one, gets the
        // reverse.
        if (session != null && session.isStaticqrcode()) {
            ImageView payTagView = (ImageView) findViewById(2131362618);
            ImageView addView = (ImageView) findViewById(2131362619);
            payTagView.setVisibility(View.VISIBLE);
            addView.setVisibility(View.INVISIBLE);
        } else {
            ImageView payTagView = (ImageView) findViewById(2131362618);
            ImageView addView = (ImageView) findViewById(2131362619);
            payTagView.setVisibility(View.INVISIBLE);
            addView.setVisibility(View.VISIBLE);
        }

        SharedPreferencesUtil.getPref(this, "BASE_URL");
        // The client is obtained for the stored BASE_URL value. The first getPref call's result is
        // not used.
        this.apiClient = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));

        // With accounts, the application's balance list is replaced by one entry per account in
        // profile order, which loadHomeData later searches by id, and then the home fragment is
        // shown. Without accounts, a dialog is shown instead and no fragment is added.
        if (hasAccounts(this.session)) {
            if (this.session.getParams().getAccounts() != null && !this.session.getParams().getAccounts().isEmpty()) {
                AmaMobileApplication amaMobileApp = (AmaMobileApplication) getApplicationContext();

                ArrayList<AccountBalance> transactionItems = new ArrayList<>();
                for (WalletAccount account : (List<WalletAccount>) this.session.getParams().getAccounts()) {
                    transactionItems.add(new AccountBalance(account));
                }
                amaMobileApp.items = transactionItems;
            }
            showHomeFragment();
        } else {
            AppUtils.showLinkifiedDialog(this, getString(2131952004), getString(2131952380));
        }

        ((RelativeLayout) ((MainPanelBinding) this.binding.titleView).pane2).setOnClickListener(new MainActivityClickListener(this, 3));

        ((ClickToSelectEditText) ((ButtonRowBinding) this.binding.imageView).button1).setOnClickListener(new MainActivityClickListener(this, 4));
        // Created last, after the early-logout return. onResume and onStop use it.
        this.lifecycleHelper = new MultiHandler();
    }

    @Override
    public final void onResume() {
        // Reads the unread count from preferences. A missing, empty or non-numeric value counts as
        // 0 and hides the badge.
        super.onResume();
        String unreadStr = SharedPreferencesUtil.getPref(this, "UNREAD_NOTIFICATIONS");
        int unreadCount = 0;
        if (!TextUtils.isEmpty(unreadStr)) {
            try {
                unreadCount = Integer.parseInt(unreadStr);
            } catch (NumberFormatException e) {
                unreadCount = 0;
            }
        }
        if (unreadCount != 0) {
            this.badgeText.setVisibility(View.VISIBLE);

            // Counts below 10 are shown as they are and larger ones are capped. For example, 7
            // shows "7" and 12 shows "9+".
            this.badgeText.setText(unreadCount < 10 ? String.valueOf(unreadCount) : "9+");
        } else {
            this.badgeText.setVisibility(View.GONE);
        }
        // The name line is refreshed only when a profile is stored.
        this.session = SharedPreferencesUtil.getProfile(this);
        if (this.session != null) {
            this.nameText.setText(AppUtils.formatCustomerAddress(this.session));
        }
        // Starts the periodic task only under this boolean resource. onStop checks the same
        // resource, so the start and stop calls pair up.
        if (getResources().getBoolean(2131034119)) {
            this.lifecycleHelper.startPeriodicTask(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Listeners are attached again on every start. The codes passed to the listener classes
        // pick the action for each view: 1 for notifications, 0 for drawer items and the menu
        // button, and 2 for the action button.
        this.notificationButton.setOnClickListener(new ClickAction(1, this));

        this.drawerList.setOnItemClickListener(new ItemClickDispatcher(0, this));
        this.menuButton.setOnClickListener(new MainActivityClickListener(this, 0));

        this.actionButton.setOnClickListener(new MainActivityClickListener(this, 2));
    }

    /**
     * Stops the periodic task that onResume started, under the same resource check.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (getResources().getBoolean(2131034119)) {
            this.lifecycleHelper.stopPeriodicTask();
        }
    }
}
