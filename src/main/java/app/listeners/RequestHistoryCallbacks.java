/*
 * Receives the results and user choices for RequestHistoryActivity: the history response, its
 * errors, the from-date picker and the state list selection. Every response path calls
 * showRequests with the activity's current currency, passing the response on success and null on
 * any error.
 */
package app.listeners;

import android.widget.Toast;

import com.garsazo.amamobileapp.activity.RequestHistoryActivity;

import app.callbacks.UpdateListener;
import startup.AppInitializer;
import app.wallet.model.BalanceResponse;
import app.picker.DatePickedListener;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import app.events.PaymentListener;
import ralriro.com.walletkit.model.obj.Listable;
import ralriro.com.walletkit.model.obj.StringListable;

import java.util.Calendar;

public final class RequestHistoryCallbacks implements UpdateListener, DatePickedListener, PaymentListener {
    public final RequestHistoryActivity activity;

    public RequestHistoryCallbacks(RequestHistoryActivity requestHistoryActivity) {
        this.activity = requestHistoryActivity;
    }

    @Override
    public final void showErrorMessage(ErrorResponseObj errorResponseObj) {
        // Toast length 1 is Toast.LENGTH_LONG; showRequests then gets null instead of a response.
        Toast.makeText(this.activity, errorResponseObj.getErrorDescription(), 1).show();
        RequestHistoryActivity requestHistoryActivity = this.activity;
        requestHistoryActivity.showRequests(null, requestHistoryActivity.currency);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        RequestHistoryActivity requestHistoryActivity = this.activity;
        Toast.makeText(requestHistoryActivity, AppUtils.getErrorMessage(requestHistoryActivity, throwable), 1).show();
        requestHistoryActivity = this.activity;
        requestHistoryActivity.showRequests(null, requestHistoryActivity.currency);
    }

    @Override
    public final void onResult(BalanceResponse balanceResponse) {
        RequestHistoryActivity requestHistoryActivity = this.activity;
        requestHistoryActivity.showRequests(balanceResponse, requestHistoryActivity.currency);
    }

    @Override
    public final void onError(ErrorResponseObj errorResponseObj) {
        RequestHistoryActivity requestHistoryActivity = this.activity;
        requestHistoryActivity.showRequests(null, requestHistoryActivity.currency);
        // An error here also logs the user out, after showRequests has run.
        AppUtils.logoutUser(this.activity, true);
    }

    @Override
    public final void onDateCleared() {
        RequestHistoryActivity requestHistoryActivity = this.activity;
        // Clearing the from date empties the field and stores 0 millis, unlike the to date, which
        // resets to now.
        requestHistoryActivity.fromDateEdit.setText("");
        requestHistoryActivity.fromDateMillis = 0;
    }

    @Override
    public final void onDateSet(int year, int month, int dayOfMonth) {
        Calendar instance = Calendar.getInstance();
        // Calendar.set(year, month, day) keeps the current time of day, so the stored millis
        // include it; month is zero-based, hence month + 1, so month 0, day 5 shows as "05/01/"
        // followed by the year.
        instance.set(year, month, dayOfMonth);
        String format = String.format(AppInitializer.getLocale(), "%02d/%02d/%d", new Object[]{Integer.valueOf(dayOfMonth), Integer.valueOf(month + 1), Integer.valueOf(year)});
        long time = instance.getTime().getTime();
        RequestHistoryActivity requestHistoryActivity = this.activity;
        requestHistoryActivity.fromDateEdit.setText(format);
        requestHistoryActivity.fromDateMillis = time;
    }

    @Override
    public final void onItemSelected(Listable listable, Integer position) {
        StringListable stringListable = (StringListable) listable;
        RequestHistoryActivity requestHistoryActivity = this.activity;
        // A null selection clears requestId, so the next search is built without a state filter.
        requestHistoryActivity.requestId = stringListable != null ? stringListable.getStoredValue() : null;
    }
}
