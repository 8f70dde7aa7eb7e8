/*
 * Builds a remittance screen with a one-entry beneficiary list above a tabbed ViewPager2 of form
 * pages, and serves as the AccountHost those pages consult. onCreate reads the stored profile and
 * intent extras and decides the remit and wallet tabs. It lists the session member whose iden is
 * "17000", then wires up the pager, the tab mediator and the listeners. Optionally it preselects
 * that member and a page from the extras. selectBeneficiary hides the list and hands the member's
 * iden to each existing form page, and back reopens the list before leaving.
 */
package com.garsazo.amamobileapp.activity;

import app.beneficiary.StringFormatter;

import actions.ClickAction;

import app.dispatch2.TaskHandler;

import app.items.ItemClickDispatcher;

import app.listeners.MultiCallbackHandler;
import app.listeners.WecashYemenExpressClickListener;

import app.ui.list.AccountHost;
import app.ui.list.TabPagerAdapter;
import app.ui.list.RecordListAdapter;

import app.form.MultiHandler;

import app.binding.RelativeRowBinding;
import app.binding.ImageRowBinding2;
import app.binding.MainPanelBinding;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager2.widget.ViewPager2;

import app.fragments.RemitFormFragment;
import app.fragments.RemitFormFragment2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.payment.FavoriteResponse;

import app.model.Profile;
import app.model.RemittanceMember;

import app.payment3.TransactionType;

import com.google.android.material.tabs.TabLayoutMediator;
import pager.PageChangeCallback;
import app.dispatch2.MultiCallback;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import app.rules.AppUtils;

public class WecashYemenExpressRemittanceActivity extends BaseActivity implements AccountHost {

    /**
     * The periodic task on analytics is stopped only when the boolean resource flag is true,
     * matching the start in onResume.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if(getResources().getBoolean(R.bool.mixpanel_enabled)) {
            analytics.stopPeriodicTask();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // analytics is built in onCreate, so it is non-null on the first resume.
        if(getResources().getBoolean(R.bool.mixpanel_enabled)) {
            analytics.startPeriodicTask(this);
        }
    }

    public static final int DEFAULT_INDEX = 0;

    public MainPanelBinding b;

    public MultiHandler analytics;

    public String paymentType;
    public TaskHandler apiClient;
    public Profile session;
    /**
     * A boxed flag initialised to false and updated together with the star drawable by
     * setFavoriteIcon. isEnabled unboxes it, so it must not become null.
     */
    public Boolean favoriteFlag = false;
    /**
     * True when the intent's FAVORITE extra is non-empty. In that case the wallet tab is dropped
     * and the star gets a prefilled favorite instead of a click listener.
     */
    public boolean hasFavorite = false;

    public FavoriteResponse pendingFavorite;
    /**
     * Read by getAccounts. It is created from FAVORITE_LABEL when hasFavorite is true, otherwise
     * it stays null, and refresh sets it back to null.
     */
    public FavoriteResponse favorite;
    public ActivityResultLauncher resultLauncher;

    public ArrayList beneficiaries;
    public ImageRowBinding2 rowBinding;
    public String favoriteLabel;

    public TabPagerAdapter pagerAdapter;
    /**
     * Filled by selectBeneficiary and returned by getSettings; it is null before any choice.
     */
    public RemittanceMember selectedBeneficiary;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b = MainPanelBinding.inflate(getLayoutInflater());
        setContentView((LinearLayout) b.rootLayout);

        // Must be registered before the activity reaches STARTED, since AndroidX throws on
        // registration after that point.
        resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallbackHandler(2, this));
        analytics = new MultiHandler();

        ((TextView) ((RelativeRowBinding)b.content).titleView).setText(R.string.title_menu_6_4);

        // The session is needed by filterBeneficiaries, the tab checks and the member search that
        // follow, so it is loaded first.
        String apiUrl = SharedPreferencesUtil.getPref( this, "BASE_URL");
        apiClient = TaskHandler.getInstance(apiUrl);
        session = SharedPreferencesUtil.getProfile(this);

        filterBeneficiaries();

        ((ListView) b.pane1).setVisibility(View.VISIBLE);

        String toMember = null;

        Bundle params = getIntent().getExtras();
        if (params != null) {
            paymentType = params.getString("PAYMENT_TYPE");
            toMember = params.getString("TO_MEMBER");
            this.hasFavorite = !TextUtils.isEmpty(params.getString("FAVORITE"));
            this.favoriteLabel = params.getString("FAVORITE_LABEL");
        }
        // Copied after the extras are parsed, so it is false when the intent carries none.
        boolean hasFavorite = this.hasFavorite;
        // Inflated before setFavoriteIcon and setLoading, which both change its title image.
        rowBinding = ImageRowBinding2.inflate(this.getLayoutInflater(),
                (FrameLayout) ((RelativeRowBinding)b.content).frameView);

        ((ImageView) rowBinding.titleBinding).setVisibility(View.GONE);
        ((ImageView) rowBinding.iconBinding).setVisibility(View.VISIBLE);

        ((ImageView) rowBinding.iconBinding).setOnClickListener(new ClickAction(9, this));

        // Without a favorite, the star image receives a click listener. With one, no listener is
        // attached, and a FavoriteResponse containing only the passed label is built for
        // getAccounts.
        if (!hasFavorite) {
            ((ImageView) rowBinding.titleBinding).setOnClickListener(new WecashYemenExpressClickListener(this, 0));
        } else {
            this.favorite = new FavoriteResponse();
            this.favorite.setLabel(this.favoriteLabel);
        }

        setFavoriteIcon(hasFavorite);

        // Example: remit types present and the wallet flag on with no favorite produce two tabs.
        // The same session launched with a FAVORITE extra produces only the remit tab.
        boolean remit = AppUtils.hasRemitTypes(session);
        boolean wallet = !this.hasFavorite && AppUtils.isFlagEnabled(session, TransactionType.INC_WAL_REMIT);

        // Titles are appended in tab order, so with remit true the remit title is at index 0. The
        // list is then given to the mediator's strategy object.
        ArrayList tabs = new ArrayList();
        if (remit) {
            String title = getString(R.string.tab_remit_2);
            tabs.add(title);
            TabLayout.Tab tab = ((TabLayout) b.pane3).newTab();
            tab.setText(title);
            ((TabLayout) b.pane3).addTab(tab);
        }

        if (wallet) {
            String title = getString(R.string.tab_wallet_remit);
            tabs.add(title);
            TabLayout.Tab tab = ((TabLayout) b.pane3).newTab();
            tab.setText(title);
            ((TabLayout) b.pane3).addTab(tab);
        }

        beneficiaries = new ArrayList();

        // List only the member with this screen's fixed iden
        Iterator beneIter = StringFormatter.iterateMembers(session);
        while(beneIter.hasNext()) {
            RemittanceMember record = (RemittanceMember)beneIter.next();
            // The first match ends the loop, so the list has exactly one entry, or is empty when
            // no session member carries that iden.
            if("17000".equals(record.getIden())) {
                beneficiaries.add(record);
                break;
            }
        }

        RecordListAdapter adapter = new RecordListAdapter(this, beneficiaries);
        ((ListView) b.pane1).setAdapter(adapter);

        ((ListView) b.pane1).setOnItemClickListener(new ItemClickDispatcher(6, this));

        // The adapter is given the same flags that chose the tabs. An offscreen limit of 2 keeps
        // neighbouring pages alive, so both form fragments can exist together.
        pagerAdapter = new TabPagerAdapter(this, remit, wallet, this.hasFavorite);
        ((ViewPager2) b.pane2).setOffscreenPageLimit(2);
        ((ViewPager2) b.pane2).setAdapter(pagerAdapter);
        ((ViewPager2) b.pane2).registerOnPageChangeCallback(new PageChangeCallback(5, this));

        // attach creates the tabs from the adapter and keeps the selected tab and the pager
        // position in step.
        new TabLayoutMediator((TabLayout) b.pane3, (ViewPager2) b.pane2, new MultiCallback(this, 15, tabs)).attach();

        // The search covers only beneficiaries, so preselection needs TO_MEMBER to equal "17000"
        // with that member present. pagerAdapter already exists, which selectBeneficiary needs.
        if (!TextUtils.isEmpty(toMember) && !TextUtils.isEmpty(toMember)) {
            for (Object item : beneficiaries) {
                RemittanceMember record = (RemittanceMember) item;
                if (record.getIden().equals(toMember)) {
                    selectBeneficiary(record);
                    break;
                }
            }
        }

        // INC_WAL_REMIT opens the second-index page with the star image hidden, and INC_REMIT or
        // UNREG_INC_REMIT opens the first-index page with it visible. Any other type, or none,
        // keeps the first page and the hidden image. The page change is not animated.
        if (!TextUtils.isEmpty(paymentType)) {
            TransactionType type = TransactionType.parse(paymentType);
            if (type == TransactionType.INC_WAL_REMIT) {
                ((ViewPager2) b.pane2).setCurrentItem(pagerAdapter.getSecondIndex(), false);
                setLoading(false);
            } else if (type == TransactionType.INC_REMIT || type == TransactionType.UNREG_INC_REMIT) {
                ((ViewPager2) b.pane2).setCurrentItem(pagerAdapter.getFirstIndex(), false);
                setLoading(true);
            }
        }

        ((ImageView) ((RelativeRowBinding)b.content).imageView).setOnClickListener(new WecashYemenExpressClickListener(this, 1));
    }

    /**
     * Rebuilds beneficiaries from all session members except the one whose iden matches the wallet
     * holder's, stores it and returns the same list. It returns an empty list if the session,
     * params, wallet remittance members or wallet holder is null. Example: idens A, B, C with
     * holder A give [B, C].
     */
    public final List filterBeneficiaries() {

        beneficiaries = new ArrayList();
        if (session == null || session.getParams() == null || session.getParams().getWalletRemittanceMembers() == null
                || session.getWalletholder() == null) {
            return beneficiaries;
        }

        Iterator iter = StringFormatter.iterateMembers(session);
        while (iter.hasNext()) {
            RemittanceMember record = (RemittanceMember)iter.next();
            if (!session.getWalletholder().getIden().equals(record.getIden())) {
                beneficiaries.add(record);
            }
        }

        return beneficiaries;
    }

    /**
     * Flag and drawable change together so the icon and isEnabled cannot drift apart. rowBinding
     * must be inflated first.
     */
    public final void setFavoriteIcon(boolean checked) {
        favoriteFlag = checked;
        ((ImageView) rowBinding.titleBinding).setImageResource(checked ? R.drawable.ic_favourites_colored : R.drawable.ic_favourites);
    }


    /**
     * A null member is accepted and forwards a null iden. The list is hidden regardless, which is
     * the state onBackPressed tests. A page is skipped while its fragment does not exist yet.
     */
    public final void selectBeneficiary(RemittanceMember member) {
        selectedBeneficiary = member;
        ((ListView) b.pane1).setVisibility(View.GONE);

        String iden = member != null ? member.getIden() : null;

        RemitFormFragment f1 = pagerAdapter.firstFragment;
        if (f1 != null) {
            f1.onPurposeSelected(iden);
        }

        RemitFormFragment2 f2 = pagerAdapter.secondFragment;
        if (f2 != null) {
            f2.refreshCountryFields(this, iden);
        }
    }

    /**
     * While a view has focus, each touch first closes the soft keyboard, and the event is then
     * dispatched as usual.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * The star image is hidden on every back press. A hidden list is reshown instead of finishing,
     * and selectedBeneficiary is kept. Default back handling runs only once the list is visible.
     */
    @Override
    public final void onBackPressed() {
        ((ImageView) rowBinding.titleBinding).setVisibility(View.GONE);
        if (((ListView) b.pane1).getVisibility() != View.VISIBLE) {
            ((ListView) b.pane1).setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    // AccountHost

    @Override
    public final RemittanceMember getSettings() {
        // Returns null until selectBeneficiary has been called.
        return selectedBeneficiary;
    }

    @Override
    public final FavoriteResponse getAccounts() {
        return this.favorite;
    }

    @Override
    public final boolean isEnabled() {
        return this.favoriteFlag;
    }

    @Override
    public final void setLoading(boolean loading) {
        // Makes the image painted by setFavoriteIcon VISIBLE for true and GONE for false.
        if (loading) {
            ((ImageView) rowBinding.titleBinding).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) rowBinding.titleBinding).setVisibility(View.GONE);
        }
    }

    @Override
    public final void refresh() {
        // Only favorite is reset. favoriteFlag and the icon remain as they were, so isEnabled can
        // still return true.
        favorite = null;
    }
}
