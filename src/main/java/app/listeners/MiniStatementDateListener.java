/*
 * Reacts to two kinds of event on the mini-statement screen. An activity result carrying a Boolean
 * submits the request when true and shows a long toast otherwise. The start-date picker's set and
 * clear callbacks update the start field. Picking a start date also fills the end field, so the
 * end date defaults to the start date passed through clampToToday.
 */
package app.listeners;

import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.picker.DatePickedListener;
import com.garsazo.amamobileapp.activity.MiniStatementConfigActivity;
import app.rules.AppUtils;

import java.util.Calendar;

public final class MiniStatementDateListener implements ActivityResultCallback<Boolean>, DatePickedListener {

    public final MiniStatementConfigActivity activity;

    public MiniStatementDateListener(MiniStatementConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Unboxing throws NullPointerException if a null Boolean arrives.
        boolean result = granted;
        MiniStatementConfigActivity activity = this.activity;
        if (result) {
            int i = MiniStatementConfigActivity.DEFAULT_VALUE;
            activity.submitRequest();
        } else {
            Toast.makeText(activity, activity.getString(2131952664), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDateCleared() {
        MiniStatementConfigActivity activity = this.activity;
        // Zero marks the start date as unset, which the end-date click handler checks before it
        // opens its picker.
        activity.startDate = 0;
        ((EditText) activity.binding.fieldPrice).setText(null);
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        Calendar mCalendar = AppUtils.getTodayStartCalendar();
        MiniStatementConfigActivity activity = this.activity;
        // Boolean resource decides whether only the first day of the month is used
        if (activity.getResources().getBoolean(2131034145)) {
            mCalendar.set(year, month, 1);
        } else {
            mCalendar.set(year, month, day);
        }
        // Stored in epoch milliseconds. With the resource flag set, picking day 20 of a month
        // stores day 1 of that month.
        long startDate = mCalendar.getTime().getTime();
        ((EditText) activity.binding.fieldPrice).setText(AppUtils.formatDate(Long.valueOf(startDate)));
        ((EditText) activity.binding.fieldPrice).setError(null);
        activity.startDate = startDate;
        String defEndDate = AppUtils.formatDate(activity.clampToToday(mCalendar).getTimeInMillis());
        ((EditText) activity.binding.fieldCheckbox).setText(defEndDate);
        ((EditText) activity.binding.fieldCheckbox).setError(null);
        // endDate gets the same clamped value that is shown in the end field, so the two match
        // until the end picker changes them.
        activity.endDate = activity.clampToToday(mCalendar).getTime().getTime();
    }
}
