/*
 * Gathers many unrelated callbacks into one class. The mode field picks a branch inside methods
 * that serve more than one caller, and target holds the single object each instance works on, cast
 * to whatever type the invoked method expects. The constructor used fixes the mode: no arguments
 * give 12, a Context gives 24 and opens a preference store, an int gives 5 and builds a number
 * format, a TextView gives 19, and the two-argument form takes any mode and target. Methods that
 * ignore mode still cast target, so an instance must only be registered for callbacks that match
 * what it holds.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.MenuViewAccess;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.lifecycle.Observer;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.garsazo.amamobileapp.activity.WecashEmtiazRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashPassRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashYemenExpressRemittanceActivity;
import com.garsazo.amamobileapp.fragment.BillListFragment;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.behavior.SwipeDismissAccess;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.internal.ObjectConstructor;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.billing.model.AccountBalance;
import app.ui.list.TabPagerAdapter;
import app.events.PaymentListener;
import app.chart.AxisFormatter;
import app.chart.ChartCallback;
import app.menu.MenuListener;
import app.menu.MenuSide;
import app.wallet.model.BalanceResponse;
import app.wallet.model.GraphData;
import app.dispatch2.Coordinator;
import app.errors.IterationErrors;
import app.form.GenericComponent;
import app.form.MultiHandler;
import app.form.OptionDialogListener;
import app.form.PickerField;
import app.form.SpinnerField;
import app.fragments.CardFragment;
import app.fragments.HomeFragment;
import app.fragments.PaymentCallback;
import app.fragments.RemitFormFragment2;
import app.fragments.ResultCallback;
import app.card.CardHistory;
import camera.frame.MessageQueue;
import app.model.Currency;
import app.model.DefaultValue;
import app.model.RemittanceMember;
import app.model.WalletAccount;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.sync.ConfigSyncRunnable;
import app.text.ViewHolder;
import app.values.ValueListener;
import app.rules.AppUtils;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MultiCallbackHandler implements ActivityResultCallback, AxisFormatter, PaymentListener, MenuListener, AccessibilityViewCommand, Observer, ResultCallback, PaymentCallback, ValueListener, ObjectConstructor, ChartCallback, MenuBuilder.Callback {
    /**
     * Selects the branch in onActivityResult, perform, onMenuItemSelected, onMenuModeChange and
     * onItemSelected; no other method reads it.
     */
    public final int mode;
    /**
     * Not final, because setDecimalPlaces can replace it after construction with a new number
     * format.
     */
    public Object target;

    public MultiCallbackHandler() {
        this.mode = 12;
    }

    /**
     * Mode 24 keeps a preference store as target, and the constructor touches disk to check for
     * the marker file and possibly create it.
     */
    public MultiCallbackHandler(Context context) {
        this.mode = 24;
        // The preference store becomes target, so clearPrefs below acts on this store.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.target = sharedPreferences;
        File dir = ContextCompat.getNoBackupFilesDir(context);
        File file = new File(dir, "com.google.android.gms.appid-no-backup");
        // Stored values are cleared once, when the no-backup marker file is first created
        if (!file.exists()) {
            try {
                // createNewFile returns true only for the call that actually makes the file, so
                // the store is wiped at most once while the marker exists, even if several
                // instances start together.
                if (file.createNewFile()) {
                    boolean empty;
                    // Reading under this object's lock matches the lock clearPrefs holds, so the
                    // emptiness check and a clear on the same instance do not interleave.
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        clearPrefs();
                    }
                }
            } catch (IOException e) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    e.getMessage();
                }
            }
        }
    }

    private void handleMenu(MenuBuilder menu2) {
    }

    public MultiCallbackHandler(int i) {
        this.mode = 5;
        // Mode 5 instances hold a DecimalFormat rather than a domain object.
        setDecimalPlaces(i);
    }

    public MultiCallbackHandler(TextView textView) {
        this.mode = 19;
        // Mode 19 wraps the view in a ViewHolder and keeps that wrapper, not the view itself, as
        // target.
        this.target = new ViewHolder(textView);
    }

    /**
     * The caller picks both mode and target, so nothing here checks that they match the callbacks
     * this instance is later given.
     */
    public MultiCallbackHandler(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public String getFormattedValue(float f) {
        // Axis values are truncated to a label index: 2.7 reads label 2, and -0.5 truncates to 0,
        // so it reads label 0. Null labels or an index outside the list give an empty string,
        // which leaves that tick blank.
        GraphData graphData = (GraphData) this.target;
        if (graphData.getLabels() != null) {
            int i = (int) f;
            if (i >= 0 && i < graphData.getLabels().size()) {
                return (String) graphData.getLabels().get(i);
            }
        }
        return "";
    }

    @Override
    public void onError(String message) {
        // Hides the progress bar and content row with GONE and shows the message in the error
        // label, so the card shows only the error.
        CardFragment cardFragment = (CardFragment) this.target;
        ((ProgressBar) cardFragment.binding.divider1).setVisibility(8);
        ((LinearLayout) cardFragment.binding.row1).setVisibility(8);
        cardFragment.binding.label4.setVisibility(0);
        cardFragment.binding.label4.setText(message);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        int i = this.mode;
        boolean z = false;
        // Any mode other than 8 treats target as a drawer layout. The drawer is closed only when
        // it is open and not locked open (lock mode 2); otherwise the command reports false.
        if (i != 8) {
            DrawerLayout drawerLayout = (DrawerLayout) this.target;
            if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
                drawerLayout.closeDrawer(view);
                return true;
            }
        } else {
            SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
            // When the view cannot be swiped away, nothing moves and false is returned.
            if (swipeDismissBehavior.canSwipeDismissView(view)) {
                // z is true for a right-to-left layout direction.
                if ((view.getLayoutDirection() == 1) == true) {
                    z = true;
                }
                int i2 = SwipeDismissAccess.swipeDirection(swipeDismissBehavior);
                // The view slides left when the direction is 0 in right-to-left or 1 in left-to-right, and
                // right otherwise. With width 300, left-to-right and e of 0, the offset is +300.
                ViewCompat.offsetLeftAndRight(view, (i2 == 0 && z) || (i2 == 1 && !z) ? -view.getWidth() : view.getWidth());
                // After the shift the view is made fully transparent, and then the dismiss
                // listener, if any, is told.
                view.setAlpha(0.0f);
                SwipeDismissBehavior.OnDismissListener shapeHolder = swipeDismissBehavior.getListener();
                if (shapeHolder != null) {
                    shapeHolder.onDismiss(view);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu2, MenuItem menuItem) {
        switch (this.mode) {
            case 27:
                // The view's item click listener handles the click when one is set.
                ActionMenuView.OnMenuItemClickListener itemClickListener = MenuViewAccess.itemClickListener((ActionMenuView) this.target);
                // With no listener set, the click is reported as not handled.
                return itemClickListener != null && itemClickListener.onMenuItemClick(menuItem);
            case 28:
                Coordinator coordinator = (Coordinator) this.target;
                // The fourth field of the coordinator is expected to hold a popup menu click
                // listener; the cast fails if it holds anything else.
                PopupMenu.OnMenuItemClickListener menuItemListener = (PopupMenu.OnMenuItemClickListener) coordinator.fourth;
                return menuItemListener != null ? menuItemListener.onMenuItemClick(menuItem) : false;
            default:
                Toolbar toolbar = (Toolbar) this.target;
                toolbar.getClass();
                break;
        }
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu2) {
        switch (this.mode) {
            case 27:
                // Mode 27 forwards the mode change to the menu callback set on the action menu
                // view, if there is one.
                MenuBuilder.Callback multiCallbackHandler = MenuViewAccess.menuCallback((ActionMenuView) this.target);
                if (multiCallbackHandler != null) {
                    multiCallbackHandler.onMenuModeChange(menu2);
                    return;
                }
                return;
            case 28:
                return;
            default:
                // The toolbar (AppCompat 1.3) has no menu providers to tell of the change.
                Toolbar toolbar = (Toolbar) this.target;
                return;
        }
    }

    public synchronized void clearPrefs() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    @Override
    public void onResult(CardHistory cardHistory) {
        CardFragment cardFragment = (CardFragment) this.target;
        cardFragment.getClass();
        // The amount and its translated currency, joined by a space, are set before the isAdded
        // check. getResources is called only once the fragment is attached, because it throws
        // otherwise.
        cardFragment.binding.label2.setText(cardHistory.getAmount() + " " + AppUtils.translate(cardFragment.getActivity(), cardHistory.getCurrency()));
        if (cardFragment.isAdded()) {
            ((LineChart) cardFragment.binding.chart).setNoDataText(cardFragment.getResources().getString(2131952385));
            // The chart is drawn only from a graph whose labels exist and whose series list is not
            // empty; otherwise the chart is left as it is, with the no-data text set above.
            if (cardHistory.getGraph() != null && cardHistory.getGraph().getLabels() != null && cardHistory.getGraph().getSeries() != null && !cardHistory.getGraph().getSeries().isEmpty()) {
                String currencyName = AppUtils.translate(cardFragment.getContext(), cardHistory.getCurrency());
                AppUtils.setupChart((LineChart) cardFragment.binding.chart, cardHistory.getGraph(), cardFragment.getActivity(), currencyName);
                ((TextView) cardFragment.binding.label6).setVisibility(TextUtils.isEmpty(cardHistory.getGraph().getTitle()) ? 8 : 0);
                ((TextView) cardFragment.binding.label6).setText(cardHistory.getGraph().getTitle());
            }
        }
        // The progress indicator is hidden on every path, including a detached fragment and an
        // empty graph.
        cardFragment.showProgress(false);
    }

    @Override
    public void onActivityResult(Object obj) {
        // The three branches run the same steps, each against a different remittance activity
        // type: one for mode 0, one for mode 1 and one for any other mode.
        switch (this.mode) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) obj;
                Intent intent = activityResult.getData();
                // Only a result code of -1 with an intent carrying a favorite extra is acted on. Anything
                // else is dropped silently.
                if (activityResult.getResultCode() == -1 && intent != null) {
                    // The extra is read as a Serializable and cast; a missing extra gives null and
                    // is ignored.
                    FavoriteResponse favoriteResponse = (FavoriteResponse) intent.getSerializableExtra("favorite");
                    if (favoriteResponse != null) {
                        WecashEmtiazRemittanceActivity wecashEmtiazRemittanceActivity = (WecashEmtiazRemittanceActivity) this.target;
                        int tabIndex = wecashEmtiazRemittanceActivity.pagerAdapter.getFirstIndex();
                        // An index of -1 stops everything here, with no dialog shown.
                        if (tabIndex != -1) {
                            // A favorite without a target member shows an error dialog instead.
                            // One whose member is not among the filtered beneficiaries ends
                            // silently after the loop.
                            if (!TextUtils.isEmpty(favoriteResponse.getTomember())) {
                                Iterator it = ((ArrayList) wecashEmtiazRemittanceActivity.filterBeneficiaries()).iterator();
                                while (it.hasNext()) {
                                    RemittanceMember remittanceMember = (RemittanceMember) it.next();
                                    if (remittanceMember.getIden().equals(favoriteResponse.getTomember())) {
                                        wecashEmtiazRemittanceActivity.selectBeneficiary(remittanceMember);
                                        ((ViewPager2) wecashEmtiazRemittanceActivity.b.pane2).setCurrentItem(tabIndex);
                                        TabPagerAdapter tabPagerAdapter = wecashEmtiazRemittanceActivity.pagerAdapter;
                                        // If the pager has not yet produced a fragment for that
                                        // tab, the item is rebound and the fragment checked again.
                                        // If it is still missing or not attached, an error dialog
                                        // is shown in place of the edit.
                                        if (tabPagerAdapter.currentFragment == null) {
                                            tabPagerAdapter.notifyItemRangeChanged(tabIndex, 1);
                                            androidx.fragment.app.Fragment fragment = wecashEmtiazRemittanceActivity.pagerAdapter.currentFragment;
                                            if (fragment == null || !fragment.isAdded()) {
                                                AppUtils.showLinkifiedDialog(wecashEmtiazRemittanceActivity, wecashEmtiazRemittanceActivity.getString(2131952004), wecashEmtiazRemittanceActivity.getString(2131952011));
                                                return;
                                            }
                                        }
                                        // The favorite is tagged EDIT, kept as pending and the
                                        // previous favorite cleared before the fragment receives
                                        // it and the icon is set.
                                        favoriteResponse.setAction(FavoriteAction.EDIT.name());
                                        wecashEmtiazRemittanceActivity.pendingFavorite = favoriteResponse;
                                        wecashEmtiazRemittanceActivity.favorite = null;
                                        wecashEmtiazRemittanceActivity.pagerAdapter.currentFragment.editFavorite(favoriteResponse);
                                        wecashEmtiazRemittanceActivity.setFavoriteIcon(true);
                                        return;
                                    }
                                }
                                return;
                            }
                            AppUtils.showLinkifiedDialog(wecashEmtiazRemittanceActivity, wecashEmtiazRemittanceActivity.getString(2131952004), wecashEmtiazRemittanceActivity.getString(2131952039));
                        }
                    }
                }
                return;
            }
            // Same steps as mode 0, run against the second activity type.
            case 1: {
                ActivityResult activityResult = (ActivityResult) obj;
                Intent intent = activityResult.getData();
                if (activityResult.getResultCode() == -1 && intent != null) {
                    FavoriteResponse favoriteResponse = (FavoriteResponse) intent.getSerializableExtra("favorite");
                    if (favoriteResponse != null) {
                        WecashPassRemittanceActivity wecashPassRemittanceActivity = (WecashPassRemittanceActivity) this.target;
                        int tabIndex = wecashPassRemittanceActivity.pagerAdapter.getFirstIndex();
                        if (tabIndex != -1) {
                            if (!TextUtils.isEmpty(favoriteResponse.getTomember())) {
                                Iterator it = ((ArrayList) wecashPassRemittanceActivity.filterBeneficiaries()).iterator();
                                while (it.hasNext()) {
                                    RemittanceMember remittanceMember = (RemittanceMember) it.next();
                                    if (remittanceMember.getIden().equals(favoriteResponse.getTomember())) {
                                        wecashPassRemittanceActivity.selectBeneficiary(remittanceMember);
                                        ((ViewPager2) wecashPassRemittanceActivity.b.pane2).setCurrentItem(tabIndex);
                                        TabPagerAdapter tabPagerAdapter = wecashPassRemittanceActivity.pagerAdapter;
                                        if (tabPagerAdapter.currentFragment == null) {
                                            tabPagerAdapter.notifyItemRangeChanged(tabIndex, 1);
                                            androidx.fragment.app.Fragment fragment = wecashPassRemittanceActivity.pagerAdapter.currentFragment;
                                            if (fragment == null || !fragment.isAdded()) {
                                                AppUtils.showLinkifiedDialog(wecashPassRemittanceActivity, wecashPassRemittanceActivity.getString(2131952004), wecashPassRemittanceActivity.getString(2131952011));
                                                return;
                                            }
                                        }
                                        favoriteResponse.setAction(FavoriteAction.EDIT.name());
                                        wecashPassRemittanceActivity.pendingFavorite = favoriteResponse;
                                        wecashPassRemittanceActivity.favorite = null;
                                        wecashPassRemittanceActivity.pagerAdapter.currentFragment.editFavorite(favoriteResponse);
                                        wecashPassRemittanceActivity.setFavoriteIcon(true);
                                        return;
                                    }
                                }
                                return;
                            }
                            AppUtils.showLinkifiedDialog(wecashPassRemittanceActivity, wecashPassRemittanceActivity.getString(2131952004), wecashPassRemittanceActivity.getString(2131952039));
                        }
                    }
                }
                return;
            }
            // Same steps for any mode other than 0 or 1, run against the third activity type.
            default: {
                ActivityResult activityResult = (ActivityResult) obj;
                Intent intent = activityResult.getData();
                if (activityResult.getResultCode() == -1 && intent != null) {
                    FavoriteResponse favoriteResponse = (FavoriteResponse) intent.getSerializableExtra("favorite");
                    if (favoriteResponse != null) {
                        WecashYemenExpressRemittanceActivity wecashYemenExpressRemittanceActivity = (WecashYemenExpressRemittanceActivity) this.target;
                        int tabIndex = wecashYemenExpressRemittanceActivity.pagerAdapter.getFirstIndex();
                        if (tabIndex != -1) {
                            if (!TextUtils.isEmpty(favoriteResponse.getTomember())) {
                                Iterator it = ((ArrayList) wecashYemenExpressRemittanceActivity.filterBeneficiaries()).iterator();
                                while (it.hasNext()) {
                                    RemittanceMember remittanceMember = (RemittanceMember) it.next();
                                    if (remittanceMember.getIden().equals(favoriteResponse.getTomember())) {
                                        wecashYemenExpressRemittanceActivity.selectBeneficiary(remittanceMember);
                                        ((ViewPager2) wecashYemenExpressRemittanceActivity.b.pane2).setCurrentItem(tabIndex);
                                        TabPagerAdapter tabPagerAdapter = wecashYemenExpressRemittanceActivity.pagerAdapter;
                                        if (tabPagerAdapter.currentFragment == null) {
                                            tabPagerAdapter.notifyItemRangeChanged(tabIndex, 1);
                                            androidx.fragment.app.Fragment fragment = wecashYemenExpressRemittanceActivity.pagerAdapter.currentFragment;
                                            if (fragment == null || !fragment.isAdded()) {
                                                AppUtils.showLinkifiedDialog(wecashYemenExpressRemittanceActivity, wecashYemenExpressRemittanceActivity.getString(2131952004), wecashYemenExpressRemittanceActivity.getString(2131952011));
                                                return;
                                            }
                                        }
                                        favoriteResponse.setAction(FavoriteAction.EDIT.name());
                                        wecashYemenExpressRemittanceActivity.pendingFavorite = favoriteResponse;
                                        wecashYemenExpressRemittanceActivity.favorite = null;
                                        wecashYemenExpressRemittanceActivity.pagerAdapter.currentFragment.editFavorite(favoriteResponse);
                                        wecashYemenExpressRemittanceActivity.setFavoriteIcon(true);
                                        return;
                                    }
                                }
                                return;
                            }
                            AppUtils.showLinkifiedDialog(wecashYemenExpressRemittanceActivity, wecashYemenExpressRemittanceActivity.getString(2131952004), wecashYemenExpressRemittanceActivity.getString(2131952039));
                        }
                    }
                }
                return;
            }
        }
    }

    public void notifyHandler() {
        // The active check and the send run under the queue's lock, so code that synchronizes on
        // the same lock cannot change active between them. An inactive queue drops the signal.
        synchronized (((MessageQueue) this.target).lock) {
            MessageQueue messageQueue = (MessageQueue) this.target;
            if (messageQueue.active) {
                // The message goes to the queue's handler, which receives it on its own looper
                // thread.
                messageQueue.handler.obtainMessage(2131363071).sendToTarget();
            }
        }
    }

    public void setDecimalPlaces(int i) {
        // Builds the fraction part with one zero per place, adding the point before the first
        // zero. For example, 2 gives ".00", making the pattern "###,###,###,##0.00"; 0 or a
        // negative count leaves no fraction part.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        // The pattern always shows at least one integer digit and groups by three, so 1234.5 with
        // 2 places formats as 1,234.50 in a locale using those symbols.
        this.target = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }

    @Override
    public Object construct() {
        Constructor constructor = (Constructor) this.target;
        try {
            // A null argument array is treated as no arguments, so the constructor must take none.
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e2) {
            // The exception the constructor itself threw is unwrapped and put in the runtime
            // error, instead of the reflection wrapper.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e2.getTargetException());
        } catch (IllegalAccessException e3) {
            // An access failure is raised as an AssertionError, which is unchecked and outside the
            // RuntimeException cases above.
            throw new AssertionError(e3);
        }
    }

    @Override
    public void onPaymentResult(BalanceResponse balanceResponse, AccountBalance accountBalance) {
        // target here is a wrapper whose own target is the home fragment. Both loaders are hidden
        // first, whatever the response holds.
        ScrollLoadListener presenterWrapper = (ScrollLoadListener) this.target;
        ((HomeFragment) presenterWrapper.target).footerBinding.loadingView.setVisibility(8);
        ((ProgressBar) ((HomeFragment) presenterWrapper.target).binding.progressBar).setVisibility(8);
        // A null response, or one with no history, only hides the loaders.
        if (balanceResponse != null && balanceResponse.getHistory() != null && !balanceResponse.getHistory().isEmpty()) {
            HomeFragment homeFragment = (HomeFragment) presenterWrapper.target;
            // The first page with history becomes the fragment's model. Later pages are appended
            // to that model's history, and the adapter is handed the whole combined list.
            if (homeFragment.viewModel != null) {
                homeFragment.viewModel.getHistory().addAll(balanceResponse.getHistory());
            } else {
                homeFragment.viewModel = balanceResponse;
            }
            HomeFragment homeFragment2 = (HomeFragment) presenterWrapper.target;
            homeFragment2.historyAdapter.setItems(homeFragment2.viewModel.getHistory(), accountBalance);
        }
    }

    @Override
    public void onItemSelected(ralriro.com.walletkit.model.obj.Listable listable, Integer num) {
        switch (this.mode) {
            case 6:
                Currency currency = (Currency) listable;
                // A null currency clears the stored value and the text, but it leaves any error on
                // the field in place.
                String d = currency != null ? currency.getIsoNum() : null;
                PickerField pickerField = (PickerField) this.target;
                pickerField.selectedValue = d;
                String c = currency != null ? currency.getIsoAlph() : null;
                TextView textView = (ClickToSelectEditText) pickerField.fieldView;
                textView.setText(c);
                if (currency != null) {
                    textView.setError(null);
                }
                // The listener is cast to PayeeFieldUpdater and is told of the selection even when
                // it is null.
                PayeeFieldUpdater selectionListener = (PayeeFieldUpdater) pickerField.listener;
                if (selectionListener != null) {
                    selectionListener.onSuggestionSelected(currency);
                    return;
                }
                return;
            case 13:
                WalletAccount walletAccount = (WalletAccount) listable;
                // The account id, or null when nothing was picked, becomes the fragment's
                // reference. The shown text is the formatted display name of the same account.
                String e = walletAccount != null ? walletAccount.getId() : null;
                BillListFragment billListFragment = (BillListFragment) this.target;
                billListFragment.reference = e;
                ((ClickToSelectEditText) billListFragment.binding.button1).setText(AppUtils.formatDisplayName(billListFragment.getContext(), walletAccount));
                return;
            default:
                Currency currency2 = (Currency) listable;
                RemitFormFragment2 remitFormFragment2 = (RemitFormFragment2) this.target;
                // Any other mode fills the bank field and the bank code together from the
                // currency, or clears both when it is null, so they agree after this call.
                if (currency2 != null) {
                    ((ClickToSelectEditText) remitFormFragment2.binding.bankField).setText(currency2.getIsoAlph());
                    remitFormFragment2.bankCode = currency2.getIsoNum();
                    return;
                }
                ((ClickToSelectEditText) remitFormFragment2.binding.bankField).setText((CharSequence) null);
                remitFormFragment2.bankCode = null;
                return;
        }
    }

    @Override
    public void onPaymentError(String message) {
        // On error only the two loaders are hidden; the list and the model keep what they had.
        ScrollLoadListener presenterWrapper = (ScrollLoadListener) this.target;
        ((HomeFragment) presenterWrapper.target).footerBinding.loadingView.setVisibility(8);
        ((ProgressBar) ((HomeFragment) presenterWrapper.target).binding.progressBar).setVisibility(8);
    }

    @Override
    public void onDialogChoice(MenuSide menuSide) {
        // Only a RIGHT choice opens the dialog; any other side does nothing.
        if (menuSide == MenuSide.RIGHT) {
            SpinnerField spinnerField = (SpinnerField) this.target;
            List<DefaultValue> values = spinnerField.descriptor.getDefaultValueList();
            ArrayList arrayList = new ArrayList();
            for (DefaultValue defaultValue : values) {
                arrayList.add(defaultValue.getValue());
            }
            // The dialog uses the activity held statically by GenericComponent as its context.
            AlertDialog.Builder builder = new AlertDialog.Builder(GenericComponent.activity);
            // Item taps go to an option listener in mode 0 and the negative button to one in mode
            // 1. The positive button has no listener and just closes the dialog.
            builder.setItems((CharSequence[]) arrayList.toArray(new String[0]), new OptionDialogListener(spinnerField, 0));
            builder.setPositiveButton(2131951977, null);
            builder.setNegativeButton(2131951976, new OptionDialogListener(spinnerField, 1));
            builder.create().show();
        }
    }

    @Override
    public void onChanged(Object obj) {
        CharSequence text = (CharSequence) obj;
        androidx.biometric.C_2 biometricDialog = (androidx.biometric.C_2) this.target;
        Handler handler = biometricDialog.C0;
        ConfigSyncRunnable configSyncRunnable = biometricDialog.D0;
        // Removing the pending runnable before reposting it means it runs once, 2000 ms after the
        // latest text, and each new text restarts the delay.
        handler.removeCallbacks(configSyncRunnable);
        TextView textView = biometricDialog.I0;
        // With no text view the text is dropped, but the runnable is still rescheduled.
        if (textView != null) {
            textView.setText(text);
        }
        biometricDialog.C0.postDelayed(configSyncRunnable, 2000L);
    }

    // Fails on the first element, if the list has any
    public static void throwIfNotEmpty(List list) {
        // An empty list returns normally; otherwise the error is built from the iterator before
        // its first element is consumed.
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw IterationErrors.fromIterator(iterator);
        }
    }
}
