/*
 * Runs a remittance screen made of a member option list and a ViewPager2 of form fragments with
 * tabs, all set up in onCreate from the stored Profile and the PAYMENT_TYPE, TO_MEMBER, FAVORITE
 * and FAVORITE_LABEL intent extras. selectBank records a chosen member, hides the list and passes
 * the member's iden to each pager fragment that exists; back then re-shows the list before leaving
 * the screen. Favorite state is kept in favoriteMode, which matches the star icon, and in
 * searchFilter, a FavoriteResponse labelled from the extras when a favorite is passed. As an
 * AccountHost it exposes the selected member, searchFilter and favoriteMode.
 */
package com.garsazo.amamobileapp.activity;

import app.beneficiary.StringFormatter;

import actions.ClickAction;

import app.callback.ResponseDispatcher;

import app.dispatch2.TaskHandler;

import app.dispatch2.DispatchHolder;

import app.items.ItemClickDispatcher;

import app.listeners.WecashAlnajmRemittanceClickListener;

import app.ui.list.AccountHost;
import app.ui.list.TabPagerAdapter;
import app.ui.list.RecordListAdapter;

import app.form.MultiHandler;

import app.binding.RelativeRowBinding;
import app.binding.ImageRowBinding2;
import app.binding.MainPanelBinding;

import pager.PageChangeCallback;

import com.google.android.material.tabs.TabLayoutMediator;

import app.fragments.RemitFormFragment;
import app.fragments.RemitFormFragment2;

import app.payment.FavoriteResponse;

import app.model.Profile;
import app.model.RemittanceMember;

import app.payment3.TransactionType;

import app.rules.AppUtils;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WecashAlnajmRemittanceActivity extends BaseActivity implements AccountHost {

    /**
     * Reassigned rather than cleared each time it is rebuilt. The list adapter created in onCreate
     * keeps the list that existed at that point.
     */
    public ArrayList bankOptions;
    public RemittanceMember selectedBank;
    public TabPagerAdapter pagerAdapter;
    public FavoriteResponse filterState;
    public TaskHandler apiClient;
    public ImageRowBinding2 favoriteIconBinding;
    /**
     * Boxed flag returned by isEnabled and changed only through setFavoriteIcon.
     */
    public Boolean favoriteMode = Boolean.FALSE;
    public FavoriteResponse searchFilter;
    public String favoriteLabel;
    /**
     * True when the FAVORITE extra is present and non-empty. It also switches off the wallet
     * remittance tab.
     */
    public boolean hasFavorite = false;
    public String paymentType;
    public Profile session;
    public ActivityResultLauncher activityLauncher;
    public MainPanelBinding binding;
    public MultiHandler analyticsTracker;
    /**
     * Zero, passed as a visibility, where it means View.VISIBLE.
     */
    public static final int NO_OPTION = 0;

    /**
     * Rebuilds the list on each call with every member except the default account. It returns the
     * field itself, and an empty list when the session, its details, its members or its wallet
     * holder are missing.
     */
    public final List loadBankList() {
        this.bankOptions = new ArrayList();
        if (!(this.session == null || this.session.getParams() == null || this.session.getParams().getWalletRemittanceMembers() == null || this.session.getWalletholder() == null)) {
            Iterator it = StringFormatter.iterateMembers(this.session);
            while (it.hasNext()) {
                RemittanceMember bank = (RemittanceMember) it.next();
                // Excludes the default account by comparing idens. For example, members with idens
                // 100 and 200 and a wallet holder iden of 200 give [100].
                if (!this.session.getWalletholder().getIden().equals(bank.getIden())) {
                    this.bankOptions.add(bank);
                }
            }
        }
        return this.bankOptions;
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE, so true shows the favorite row's title image and false
     * hides it.
     */
    @Override
    public final void setLoading(boolean visible) {
        ((ImageView) this.favoriteIconBinding.titleBinding).setVisibility(visible ? 0 : 8);
    }

    @Override
    public final boolean isEnabled() {
        return this.favoriteMode.booleanValue();
    }

    /**
     * Stores the choice for getSettings and hides the list (8 is GONE). It then notifies each
     * fragment the adapter has already created; a null bank sends a null code.
     */
    public final void selectBank(RemittanceMember bank) {
        this.selectedBank = bank;
        ((ListView) this.binding.pane1).setVisibility(8);
        String bankCode = bank != null ? bank.getIden() : null;
        RemitFormFragment fragment1 = this.pagerAdapter.firstFragment;
        if (fragment1 != null) {
            fragment1.onPurposeSelected(bankCode);
        }
        RemitFormFragment2 fragment2 = this.pagerAdapter.secondFragment;
        if (fragment2 != null) {
            fragment2.refreshCountryFields(this, bankCode);
        }
    }

    @Override
    public final RemittanceMember getSettings() {
        return this.selectedBank;
    }

    @Override
    public final FavoriteResponse getAccounts() {
        return this.searchFilter;
    }

    /**
     * Clears searchFilter, so getAccounts returns null until it is assigned again.
     */
    @Override
    public final void refresh() {
        this.searchFilter = null;
    }

    /**
     * Keeps favoriteMode in step with the icon, so isEnabled reflects what is shown.
     */
    public final void setFavoriteIcon(boolean isFavorite) {
        this.favoriteMode = isFavorite;
        ((ImageView) this.favoriteIconBinding.titleBinding).setImageResource(isFavorite ? R.drawable.ic_star_filled : R.drawable.ic_star_unfilled);
    }

    /**
     * The title image is hidden on every back press. If the list is not visible (any value other
     * than 0), back only re-shows the list; the default back handling runs only while the list is
     * already showing.
     */
    @Override
    public final void onBackPressed() {
        ((ImageView) this.favoriteIconBinding.titleBinding).setVisibility(8);
        if (((ListView) this.binding.pane1).getVisibility() != 0) {
            ((ListView) this.binding.pane1).setVisibility(0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Hides the soft keyboard on every touch while some view has focus, then passes the touch on,
     * so no event is consumed here.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Order matters: session is read before the member lists are built, and pagerAdapter must
     * exist before selectBank reaches its fragments and before setCurrentItem asks it for page
     * indexes.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MainPanelBinding.inflate(getLayoutInflater());
        setContentView((LinearLayout) binding.rootLayout);

        // Registered during onCreate, as registerForActivityResult requires registration before
        // the activity starts. Results go to a ResponseDispatcher built with 29 and this activity.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResponseDispatcher(29, this));

        analyticsTracker = new MultiHandler();

        ((TextView) ((RelativeRowBinding) this.binding.content).titleView).setText(R.string.select_currency);
        this.apiClient = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));
        this.session = SharedPreferencesUtil.getProfile(this);
        // The member filter further down reassigns bankOptions before the adapter is built, so the
        // list shown comes from that later filter.
        loadBankList();
        ((ListView) this.binding.pane1).setVisibility(NO_OPTION);

        // Initialize variables from Intent extras
        String toMember = null;
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            this.paymentType = intentExtras.getString("PAYMENT_TYPE");
            toMember = intentExtras.getString("TO_MEMBER");
            // Any non-empty FAVORITE value counts; the value itself is not stored.
            this.hasFavorite = !TextUtils.isEmpty(intentExtras.getString("FAVORITE"));
            this.favoriteLabel = intentExtras.getString("FAVORITE_LABEL");
        }

        boolean hasFavorite = this.hasFavorite;
        this.favoriteIconBinding = ImageRowBinding2.inflate(getLayoutInflater(), (FrameLayout) ((RelativeRowBinding) this.binding.content).frameView);
        ((ImageView) this.favoriteIconBinding.titleBinding).setVisibility(8);
        ((ImageView) this.favoriteIconBinding.iconBinding).setVisibility(NO_OPTION);
        ((ImageView) this.favoriteIconBinding.iconBinding).setOnClickListener(new ClickAction(6, this));
        // Without a favorite, the title image gets a click listener. With a favorite, searchFilter
        // is pre-filled with the favorite label instead.
        if (!hasFavorite) {
            ((ImageView) this.favoriteIconBinding.titleBinding).setOnClickListener(new WecashAlnajmRemittanceClickListener(this, 1));
        } else {
            this.searchFilter = new FavoriteResponse();
            this.searchFilter.setLabel(this.favoriteLabel);
        }
        setFavoriteIcon(hasFavorite);

        boolean hasRaemEnabled = AppUtils.hasRemitTypes(this.session);
        boolean hasWalletEnabled;
        boolean hasRemitTab = hasRaemEnabled;
        // For example, a FAVORITE extra removes the wallet tab even when INC_WAL_REMIT is enabled;
        // without a favorite, that flag alone decides.
        if (this.hasFavorite || !AppUtils.isFlagEnabled(this.session, TransactionType.INC_WAL_REMIT)) {
            hasWalletEnabled = false;
        } else {
            hasWalletEnabled = true;
        }
        // Titles are added in tab order, remit first and then wallet, and the list is handed to
        // the DispatchHolder used by the mediator.
        ArrayList<String> tabTitleList = new ArrayList();
        if (hasRemitTab) {
            String tabTitle = getString(R.string.inc_remit);
            tabTitleList.add(tabTitle);
            TabLayout tabLayout = (TabLayout) this.binding.pane3;
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setText(tabTitle);
            tabLayout.addTab(tabItem);
        }
        if (hasWalletEnabled) {
            String tabTitle2 = getString(R.string.inc_wal_remit);
            tabTitleList.add(tabTitle2);
            TabLayout tabLayout3 = (TabLayout) this.binding.pane3;
            TabLayout.Tab tabItem3 = tabLayout3.newTab();
            tabItem3.setText(tabTitle2);
            tabLayout3.addTab(tabItem3);
        }

        // Only the member with code 15000 is listed
        this.bankOptions = new ArrayList();
        Iterator members = StringFormatter.iterateMembers(this.session);
        while (members.hasNext()) {
            RemittanceMember b = (RemittanceMember) members.next();
            // Stops at the first member with that iden, so bankOptions holds zero or one entry.
            if ("15000".equals(b.getIden())) {
                this.bankOptions.add(b);
                break;
            }
        }

        // Create adapter and assign it to the ListView
        RecordListAdapter adapter = new RecordListAdapter(this, this.bankOptions);
        ((ListView) this.binding.pane1).setAdapter(adapter);
        ((ListView) this.binding.pane1).setOnItemClickListener(new ItemClickDispatcher(3, this));

        // Receives the same tab flags that decided which tabs were added above.
        this.pagerAdapter = new TabPagerAdapter(this, hasRemitTab, hasWalletEnabled, this.hasFavorite);
        ((ViewPager2) this.binding.pane2).setOffscreenPageLimit(2);
        ((ViewPager2) this.binding.pane2).setAdapter(this.pagerAdapter);
        ((ViewPager2) this.binding.pane2).registerOnPageChangeCallback(new PageChangeCallback(2, this));
        new TabLayoutMediator((TabLayout) this.binding.pane3, (ViewPager2) this.binding.pane2, new DispatchHolder(this, 14, tabTitleList)).attach();

        // Because bankOptions now holds at most the member with iden 15000, a TO_MEMBER of 15000
        // selects that member and any other value selects nothing.
        if (!TextUtils.isEmpty(toMember) && !TextUtils.isEmpty(toMember)) {
            Iterator it = this.bankOptions.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                RemittanceMember bank = (RemittanceMember) it.next();
                if (bank.getIden().equals(toMember)) {
                    selectBank(bank);
                    break;
                }
            }
        }
        // INC_WAL_REMIT opens the page at getSecondIndex and hides the title image. INC_REMIT and
        // UNREG_INC_REMIT open the page at getFirstIndex and show it. Any other type leaves the
        // pager and image unchanged.
        if (!TextUtils.isEmpty(this.paymentType)) {
            TransactionType transactionType = TransactionType.parse(this.paymentType);
            if (transactionType == TransactionType.INC_WAL_REMIT) {
                ((ViewPager2) this.binding.pane2).setCurrentItem(this.pagerAdapter.getSecondIndex(), false);
                setLoading(false);
            } else if (transactionType == TransactionType.INC_REMIT || transactionType == TransactionType.UNREG_INC_REMIT) {
                ((ViewPager2) this.binding.pane2).setCurrentItem(this.pagerAdapter.getFirstIndex(), false);
                setLoading(true);
            }
        }

        ((ImageView) ((RelativeRowBinding) this.binding.content).imageView).setOnClickListener(new WecashAlnajmRemittanceClickListener(this, 0));
    }

    /**
     * Registers only when isBowser is true, and onStop checks the same resource before
     * unregistering.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (getResources().getBoolean(R.bool.isBowser)) {
            analyticsTracker.register(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (getResources().getBoolean(R.bool.isBowser)) {
            analyticsTracker.unregister();
        }
    }
}
