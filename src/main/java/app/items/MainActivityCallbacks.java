/*
 * Reply handlers for MainActivity's two request flows, each writing its result into the activity's
 * fields. Profile replies end the listLoader. A result stores the profile, resends the device
 * details with the current language, may render a static QR code and restarts the activity.
 * Session-type errors log the user out, and request errors show a contact dialog. Card-history
 * replies end the filterDialog instead. The date and item callbacks fill in the end date and the
 * reference code that MainActivityClickListener action 7 puts into the history query.
 */
package app.items;

import codes.CharArrays;

import app.callbacks.StateListener;

import android.content.Intent;
import android.text.TextUtils;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.Calendar;

import app.api.ApiException;
import app.config.AppConfig;
import startup.AppInitializer;
import app.support.SilentCallback;
import app.billing.model.AccountBalance;
import app.fragments.PaymentCallback;
import app.fragments.ResultCallback;
import app.events.PaymentListener;
import app.picker.DatePickedListener;
import app.request.ProfileRequestObj;
import app.response.ErrorResponseObj;
import app.wallet.model.BalanceResponse;
import app.card.CardHistory;
import ralriro.com.walletkit.model.obj.Listable;
import ralriro.com.walletkit.model.obj.QrCode;
import ralriro.com.walletkit.model.obj.StringListable;
import app.model.Profile;
import app.rules.AppUtils;

public final class MainActivityCallbacks implements PaymentCallback, ResultCallback, PaymentListener, DatePickedListener, StateListener {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Profile profile) {
        MainActivity screen = activity;
        // The profile is saved to two stores, through CharArrays and through
        // SharedPreferencesUtil, before the follow-up send.
        CharArrays.storeProfile(screen, profile);
        SharedPreferencesUtil.setProfile(screen, profile);
        ProfileRequestObj request = AppUtils.buildDeviceInfo(screen);
        request.setRegId(SharedPreferencesUtil.getFirebaseToken(screen, "X"));
        request.setLang(AppConfig.language);
        try {
            // The reply to this second send goes to a SilentCallback rather than to this object,
            // so it does not re-enter onResult.
            screen.apiClient.sendRecovery(request, new SilentCallback(10));
        } catch (ApiException e) {
            // A failing follow-up send is ignored, as the other sends of the device details do.
        }
        // Only the first QR code in the list is examined, and it is rendered only when the profile
        // is flagged static and that code's text is non-empty; a null or empty list skips the
        // step.
        if (profile.getParams().getQrCodes() != null && !profile.getParams().getQrCodes().isEmpty()) {
            String qrText = ((QrCode) profile.getParams().getQrCodes().get(0)).getQrcodetext();
            if (profile.isStaticqrcode() && !TextUtils.isEmpty(qrText)) {
                AppUtils.generateQrCode(screen, qrText);
            }
        }
        // The loader is dismissed before the activity relaunches its own class and finishes this
        // instance, so the user lands on a fresh copy of the same screen.
        screen.listLoader.dismiss();
        screen.startActivity(new Intent(screen, screen.getClass()));
        screen.finish();
    }

    @Override
    public void onServiceError(ErrorResponseObj error) {
        MainActivity screen = activity;
        screen.listLoader.dismiss();
        screen.getResources().getString(2131952688);
        // onServiceError, onValidationError, onError(ErrorResponseObj) and onLoginError all end
        // the same way: the loader closes and the user is logged out through AppUtils.logoutUser
        // with true.
        AppUtils.logoutUser(screen, true);
    }

    @Override
    public void onRequestError(ErrorResponseObj error) {
        MainActivity screen = activity;
        screen.listLoader.dismiss();
        String str = screen.getString(R.string.dialog_title_error_encountered);
        // Request errors and failures show the same error dialog with the contact text, without
        // the logout that the session errors trigger.
        AppUtils.showLinkifiedDialog(screen, str, screen.getString(R.string.contact_us_text));
    }

    @Override
    public void onFailure(Throwable error) {
        MainActivity screen = activity;
        screen.listLoader.dismiss();
        String str = screen.getString(R.string.dialog_title_error_encountered);
        AppUtils.showLinkifiedDialog(screen, str, screen.getString(R.string.contact_us_text));
    }

    @Override
    public void onError(String message) {
        MainActivity screen = activity;
        // This overload belongs to the history flow, so it closes filterDialog rather than
        // listLoader and shows the message as a toast.
        screen.filterDialog.dismiss();
        AppUtils.showToast(1, screen, message);
    }

    @Override
    public void onValidationError(ErrorResponseObj error) {
        MainActivity screen = activity;
        screen.listLoader.dismiss();
        screen.getResources().getString(2131952688);
        AppUtils.logoutUser(screen, true);
    }

    @Override
    public void onError(ErrorResponseObj response) {
        MainActivity screen = activity;
        screen.listLoader.dismiss();
        screen.getResources().getString(2131952688);
        AppUtils.logoutUser(screen, true);
    }

    @Override
    public void onResult(CardHistory history) {
        MainActivity screen = activity;
        // A history result closes the filter dialog before the history is handed to
        // updateCardHistory.
        screen.filterDialog.dismiss();
        screen.updateCardHistory(history);
    }

    @Override
    public void onLoginError(ErrorResponseObj error) {
        MainActivity screen = activity;
        screen.listLoader.dismiss();
        screen.getResources().getString(2131952688);
        AppUtils.logoutUser(screen, true);
    }

    @Override
    public void onPaymentResult(BalanceResponse result, AccountBalance balance) {
        MainActivity screen = activity;
        screen.updateHomeList(result, balance);
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // As in the start-date callback, the picked day keeps the current time of day; the
        // milliseconds go to lastRefreshTime, which is the end of the history query.
        cal.set(year, month, day);
        String pattern = "%02d/%02d/%d";
        long lastRefreshTime = cal.getTime().getTime();
        MainActivity screen = activity;
        screen.endDateField.setText(String.format(AppInitializer.getLocale(), pattern, day, month + 1, year));
        screen.lastRefreshTime = lastRefreshTime;
    }

    @Override
    public void onDateCleared() {
        // Clearing the end date does not blank it. Unlike the start date, which clears to zero, it
        // resets to now, and the field shows today's date through AppUtils.formatDate.
        long lastRefreshTime = Calendar.getInstance().getTime().getTime();
        MainActivity screen = activity;
        screen.lastRefreshTime = lastRefreshTime;
        screen.endDateField.setText(AppUtils.formatDate(screen.lastRefreshTime));
    }

    @Override
    public void onItemSelected(Listable item, Integer position) {
        // A null item clears filterReference. Otherwise the item must be a StringListable, and its
        // stored value becomes the only code in the next history query.
        String code = item != null ? ((StringListable) item).getStoredValue() : null;
        MainActivity screen = activity;
        screen.filterReference = code;
    }

    @Override
    public void onPaymentError(String error) {
        AppUtils.showToast(1, activity, error);
    }
}
