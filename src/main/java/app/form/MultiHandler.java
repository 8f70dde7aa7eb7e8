/*
 * Implements many unrelated callback interfaces in one class; the constructor used and the kind
 * number decide what target holds and which methods make sense. Each method casts target to the
 * type its role expects, so calling a method meant for another role fails with a
 * ClassCastException. Methods that switch on kind split into further roles. One group reads
 * notification data from a copied Bundle, resolving "gcm.n." keys with a legacy fallback and
 * parsing integer, boolean, JSON array, light and vibration values. The other roles drive fragment
 * views from payment and history results, run a two-minute background schedule, and handle date
 * picker, dialog choice and menu callbacks.
 */
package app.form;

import codes.CharArrays;

import app.actions.ActionRunnable;

import app.tasks.BackgroundTask;

import app.listeners.ScrollLoadListener;

import app.ui.list.ItemAdapter;

import app.rules.AppUtils;

import app.fragments.AccountFragment;
import app.fragments.CardHistoryFragment;
import app.fragments.HistoryFragment;
import app.fragments.HomeFragment;
import app.fragments.PaymentCallback;
import app.fragments.ResultCallback;

import app.dialogs.PersonalDetailsDialog;

import app.card.CardHistory;

import app.menu.MenuListener;
import app.menu.MenuSide;

import app.model.ServiceItem;
import app.model.WalletAccount;

import app.payment3.TransactionType;

import app.billing.model.AccountBalance;

import app.wallet.model.BalanceResponse;

import app.wallet.MoneyAmount;

import app.picker.DatePickedListener;

import app.events.PaymentListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.biometric.A_2;
import androidx.fragment.app.J_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.B_2;
import androidx.lifecycle.K;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.garsazo.amamobileapp.fragment.BillListWecashFragment;
import com.github.mikephil.charting.charts.LineChart;

import java.util.Collections;
import java.util.Objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import l.D_2;
import l.w_2;

import m.E0_2;
import m.Z_2;

import app.recycler.update.L_2;
import app.recycler.update.k0_2;

import org.json.JSONArray;
import org.json.JSONException;

public class MultiHandler
implements MenuListener,
B_2,
androidx.activity.result.ActivityResultCallback,
PaymentCallback,
PaymentListener,
ResultCallback,
ViewModelProvider.Factory,
j2.b_2,
E0_2,
w_2,
Z_2,
m.n_2,
m0.f_2,
DatePickedListener,
k0_2 {
    /**
     * The object each method casts to its expected type. After construction only startPeriodicTask
     * and stopPeriodicTask replace it.
     */
    public Object target;
    // Selects which of the combined roles this instance plays.
    public final int kind;

    public MultiHandler(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    /**
     * Accepts the flag under either "gcm.n.e" or its "gcm.notification.e" form. Only the exact
     * string "1" counts, so "true" or a missing key gives false.
     */
    public static boolean isNotificationFlagSet(Bundle bundle) {
        if ("1".equals(bundle.getString("gcm.n.e"))) return true;
        if ("1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))) return true;
        return false;
    }

    public static void stripGcmPrefix(String string) {
        if (string.startsWith("gcm.n.")) {
            string.substring(6);
        }
    }

    /**
     * Reads through getStringField, so legacy keys are found too. A missing or empty value gives
     * null, and so does a non-numeric one such as "12a", instead of throwing.
     */
    public Integer getIntegerField(String key) {
        String value = this.getStringField(key);
        if (TextUtils.isEmpty(value)) return null;
        try {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException numberFormatException) {
            MultiHandler.stripGcmPrefix(key);
            return null;
        }
    }

    /**
     * Parses the field as JSON array text. Missing, empty or malformed text gives null; for
     * example "[1,2" fails in the JSONArray constructor and returns null.
     */
    public JSONArray getJsonArrayField(String key) {
        String value = this.getStringField(key);
        if (TextUtils.isEmpty(value)) return null;
        try {
            return new JSONArray(value);
        }
        catch (JSONException jSONException) {
            MultiHandler.stripGcmPrefix(key);
            return null;
        }
    }

    /**
     * Expects exactly three entries: a color string for Color.parseColor, then two numbers read
     * with optInt, which gives 0 for non-numeric entries. A wrong length, an unparseable color, or
     * a color whose int is -16777216 ends in null instead of an exception. For example,
     * ["#00FF00", 1000, 500] yields {parsed color, 1000, 500}.
     */
    public int[] getLightSettings() {
        JSONArray array = this.getJsonArrayField("gcm.n.light_settings");
        if (array == null) {
            return null;
        }
        int[] lightSettings = new int[3];
        try {
            if (array.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            int color = Color.parseColor(array.optString(0));
            if (color == -16777216) throw new IllegalArgumentException("Transparent color is invalid");
            lightSettings[0] = color;
            lightSettings[1] = array.optInt(1);
            lightSettings[2] = array.optInt(2);
            return lightSettings;
        }
        catch (JSONException jSONException) {
            array.toString();
        }
        catch (IllegalArgumentException illegalArgumentException) {
            array.toString();
            illegalArgumentException.getMessage();
        }
        return null;
    }

    /**
     * Reads key plus "_loc_args" and turns every element into a string with optString, so ["a", 3]
     * becomes {"a", "3"}. The String array is returned as Object[] so getLocalizedString can pass
     * it to getString as format arguments.
     */
    public Object[] getLocalizedArgs(String key) {
        JSONArray array = this.getJsonArrayField(key.concat("_loc_args"));
        if (array == null) {
            return null;
        }
        int n = array.length();
        String[] args = new String[n];
        int n2 = 0;
        while (n2 < n) {
            args[n2] = array.optString(n2);
            ++n2;
        }
        return args;
    }

    public String getLocalizationKey(String string) {
        return this.getStringField(string.concat("_loc_key"));
    }

    /**
     * A literal value under key wins. Otherwise key plus "_loc_key" names a string resource in
     * packageName. An unknown resource name (identifier 0), or fewer arguments than the resource's
     * placeholders need, gives null. For example, with no "gcm.n.body" value and
     * "gcm.n.body_loc_key" set to "greeting", the "greeting" resource is formatted with the
     * "gcm.n.body_loc_args" values.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String text = this.getStringField(key);
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        String locKey = this.getLocalizationKey(key);
        boolean empty = TextUtils.isEmpty(locKey);
        String result = null;
        if (!empty) {
            int identifier = resources.getIdentifier(locKey, "string", packageName);
            if (identifier == 0) {
                MultiHandler.stripGcmPrefix(key.concat("_loc_key"));
            } else {
                Object[] args = this.getLocalizedArgs(key);
                // Without an args array the resource text is returned unformatted.
                if (args == null) {
                    result = resources.getString(identifier);
                } else {
                    try {
                        result = resources.getString(identifier, args);
                    }
                    catch (MissingFormatArgumentException missingFormatArgumentException) {
                        MultiHandler.stripGcmPrefix(key);
                        Arrays.toString(args);
                    }
                }
            }
        }
        return result;
    }

    // Falls back to the legacy "gcm.notification." prefix when the "gcm.n." key is absent.
    public String getStringField(String key) {
        // Target must hold a Bundle, as the Bundle constructor sets it.
        BaseBundle bundle = (Bundle) this.target;
        // The legacy key is used only when the given key is missing and the legacy key exists. For
        // example, if "gcm.n.title" is absent but "gcm.notification.title" is present, the latter
        // is read. Otherwise the original key is kept, and getString returns null for it if it is
        // absent.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String oldKey;
            if (!key.startsWith("gcm.n.")) {
                oldKey = key;
            } else {
                oldKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (bundle.containsKey(oldKey)) {
                key = oldKey;
            }
        }
        return bundle.getString(key);
    }

    /**
     * Needs at least two entries, and each is read with optLong, so a non-numeric entry becomes 0.
     * [0, 300, 200] gives {0, 300, 200}, while [500] or malformed JSON gives null.
     */
    public long[] getVibrateTimings() {
        JSONArray array = this.getJsonArrayField("gcm.n.vibrate_timings");
        if (array == null) {
            return null;
        }
        try {
            if (array.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int n = array.length();
            long[] timings = new long[n];
            for (int i = 0; i < n; ++i) {
                timings[i] = array.optLong(i);
            }
            return timings;
        }
        catch (NumberFormatException | JSONException exception) {}
        array.toString();
        return null;
    }

    @Override
    public View a(int n) {
        return ((L_2)this.target).u(n);
    }

    /**
     * Runs when a card history page fails to load. Target is the ScrollLoadListener whose own
     * target is the CardHistoryFragment. Only the footer spinner is hidden (GONE), and items
     * already loaded stay in place.
     */
    @Override
    public void onError(String message) {
        ((CardHistoryFragment)((ScrollLoadListener)this.target).target).footerBinding.loadingView.setVisibility(8);
    }

    @Override
    public void c(int n) {
    }

    /**
     * After the D_2-specific call, the close event goes on with the same arguments to the callback
     * in the target's u field when one is set.
     */
    @Override
    public void d(l.l_2 menu, boolean allMenusAreClosing) {
        if (menu instanceof D_2) {
            ((D_2)menu).P.k().c(false);
        }
        w_2 callback = ((m.k_2)this.target).u;
        if (callback != null) {
            callback.d(menu, allMenusAreClosing);
        }
    }

    public void dismissDialog() {
        ((androidx.fragment.app.w_2)this.target).t.O();
    }

    /**
     * Cancels everything pending on the handler, then looks in x for the entry whose b is menu. If
     * none matches, nothing is posted. Otherwise the entry after it, or null when the match is
     * last, goes into an ActionRunnable of kind 4 posted 200 ms later. The menu is the message
     * token, so o can cancel exactly this post.
     */
    @Override
    public void e(l.l_2 menu, l.n_2 item) {
        l.e_2 next;
        Handler handler = ((l.f_2)this.target).v;
        handler.removeCallbacksAndMessages(null);
        ArrayList list = ((l.f_2)this.target).x;
        int n = list.size();
        int n2 = 0;
        do {
            int n3 = -1;
            if (n2 >= n) {
                n2 = n3;
                break;
            }
            if (menu == ((l.e_2)list.get(n2)).b) break;
            ++n2;
        } while (true);
        if (n2 == -1) {
            return;
        }
        // Example: with three entries and menu matching index 1, next is the entry at index 2; a
        // match at index 2 gives null.
        if (++n2 < list.size()) {
            next = (l.e_2)list.get(n2);
        } else {
            next = null;
        }
        ((l.f_2)this.target).v.postAtTime(new ActionRunnable(this, next, item, menu, 4), menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public int f() {
        return ((L_2)this.target).n - ((L_2)this.target).F();
    }

    /**
     * Construction is supported only with extras, through s; this one-argument form always throws.
     */
    @Override
    public ViewModel create(Class clazz) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    /**
     * Kind 21 returns target unchanged. Every other kind expects target to be a MultiHandler
     * wrapping a Context and returns that context's package name. A null name becomes a
     * NullPointerException instead of being returned.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 21:
                return this.target;
            default: {
                Context context = (Context)((MultiHandler)this.target).target;
                String string = context.getPackageName();
                if (string != null) return string;
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
        }
    }

    /**
     * Checks run in order, and each failing check stops the launch; without an intent nothing
     * happens. If the type's flag is off, its message from the all-services map, keyed by the
     * type's intent name, is shown as a toast when it is non-empty. Bill payment and inquiry need
     * saved addresses and mobile reload needs contacts; otherwise an explanatory dialog appears.
     * Types other than these and request-to-pay are also refused when in the disabled set.
     */
    public void handlePaymentType(TransactionType transactionType) {
        HomeFragment homeFragment = (HomeFragment)this.target;
        Intent intent = CharArrays.createIntent(homeFragment.getContext(), transactionType, homeFragment.prefs, null);
        if (intent == null) return;
        if (!AppUtils.isFlagEnabled(homeFragment.prefs, transactionType)) {
            String message = (String)ServiceItem.getKeyValueAllServices(homeFragment.prefs).get(transactionType.getIntent());
            if (!TextUtils.isEmpty(message)) {
                homeFragment.multiDialog.showToast(message);
            }
            return;
        }
        if (TransactionType.BILL_PAYMENT == transactionType || TransactionType.BILL_INQUIRY == transactionType) {
            if (!AppUtils.hasAddresses(homeFragment.prefs) || !AppUtils.isFlagEnabled(homeFragment.prefs, transactionType)) {
                AppUtils.showLinkifiedDialog(homeFragment.getContext(), AppUtils.getStringResource(homeFragment, homeFragment.app, 2131952004), AppUtils.getStringResource(homeFragment, homeFragment.app, 2131952382));
                return;
            }
        } else if (TransactionType.MOBILE_RELOAD == transactionType) {
            if (!AppUtils.hasContacts(homeFragment.prefs)) {
                AppUtils.showLinkifiedDialog(homeFragment.getContext(), AppUtils.getStringResource(homeFragment, homeFragment.app, 2131952004), AppUtils.getStringResource(homeFragment, homeFragment.app, 2131952390));
                return;
            }
        } else {
            if (TransactionType.REQUEST_TO_PAY == transactionType) {
                if (!AppUtils.isFlagEnabled(homeFragment.prefs, transactionType) && !homeFragment.prefs.isRequestToPayEnabled()) {
                    String message = (String)ServiceItem.getKeyValueAllServices(homeFragment.prefs).get(transactionType.getIntent());
                    if (!TextUtils.isEmpty(message)) {
                        homeFragment.multiDialog.showToast(message);
                    }
                    return;
                }
            } else {
                if (transactionType == null ? true : CharArrays.getDisabledTypes().contains(transactionType)) {
                    String message = (String)ServiceItem.getKeyValueAllServices(homeFragment.prefs).get(transactionType.getIntent());
                    if (!TextUtils.isEmpty(message)) {
                        homeFragment.multiDialog.showToast(message);
                    }
                    return;
                }
                if (!AppUtils.isFlagEnabled(homeFragment.prefs, transactionType)) {
                    String message = (String)ServiceItem.getKeyValueAllServices(homeFragment.prefs).get(transactionType.getIntent());
                    if (!TextUtils.isEmpty(message)) {
                        homeFragment.multiDialog.showToast(message);
                    }
                    return;
                }
            }
        }
        // PAYMENT_TYPE is set only when settingsMap exists. It carries the mapped value for the
        // type's intent name, or the name itself when the map has no entry for it.
        if (homeFragment.settingsMap != null) {
            String string = homeFragment.settingsMap.get(transactionType.getIntent()) != null ? (String)homeFragment.settingsMap.get(transactionType.getIntent()) : transactionType.getIntent();
            intent.putExtra("PAYMENT_TYPE", string);
        }
        // Adds Intent.FLAG_ACTIVITY_CLEAR_TOP before starting the activity.
        intent.addFlags(67108864);
        homeFragment.startActivity(intent);
    }

    /**
     * The message fills a string resource used as a String.format pattern. A pattern with no
     * placeholder drops the message, and one with more placeholders than arguments throws
     * MissingFormatArgumentException.
     */
    public void showToast(String message) {
        HomeFragment homeFragment = (HomeFragment)this.target;
        String text = String.format(AppUtils.getStringResource(homeFragment, homeFragment.app, 2131952751), message);
        AppUtils.showToast(1, homeFragment.getActivity(), text);
    }

    /**
     * Keeps only "from" and keys starting with "google.c.a.", so {from, google.c.a.e, gcm.n.title}
     * becomes {from, google.c.a.e}. The loop walks the source bundle's keys while removing from
     * the copy, so the set being iterated is not modified.
     */
    public Bundle getAnalyticsData() {
        Bundle data = (Bundle)this.target;
        Bundle bundle = new Bundle(data);
        for (String key : data.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    /**
     * Creates a single-thread scheduler only when none exists or the previous one was shut down,
     * so repeated calls while it runs add no second schedule. BackgroundTask kind 9 runs at once
     * and then two minutes after each run ends, since a fixed delay counts from completion. Target
     * must be null or a ScheduledExecutorService.
     */
    public void startPeriodicTask(Context context) {
        ExecutorService executor = (ScheduledExecutorService)this.target;
        if (executor == null || executor.isShutdown()) {
            ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
            this.target = service;
            service.scheduleWithFixedDelay(new BackgroundTask(this, 9, context), 0L, 2L, TimeUnit.MINUTES);
        }
    }

    /**
     * shutdownNow interrupts a running task and drops queued ones. Clearing target lets the next
     * startPeriodicTask create a fresh executor, because a shut-down executor cannot be reused.
     * With nothing running, this does nothing.
     */
    public void stopPeriodicTask() {
        ExecutorService executor = (ScheduledExecutorService)this.target;
        if (executor != null && !executor.isShutdown()) {
            ((ScheduledExecutorService)this.target).shutdownNow();
            this.target = null;
        }
    }

    /**
     * Pairs the result with the request taken by J_2.pollLast from the FragmentManager in target.
     * If nothing is queued, or no fragment matches the stored q, the result is dropped. Otherwise
     * the fragment gets the stored r as request code, plus the result code and data.
     */
    @Override
    public void onActivityResult(Object object) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult)object;
        FragmentManager fragmentManager = (FragmentManager)this.target;
        J_2 request = J_2.pollLast(fragmentManager);
        if (request == null) {
            return;
        }
        String who = request.q;
        Fragment fragment = J_2.findByWho(fragmentManager, who);
        if (fragment == null) return;
        int resultCode = result.getResultCode();
        fragment.onActivityResult(request.r, resultCode, result.getData());
    }

    /**
     * Whatever code arrives becomes the receiver's result code.
     */
    @Override
    public void j(int n, Serializable serializable) {
        if (n == 6 || n == 7 || n == 8) {
            Throwable throwable = (Throwable)serializable;
        }
        ((ProfileInstallReceiver)this.target).setResultCode(n);
    }

    @Override
    public int k() {
        return ((L_2)this.target).E();
    }

    /**
     * Returns false when menu is the presenter's own s, without asking the callback. Otherwise it
     * defers to the callback in u, or returns false when there is none.
     */
    @Override
    public boolean l(l.l_2 menu) {
        m.k_2 presenter = (m.k_2)this.target;
        if (menu == presenter.s) {
            return false;
        }
        ((D_2)menu).Q.getClass();
        presenter.getClass();
        w_2 callback = presenter.u;
        return callback != null ? callback.l(menu) : false;
    }

    /**
     * Resets birthDateMillis to null and the field to empty text, the state that onDateSet later
     * fills in.
     */
    @Override
    public void onDateCleared() {
        PersonalDetailsDialog dialog = (PersonalDetailsDialog)this.target;
        dialog.birthDateMillis = null;
        ((EditText)dialog.binding.birthDateInput).setText("");
    }

    @Override
    public void n(int n) {
    }

    /**
     * Removes only posts whose token is this menu, which is the delayed run that e scheduled for
     * it; other pending messages stay.
     */
    @Override
    public void o(l.l_2 menu, l.n_2 item) {
        ((l.f_2)this.target).v.removeCallbacksAndMessages(menu);
    }

    /**
     * Right edge plus b.right plus the right margin, for example 300 + 10 + 8 = 318. Layout params
     * must be o0.M_2.
     */
    @Override
    public int p(View view) {
        return view.getRight() + ((o0.M_2)view.getLayoutParams()).b.right + ((ViewGroup.MarginLayoutParams)((o0.M_2)view.getLayoutParams())).rightMargin;
    }

    /**
     * Calendar.getInstance starts at the current moment and set changes only the date, so the
     * stored millis keep the current time of day. month is zero-based, as Calendar expects: (1990,
     * 0, 15) is 15 January 1990.
     */
    @Override
    public void onDateSet(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        Long millis = calendar.getTimeInMillis();
        PersonalDetailsDialog dialog = (PersonalDetailsDialog)this.target;
        dialog.birthDateMillis = millis;
        ((EditText)dialog.binding.birthDateInput).setText(AppUtils.formatDate(dialog.birthDateMillis));
    }

    /**
     * The left-side counterpart of p: left minus b.left minus the left margin, for example 20 - 4
     * - 6 = 10.
     */
    @Override
    public int r(View view) {
        return view.getLeft() - ((o0.M_2)view.getLayoutParams()).b.left - ((ViewGroup.MarginLayoutParams)((o0.M_2)view.getLayoutParams())).leftMargin;
    }

    /**
     * Scans every initializer, and each one whose a equals the requested class builds the model
     * from extras via K.r.i, so a later match overwrites an earlier one. With no match, an
     * IllegalArgumentException names the class.
     */
    public ViewModel s(Class clazz, i0.c_2 extras) {
        i0.d[] initializers = (i0.d[])this.target;
        ViewModel viewModel = null;
        for (i0.d initializer : initializers) {
            if (initializer.a.equals(clazz)) {
                viewModel = (ViewModel)K.r.i(extras);
            }
        }
        if (viewModel == null) throw new IllegalArgumentException("No initializer set for given class " + clazz.getName());
        return viewModel;
    }

    @Override
    public void u(int n, float f2) {
    }

    /**
     * A null position clears both the stored reference and the selector text. Otherwise position
     * indexes selectedBills and must be in range; that account's id becomes the reference and its
     * formatted name is shown.
     */
    @Override
    public void onItemSelected(ralriro.com.walletkit.model.obj.Listable item, Integer position) {
        BillListWecashFragment fragment = (BillListWecashFragment)this.target;
        fragment.reference = position != null ? ((WalletAccount)fragment.selectedBills.get(position.intValue())).getId() : null;
        fragment.binding.accountSelector.setText(position != null ? AppUtils.formatDisplayName(fragment.getActivity(), (WalletAccount)fragment.selectedBills.get(position.intValue())) : null);
    }

    /**
     * Only MenuSide.RIGHT acts. Kind 0 means target is a FormField, whose picker opens; every
     * other kind treats target as a DialogSelectField and reloads its options.
     */
    @Override
    public void onDialogChoice(MenuSide menuSide) {
        switch (this.kind) {
            default: {
                if (menuSide != MenuSide.RIGHT) return;
                DialogSelectField.loadOptions((DialogSelectField)this.target);
                return;
            }
            case 0: 
        }
        if (menuSide != MenuSide.RIGHT) return;
        ((FormField)this.target).showPicker();
    }

    /**
     * Kind 3 takes a new state number for a C_2 target. Other kinds treat object as a lifecycle
     * value and target as a dialog fragment.
     */
    @Override
    public void y(Object object) {
        switch (this.kind) {
            case 3: {
                Integer state = (Integer)object;
                androidx.biometric.C_2 dialog = (androidx.biometric.C_2)this.target;
                // The D0 post is cancelled here and reposted at the end, so each new state
                // restarts the 2000 ms wait.
                dialog.C0.removeCallbacks(dialog.D0);
                int newState = state;
                if (dialog.H0 != null && Build.VERSION.SDK_INT >= 23) {
                    int previousState = dialog.E0.y;
                    Context context = dialog.g();
                    Drawable drawable = null;
                    if (context != null) {
                        int iconRes = 2131230916;
                        // Icon choice by transition from previous to new state: 0→1, 2→1 and 1→3
                        // use the first resource and 1→2 uses the second. Any other pair leaves
                        // drawable null, so the icon stays.
                        if (previousState != 0 || newState != 1) {
                            if (previousState == 1 && newState == 2) {
                                iconRes = 2131230915;
                                drawable = E.a_2.b(context, iconRes);
                            } else if (previousState == 2 && newState == 1 || previousState == 1 && newState == 3) {
                                drawable = E.a_2.b(context, iconRes);
                            }
                        } else {
                            drawable = E.a_2.b(context, iconRes);
                        }
                    }
                    if (drawable != null) {
                        dialog.H0.setImageDrawable(drawable);
                        // Only the 1→2 and 2→1 transitions pass the drawable to A_2.a.
                        if ((previousState != 0 || newState != 1) && (previousState == 1 && newState == 2 || previousState == 2 && newState == 1)) {
                            A_2.a(drawable);
                        }
                        // The state is saved only when an icon was set, so a transition without
                        // one keeps the old state for the next comparison.
                        dialog.E0.y = newState;
                    }
                }
                int colorState = state;
                TextView errorView = dialog.I0;
                if (errorView != null) {
                    // State 2 uses F0 as the text color and every other state uses G0; this runs
                    // below API 23 too.
                    errorView.setTextColor(colorState == 2 ? dialog.F0 : dialog.G0);
                }
                dialog.C0.postDelayed(dialog.D0, 2000L);
                return;
            }
            default: {
                // A null value is ignored. When t0 is set, the view from M() becomes x0's content
                // view. A view that already has a parent throws, and a null x0 leaves the view
                // unattached.
                if ((androidx.lifecycle.t_2)object == null) return;
                androidx.fragment.app.l_2 dialogFragment = (androidx.fragment.app.l_2)this.target;
                if (!dialogFragment.t0) return;
                View view = dialogFragment.M();
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                if (dialogFragment.x0 == null) return;
                if (Log.isLoggable("FragmentManager", 3)) {
                    Objects.toString(dialogFragment.x0);
                }
                dialogFragment.x0.setContentView(view);
                return;
            }
        }
    }

    /**
     * Treats "1" and "true" in any case as true; null, empty, "0" or other text give false.
     */
    public boolean getBooleanField(String key) {
        String value = this.getStringField(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /**
     * Kind 8 sets force-refresh on the wallet session, hides the loading icon and content, and
     * shows the message in the error text. Other kinds expect a ScrollLoadListener over a
     * HistoryFragment and only hide its footer spinner and main progress bar.
     */
    @Override
    public void onPaymentError(String string) {
        switch (this.kind) {
            case 8: {
                AccountFragment accountFragment = (AccountFragment)this.target;
                accountFragment.walletSession.setForceRefresh(true);
                accountFragment.loadingIcon.setVisibility(8);
                accountFragment.binding.contentLayout.setVisibility(8);
                accountFragment.binding.errorText.setVisibility(0);
                accountFragment.binding.errorText.setText(string);
                return;
            }
            default: {
                ScrollLoadListener scrollLoadListener = (ScrollLoadListener)this.target;
                ((HistoryFragment)scrollLoadListener.target).footerBinding.loadingView.setVisibility(8);
                ((ProgressBar)((HistoryFragment)scrollLoadListener.target).binding.progressBar).setVisibility(8);
            }
        }
    }

    /**
     * The footer spinner is hidden before any check, so it also goes away when nothing more came.
     * A null or empty page, or a null touchHelper, is ignored. New items are appended to
     * touchHelper, and the adapter gets the whole list loaded so far.
     */
    @Override
    public void onResult(CardHistory cardHistory) {
        ScrollLoadListener scrollLoadListener = (ScrollLoadListener)this.target;
        ((CardHistoryFragment)scrollLoadListener.target).footerBinding.loadingView.setVisibility(8);
        if (cardHistory == null) return;
        if (cardHistory.getItems() == null) return;
        if (cardHistory.getItems().isEmpty()) return;
        CardHistoryFragment fragment = (CardHistoryFragment)scrollLoadListener.target;
        CardHistory loaded = fragment.touchHelper;
        if (loaded == null) return;
        loaded.getItems().addAll(cardHistory.getItems());
        ItemAdapter adapter = fragment.adapter;
        adapter.items = loaded.getItems();
        adapter.notifyDataSetChanged();
    }

    /**
     * Kind 8 fills the account screen; other kinds leave the switch for the history paging code
     * below.
     */
    @Override
    public void onPaymentResult(BalanceResponse balanceResponse, AccountBalance accountBalance) {
        switch (this.kind) {
            case 8: {
                AccountFragment accountFragment = (AccountFragment)this.target;
                // Session values are stored before the context check, so they update even when the
                // fragment is detached; only the views are skipped.
                accountFragment.walletSession.setForceRefresh(false);
                accountFragment.walletSession.setBalance(balanceResponse.getBalance());
                accountFragment.walletSession.setCurrency(balanceResponse.getCurrency());
                if (accountFragment.getContext() != null) {
                    accountFragment.setBoxChecked(accountFragment.getResources().getBoolean(2131034162));
                    if (balanceResponse.getBalance() != null) {
                        ((LinearLayout)accountFragment.binding.balanceLayout).setVisibility(0);
                        MoneyAmount moneyAmount = new MoneyAmount(balanceResponse.getBalance());
                        int n = AppUtils.getCurrencyDecimals(accountFragment.getContext(), AppUtils.getReverseTranslation(accountFragment.getContext(), balanceResponse.getCurrency()));
                        // A negative count leaves MoneyAmount's own decimals unchanged; a count of
                        // 3 for a currency sets decimals to 3 before formatting.
                        if (n >= 0) {
                            moneyAmount.decimals = n;
                        }
                        String amount = moneyAmount.toDisplayString();
                        // A boolean resource decides whether the amount also goes through
                        // MoneyAmount.formatAmount before the currency is appended.
                        String displayAmount = accountFragment.getResources().getBoolean(2131034137) ? MoneyAmount.formatAmount(accountFragment.getContext(), amount) : amount;
                        accountFragment.binding.balanceText.setText(displayAmount + " " + balanceResponse.getCurrency());
                        accountFragment.binding.currencyText.setText(balanceResponse.getCurrency());
                    } else {
                        ((LinearLayout)accountFragment.binding.balanceLayout).setVisibility(8);
                        accountFragment.binding.balanceText.setText("");
                        accountFragment.binding.currencyText.setText(balanceResponse.getCurrency());
                    }
                    if (accountFragment.isAdded()) {
                        ((LineChart)accountFragment.binding.chart).setNoDataText(accountFragment.getResources().getString(2131952385));
                    }
                    // The chart is drawn only with labels and a non-empty series while the
                    // fragment is added. Otherwise the chart keeps its no-data text and the note
                    // stays as it was.
                    if (balanceResponse.getGraphData() != null && balanceResponse.getGraphData().getLabels() != null && balanceResponse.getGraphData().getSeries() != null && !balanceResponse.getGraphData().getSeries().isEmpty() && accountFragment.isAdded()) {
                        AppUtils.setupChart((LineChart)accountFragment.binding.chart, balanceResponse.getGraphData(), accountFragment.getActivity(), balanceResponse.getCurrency());
                        int n = !TextUtils.isEmpty(balanceResponse.getGraphData().getTitle()) ? 0 : 8;
                        accountFragment.binding.chartNote.setVisibility(n);
                        accountFragment.binding.chartNote.setText(balanceResponse.getGraphData().getTitle());
                    }
                }
                // Runs even without a context, so the loading state ends in both cases.
                accountFragment.showLoading(false);
                return;
            }
            default: 
        }
        // History paging: both spinners are hidden before the checks, so they also go away when a
        // page comes back empty.
        ScrollLoadListener scrollLoadListener = (ScrollLoadListener)this.target;
        ((HistoryFragment)scrollLoadListener.target).footerBinding.loadingView.setVisibility(8);
        ((ProgressBar)((HistoryFragment)scrollLoadListener.target).binding.progressBar).setVisibility(8);
        if (balanceResponse == null) return;
        if (balanceResponse.getHistory() == null) return;
        if (balanceResponse.getHistory().isEmpty()) return;
        HistoryFragment historyFragment = (HistoryFragment)scrollLoadListener.target;
        // The first page, or a viewModel without a history list, stores the whole response as
        // viewModel. Later pages append their history to it, and the adapter gets the full list so
        // far with accountBalance; pages of 20 and 15 items leave 35.
        if (historyFragment.viewModel != null && historyFragment.viewModel.getHistory() != null) {
            historyFragment.viewModel.getHistory().addAll(balanceResponse.getHistory());
        } else {
            historyFragment.viewModel = balanceResponse;
        }
        historyFragment.adapter.setItems(historyFragment.viewModel.getHistory(), accountBalance);
    }

    /**
     * Leaves target null, which startPeriodicTask reads as having no executor.
     */
    public MultiHandler() {
        this.kind = 17;
    }

    /**
     * Stores an unmodifiable copy of options.a, so later changes to that map are not seen through
     * target.
     */
    public MultiHandler(com.bumptech.glide.f_2 options) {
        this.kind = 15;
        this.target = Collections.unmodifiableMap(new HashMap<>(options.a));
    }

    /**
     * Rejects null and copies the bundle, so the notification getters read a snapshot that later
     * edits to the caller's bundle do not affect.
     */
    public MultiHandler(Bundle bundle) {
        this.kind = 18;
        if (bundle == null) {
            throw new NullPointerException("data");
        }
        this.target = new Bundle(bundle);
    }

    /**
     * Keeps the array as given, for s to scan.
     */
    public MultiHandler(i0.d[] initializers) {
        this.kind = 20;
        this.target = initializers;
    }

    public MultiHandler(EditText text) {
        this.kind = 13;
        this.target = new P0.e_2(text);
    }

    /** The screens' name for starting the periodic task while they show. */
    public void register(Context context) {
        startPeriodicTask(context);
    }

    /** The screens' name for stopping it again. */
    public void unregister() {
        stopPeriodicTask();
    }
}
