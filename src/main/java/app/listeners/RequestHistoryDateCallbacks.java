package app.listeners;

import com.garsazo.amamobileapp.activity.RequestHistoryActivity;

import startup.AppInitializer;
import app.model.WalletAccount;
import app.picker.DatePickedListener;
import app.rules.AppUtils;
import app.events.PaymentListener;
import ralriro.com.walletkit.model.obj.Listable;

import java.util.Calendar;

/**
 * This is the to-date side of the history filter, plus account selection, for
 * RequestHistoryActivity.
 */
public final class RequestHistoryDateCallbacks implements PaymentListener, DatePickedListener {
    public final RequestHistoryActivity activity;

    public RequestHistoryDateCallbacks(RequestHistoryActivity requestHistoryActivity) {
        this.activity = requestHistoryActivity;
    }

    @Override
    public final void onDateCleared() {
        // A cleared to date falls back to now rather than 0, so the range always has an upper
        // bound.
        this.activity.toDateMillis = Calendar.getInstance().getTime().getTime();
        RequestHistoryActivity requestHistoryActivity = this.activity;
        requestHistoryActivity.toDateEdit.setText(AppUtils.formatDate(Long.valueOf(requestHistoryActivity.toDateMillis)));
    }

    @Override
    public final void onDateSet(int year, int month, int dayOfMonth) {
        Calendar instance = Calendar.getInstance();
        // The time-of-day keeps the current clock time, and the month shown is the index plus 1,
        // as on the from-date side.
        instance.set(year, month, dayOfMonth);
        String format = String.format(AppInitializer.getAppLocale(), "%02d/%02d/%d", new Object[]{Integer.valueOf(dayOfMonth), Integer.valueOf(month + 1), Integer.valueOf(year)});
        long time = instance.getTime().getTime();
        RequestHistoryActivity requestHistoryActivity = this.activity;
        requestHistoryActivity.toDateEdit.setText(format);
        requestHistoryActivity.toDateMillis = time;
    }

    @Override
    public final void onItemSelected(Listable listable, Integer position) {
        WalletAccount walletAccount = (WalletAccount) listable;
        // A null selection keeps the previous account, unlike the request-id list, which clears.
        if (walletAccount != null) {
            this.activity.currentRequest = walletAccount;
        }
    }
}
