/*
 * Shows a list of remittance recipients from the user's profile above tabbed remittance forms.
 * onCreate loads the recipients and reads the payment type, target member and favorite extras. It
 * builds up to two tabs, for sending and for wallet remittance, and a ViewPager2 adapter given the
 * same flags, then may preselect a recipient and a tab. Picking a recipient hides the list and
 * passes its id to both form fragments; pressing back while the list is hidden shows it again and
 * clears form errors instead of leaving. Fragments read the selected recipient, the favorite data
 * and the favorite state through the AccountHost methods.
 */
package com.garsazo.amamobileapp.activity;

import app.beneficiary.StringFormatter;

import actions.ClickAction;

import app.dispatch2.TaskHandler;

import app.items.ItemClickDispatcher;

import app.listeners.ExternalRemittanceClickListener;

import app.ui.list.AccountHost;
import app.ui.list.RecordListAdapter;
import app.ui.list.TabPagerAdapter;

import app.form.MultiHandler;

import app.binding.ImageRowBinding2;
import app.binding.MainPanelBinding;
import app.binding.RelativeRowBinding;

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
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.payment.FavoriteResponse;

import app.model.Profile;
import app.model.RemittanceMember;

import app.payment3.TransactionType;


import com.google.android.material.tabs.TabLayoutMediator;

import pager.PageChangeCallback;

import app.callback.ResponseDispatcher;
import app.callback.ResultRouter;

import app.rules.AppUtils;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

// remittance screen with recipient selector and tabbed remittance forms
public class ExternalRemittanceActivity extends BaseActivity implements AccountHost {

    public static final int DEFAULT_FLAGS = 0;
    public MultiHandler activityTracker;
    /**
     * Changed only through setFavoriteIcon and reported by isEnabled.
     */
    public Boolean isFavoriteSelected = false;

    public MainPanelBinding binding;
    public ImageRowBinding2 favoriteRow;
    public TabPagerAdapter pagerAdapter;

    /**
     * Replaced with a new list on each loadRecipients call; onCreate hands it to the list adapter
     * and also searches it for the TO_MEMBER extra.
     */
    public ArrayList recipients;
    public String favoriteLabel;
    public String paymentType;
    public boolean hasFavorite = false;
    public ArrayList tabTitles;
    public boolean pendingNavigation = false;

    public RemittanceMember selectedRecipient;
    public Profile userProfile;

    public ActivityResultLauncher contactPickerLauncher;

    public TaskHandler apiClient;

    // favorite data
    public FavoriteResponse favoriteDialog;
    public FavoriteResponse primaryDialog;

    // remittance members from profile, without excluded ones and the user's own
    public final List loadRecipients() {
        // Rebuilt on every call. When the profile, its params, its member list or its wallet holder
        // is missing, the result is empty.
        recipients = new ArrayList<>();
        // Ids to leave out come from a string-array resource. A member is skipped when its iden is
        // in that array or equals the wallet holder's iden; for example, with the holder's own
        // iden and one excluded id, both of those members are dropped and the rest are kept in
        // order.
        List excludedIds = Arrays.asList(getResources().getStringArray(2130903070));
        if (userProfile != null && userProfile.getParams() != null && userProfile.getParams().getWalletRemittanceMembers() != null && userProfile.getWalletholder() != null) {
            Iterator it = StringFormatter.iterateMembers(userProfile);
            while (it.hasNext()) {
                RemittanceMember member = (RemittanceMember) it.next();
                if (!excludedIds.contains(member.getIden()) && !userProfile.getWalletholder().getIden().equals(member.getIden())) {
                    recipients.add(member);
                }
            }
            return recipients;
        }
        return recipients;
    }


    /**
     * Returns null before onCreate creates the pager adapter, and also whenever the adapter has
     * not yet created its first fragment.
     */
    public final RemitFormFragment getSendFragment() {
        if (pagerAdapter == null) {
            return null;
        }
        return pagerAdapter.firstFragment;
    }

    // updates the favorite icon based on favorite state
    public final void setFavoriteIcon(boolean active) {
        // Stores the state first so isEnabled agrees with the icon shown; true picks the active
        // icon, false the other one.
        this.isFavoriteSelected = active;
        int icon = 2131231072;
        if (active) {
            icon = 2131231070;
        }
        ((ImageView) this.favoriteRow.titleBinding).setImageResource(icon);
    }

    /**
     * Hides the recipient list and passes the member's id to each form fragment that exists; a
     * null member sends a null id. pagerAdapter is used without a null check, so this must only
     * run after onCreate has created it.
     */
    public final void selectRecipient(RemittanceMember member) {
        this.selectedRecipient = member;
        ((ListView) this.binding.pane1).setVisibility(View.GONE);
        String id = null;
        if (member != null) {
            id = member.getIden();
        }
        RemitFormFragment firstTab = pagerAdapter.firstFragment;
        if (firstTab != null) {
            firstTab.onPurposeSelected(id);
        }
        RemitFormFragment2 secondTab = pagerAdapter.secondFragment;
        if (secondTab != null) {
            secondTab.refreshCountryFields(this, id);
        }
    }

    @Override
    public final FavoriteResponse getAccounts() {
        return this.favoriteDialog;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Hides the soft keyboard on every touch while some view has focus, then dispatches the
        // event as usual.
        if (getCurrentFocus() != null) {
            Object service = getSystemService("input_method");
            if (service != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) service;
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final RemittanceMember getSettings() {
        return this.selectedRecipient;
    }

    @Override
    public final void setLoading(boolean loading) {
        // True shows the favorite row's title image and false hides it.
        if (loading) {
            ((ImageView) this.favoriteRow.titleBinding).setVisibility(View.VISIBLE);
            return;
        }
        ((ImageView) this.favoriteRow.titleBinding).setVisibility(View.GONE);
    }

    @Override
    public final void refresh() {
        this.favoriteDialog = null;
    }

    @Override
    public final boolean isEnabled() {
        return this.isFavoriteSelected;
    }


    @Override
    public final void onBackPressed() {
        // While the recipient list is hidden, back restores the list, hides the favorite row's
        // title image and clears errors on whichever form fragments have bindings, all without
        // leaving the screen. Only when the list is already visible does back run the default
        // behaviour.
        if (((ListView) this.binding.pane1).getVisibility() != View.VISIBLE) {
            ((ImageView) this.favoriteRow.titleBinding).setVisibility(View.GONE);
            ((ListView) this.binding.pane1).setVisibility(View.VISIBLE);

            RemitFormFragment formFragment = getSendFragment();
            if (formFragment != null && formFragment.binding != null) {
                formFragment.clearErrors();
            }

            RemitFormFragment2 formFragment2 = null;
            if (pagerAdapter != null) {
                formFragment2 = pagerAdapter.secondFragment;
            }
            if (formFragment2 != null && formFragment2.binding != null) {
                formFragment2.clearErrors();
            }
            return;
        }
        super.onBackPressed();
    }


    // init views adapters and listeners
    @Override
    public final void onCreate(Bundle bundle) {
        // The profile is loaded before loadRecipients, which needs it, and the result launcher is
        // registered during onCreate, before the activity starts.
        boolean showWallet;

        super.onCreate(bundle);
        this.binding = MainPanelBinding.inflate(getLayoutInflater());
        setContentView((LinearLayout) this.binding.rootLayout);

        ActivityResultContracts.StartActivityForResult resultContract = new ActivityResultContracts.StartActivityForResult();
        this.contactPickerLauncher = registerForActivityResult(resultContract, new ResultRouter(8, this));
        this.activityTracker = new MultiHandler();

        ((TextView) ((RelativeRowBinding) this.binding.content).titleView).setText(2131952030);
        String baseUrl = SharedPreferencesUtil.getPref(this, "BASE_URL");
        this.apiClient = TaskHandler.getInstance(baseUrl);

        this.userProfile = SharedPreferencesUtil.getProfile(this);
        loadRecipients();

        ((ListView) this.binding.pane1).setVisibility(0);

        String recipientExtra = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.paymentType = extras.getString("PAYMENT_TYPE");
            recipientExtra = extras.getString("TO_MEMBER");
            String favoriteExtra = extras.getString("FAVORITE");
            // The favorite flow is on whenever the FAVORITE extra is non-empty; its content is
            // otherwise not used here.
            this.hasFavorite = !TextUtils.isEmpty(favoriteExtra);

            this.favoriteLabel = extras.getString("FAVORITE_LABEL");
        }

        boolean isFavoriteFlow = this.hasFavorite;
        ImageRowBinding2 favoriteRowBinding = ImageRowBinding2.inflate(getLayoutInflater(), (FrameLayout) ((RelativeRowBinding) this.binding.content).frameView);
        this.favoriteRow = favoriteRowBinding;

        ((ImageView) favoriteRowBinding.titleBinding).setVisibility(8);

        ((ImageView) this.favoriteRow.iconBinding).setVisibility(View.VISIBLE);
        ((ImageView) this.favoriteRow.iconBinding).setOnClickListener(new ClickAction(4, this));

        // Outside the favorite flow, the title image opens the favorite action on tap. In the
        // favorite flow, favoriteDialog is prefilled with the label instead and the icon starts in
        // its active state.
        if (!isFavoriteFlow) {
            ((ImageView) this.favoriteRow.titleBinding).setOnClickListener(new ExternalRemittanceClickListener(this, 0));

        } else {
            FavoriteResponse response = new FavoriteResponse();
            this.favoriteDialog = response;
            response.setLabel(this.favoriteLabel);
        }
        setFavoriteIcon(isFavoriteFlow);


        boolean hasSend = AppUtils.hasRemitTypes(this.userProfile);

        // wallet remit hidden for favorite flow and gated by profile flag
        if (!this.hasFavorite && AppUtils.isFlagEnabled(this.userProfile, TransactionType.INC_WAL_REMIT)) {
            showWallet = true;
        } else {
            showWallet = false;
        }

        // Tabs are added send first, then wallet, so tabTitles, the TabLayout and the pager
        // adapter, which gets the same flags, list them in the same order.
        List tabs = new ArrayList();
        if (hasSend) {
            String sendTitle = getString(2131952607);
            tabs.add(sendTitle);
            TabLayout tabLayout = (TabLayout) this.binding.pane3;
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText(sendTitle);
            tabLayout.addTab(newTab);
        }
        if (showWallet) {
            String walletTitle = getString(2131952535);
            tabs.add(walletTitle);
            TabLayout tabLayout = (TabLayout) this.binding.pane3;
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText(walletTitle);
            tabLayout.addTab(newTab);
        }
        this.tabTitles = (ArrayList) tabs;


        RecordListAdapter recordListAdapter = new RecordListAdapter(this, this.recipients);
        ((ListView) this.binding.pane1).setAdapter(recordListAdapter);
        ((ListView) this.binding.pane1).setOnItemClickListener(new ItemClickDispatcher(1, this));

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, hasSend, showWallet, this.hasFavorite);

        this.pagerAdapter = tabPagerAdapter;
        ((ViewPager2) this.binding.pane2).setOffscreenPageLimit(2);
        ((ViewPager2) this.binding.pane2).setAdapter(tabPagerAdapter);
        ((ViewPager2) this.binding.pane2).registerOnPageChangeCallback(new PageChangeCallback(1, this));

        // The mediator links the TabLayout to the pager, so switching a tab switches the page and
        // the other way round.
        TabLayoutMediator mediator = new TabLayoutMediator((TabLayout) this.binding.pane3, (ViewPager2) this.binding.pane2, new ResponseDispatcher(21, this));
        mediator.attach();

        // Preselects only the first recipient whose iden equals TO_MEMBER; with no match, the list
        // stays visible and nothing is selected.
        if (!TextUtils.isEmpty(recipientExtra) && !TextUtils.isEmpty(recipientExtra)) {
            Iterator itr = this.recipients.iterator();
            while (true) {
                if (itr.hasNext()) {
                    RemittanceMember member = (RemittanceMember) itr.next();
                    if (member.getIden().equals(recipientExtra)) {
                        selectRecipient(member);
                        break;
                    }
                } else {
                    break;
                }
            }
        }

        // The payment type picks the opening tab without animation. Wallet remittance opens the
        // adapter's second index and hides the title image, and either incoming remittance type
        // opens the first index and shows it. Any other value leaves the pager on its default
        // page.
        if (!TextUtils.isEmpty(this.paymentType)) {
            TransactionType type = TransactionType.parse(this.paymentType);
            if (type == TransactionType.INC_WAL_REMIT) {
                ((ViewPager2) this.binding.pane2).setCurrentItem(this.pagerAdapter.getSecondIndex(), false);
                setLoading(false);
            } else if (type == TransactionType.INC_REMIT || type == TransactionType.UNREG_INC_REMIT) {
                ((ViewPager2) this.binding.pane2).setCurrentItem(this.pagerAdapter.getFirstIndex(), false);
                setLoading(true);
            }
        }
        ((ImageView) ((RelativeRowBinding) this.binding.content).imageView).setOnClickListener(new ExternalRemittanceClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reads the same boolean resource as onStop, so the periodic task is only started when it
        // will also be stopped.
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
