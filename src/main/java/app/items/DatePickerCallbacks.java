/*
 * Callbacks for MainActivity that write the user's picks back into the activity. Balances go to
 * updateHomeList, the start date fills startDateField and lastSyncTime, and a chosen service
 * option sets filterAccount and its label. A language change recreates the screen. loadWallets
 * shows listLoader and sends the device details, passing a MainActivityCallbacks to receive the
 * reply; that object's result and error handlers dismiss the loader.
 */
package app.items;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.Calendar;

import app.api.ApiException;
import app.fragments.PaymentCallback;
import app.picker.DatePickedListener;
import app.wallet.model.BalanceResponse;
import app.billing.model.AccountBalance;
import app.refresh.DatePickerListener;
import app.dialogs.LoadingDialog;
import app.events.PaymentListener;
import ralriro.com.walletkit.model.obj.Listable;
import app.model.ServiceOption;
import app.rules.AppUtils;
import startup.AppInitializer;
import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import app.dispatch2.MultiCallback;
import app.wallet.AppLanguage;
import app.language.LanguageCallback;
import app.request.ProfileRequestObj;

public final class DatePickerCallbacks implements PaymentCallback, PaymentListener, DatePickedListener, DatePickerListener, MenuBuilder.Callback, LanguageCallback {
    public final MainActivity activity;

    public DatePickerCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentResult(BalanceResponse result, AccountBalance balance) {
        MainActivity screen = activity;
        screen.updateHomeList(result, balance);
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // Calendar.set(year, month, day) keeps the current time of day, so lastSyncTime holds the
        // picked day at the moment of picking, in milliseconds.
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        String pattern = "%02d/%02d/%d";
        long lastSyncTime = cal.getTime().getTime();
        MainActivity screen = activity;
        // The month is zero-based as in Calendar, hence month + 1: day 5, month 0 and year Y show
        // as 05/01/Y, padded to two digits and formatted with the app's locale.
        screen.startDateField.setText(String.format(AppInitializer.getLocale(), pattern, day, month + 1, year));
        screen.lastSyncTime = lastSyncTime;
    }

    @Override
    public void onDateCleared() {
        MainActivity screen = activity;
        screen.startDateField.setText("");
        // Zero marks that no start date is set; MainActivityClickListener action 7 copies this
        // value into the query filter as it is.
        screen.lastSyncTime = 0L;
    }

    @Override
    public void loadWallets() {
        MainActivity screen = activity;
        try {
            // The loader is stored on the activity so the reply handlers, or the catch block
            // below, can dismiss it.
            screen.listLoader = LoadingDialog.show(screen, "", screen.getResources().getString(R.string.please_wait));
            ProfileRequestObj request = AppUtils.buildDeviceInfo(screen);
            request.setRegId(SharedPreferencesUtil.getFirebaseToken(screen, "X"));
            request.setLastLoginName(AppUtils.getLastLoginName(screen));
            screen.apiClient.sendRecovery(request, new MainActivityCallbacks(screen));
        } catch (ApiException ex) {
            // If building or sending the request throws, no reply will arrive to close the loader,
            // so the error dialog is shown and the loader is dismissed here.
            AppUtils.showLinkifiedDialog(screen, screen.getString(R.string.dialog_title_error_encountered), screen.getString(R.string.contact_us_text));
            screen.listLoader.dismiss();
        }
    }

    @Override
    public void onItemSelected(Listable item, Integer position) {
        // A null item clears both filterAccount and the label; a non-null item must be a
        // ServiceOption or the cast fails.
        String iden = item != null ? ((ServiceOption) item).getIden() : null;
        MainActivity screen = activity;
        screen.filterAccount = iden;
        screen.firstFilterSelector.setText(item != null ? ((ServiceOption) item).getValue() : null);
    }

    @Override
    public void onPaymentError(String error) {
        AppUtils.showToast(1, activity, error);
    }

    /** The drawer's language menu (MainActivityClickListener action 4): the login screen's handling. */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // A new MultiCallback is built for each selection, with this object passed in, and its
        // answer is returned as whether the item was handled.
        return new MultiCallback(activity, this, 0, false).onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public void onLanguageChanged(AppLanguage language) {
        // recreate rebuilds the activity from scratch, so its views are created again.
        activity.recreate();
    }
}
