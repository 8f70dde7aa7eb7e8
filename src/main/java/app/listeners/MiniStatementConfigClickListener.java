/*
 * Click handler for the mini-statement settings screen: kind 0 goes back, kind 1 opens the
 * end-date picker, and any other kind opens the start-date picker. Each picker's bounds come from
 * the activity's range settings and stored dates. They are computed as Calendar values and passed
 * as millisecond timestamps before show is called. The end picker does not open until a start date
 * has been set.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.picker.BasePickerAdapter;
import com.garsazo.amamobileapp.activity.MiniStatementConfigActivity;
import app.rules.AppUtils;

import java.util.Calendar;

public final class MiniStatementConfigClickListener implements View.OnClickListener {

    public final int kind;
    public final MiniStatementConfigActivity activity;

    public MiniStatementConfigClickListener(MiniStatementConfigActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                goBack(view);
                break;
            case 1:
                showEndDatePicker(view);
                break;
            default:
                showStartDatePicker(view);
                break;
        }
    }

    private void goBack(View view) {
        int i = MiniStatementConfigActivity.DEFAULT_VALUE;
        activity.onBackPressed();
    }

    private void showEndDatePicker(View view) {
        MiniStatementConfigActivity activity = this.activity;
        BasePickerAdapter picker = activity.endDatePicker;
        // A start date of 0 means none is chosen yet, as set when the start date is cleared. In
        // that case the start field gets an error and focus instead of the picker opening.
        if (activity.startDate == 0) {
            ((EditText) activity.binding.fieldPrice).setError(activity.getString(2131952008));
            ((EditText) activity.binding.fieldPrice).requestFocus();
        } else {
            // The end picker's max is startDate passed through clampToToday. Its preselected date
            // is startDate plus defaultDaysRange months, capped at now. Example: start Jan 10 with
            // a range of 1 gives Feb 10, or today if today is earlier.
            Calendar propDate = Calendar.getInstance();
            propDate.setTimeInMillis(activity.startDate);
            // today is the current instant rather than a day start, so the caps below compare
            // against the time of the click.
            Calendar today = Calendar.getInstance();
            Calendar newDate = AppUtils.getTodayStartCalendar();
            newDate.setTimeInMillis(activity.startDate);
            int i = activity.defaultDaysRange;
            // A negative defaultDaysRange skips the shift, leaving the preselected date at
            // startDate.
            if (i >= 0) {
                newDate.add(Calendar.MONTH, i);
            }
            if (newDate.getTimeInMillis() > today.getTimeInMillis()) {
                newDate.setTimeInMillis(today.getTimeInMillis());
            }
            // The min is startDate plus minDaysRange months, also capped at now. A negative range
            // leaves it at startDate.
            Calendar maxDate = AppUtils.getTodayStartCalendar();
            maxDate.setTimeInMillis(activity.startDate);
            int indexPropDaysRange = activity.minDaysRange;
            if (indexPropDaysRange >= 0) {
                maxDate.add(Calendar.MONTH, indexPropDaysRange);
            }
            // Min stretches to the last day of its month before the cap, e.g. Feb 10 in a non-leap
            // year becomes Feb 28.
            if (activity.showOptionB) {
                maxDate.set(Calendar.DAY_OF_MONTH, maxDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            if (maxDate.getTimeInMillis() > today.getTimeInMillis()) {
                maxDate.setTimeInMillis(today.getTimeInMillis());
            }

            // The three setters take epoch milliseconds. show is called only after all three are
            // set, so the picker opens with these bounds.
            picker.setMinDate(maxDate.getTimeInMillis());
            picker.setStartDate(newDate.getTimeInMillis());
            picker.setMaxDate(activity.clampToToday(propDate).getTimeInMillis());
            picker.show();
        }
    }

    private void showStartDatePicker(View view) {
        MiniStatementConfigActivity activity = this.activity;
        BasePickerAdapter picker = activity.startDatePicker;
        Calendar maxDate = AppUtils.getTodayStartCalendar();
        Calendar minDate = activity.minDate;
        // The preselected date uses the activity's minDate when it is set. Otherwise it steps back
        // maxDaysRange months from the getTodayStartCalendar value; for example, a range of 3 on
        // day 15 of June gives day 15 of March.
        if (minDate != null) {
            maxDate.setTimeInMillis(minDate.getTimeInMillis());
        } else {
            int i = activity.maxDaysRange;
            if (i >= 0) {
                maxDate.add(Calendar.MONTH, -i);
            }
        }
        // Either flag snaps the preselected date to day 1 of its month, so day 15 of March becomes
        // day 1.
        if (activity.firstDayOfMonthOnly || activity.allowFutureDates) {
            maxDate.set(Calendar.DAY_OF_MONTH, 1);
        }
        picker.setStartDate(maxDate.getTimeInMillis());

        // The lower bound is maxMonthsBack months before the getTodayStartCalendar value. A
        // negative value leaves it there, and firstDayOfMonthOnly moves it to day 1.
        Calendar newDate = AppUtils.getTodayStartCalendar();
        int intDaysRage4 = activity.maxMonthsBack;
        if (intDaysRage4 >= 0) {
            newDate.add(Calendar.MONTH, -intDaysRage4);
        }
        if (activity.firstDayOfMonthOnly) {
            newDate.set(Calendar.DAY_OF_MONTH, 1);
        }
        picker.setMinDate(newDate.getTimeInMillis());

        // The upper bound passed to the picker is the current time.
        picker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        picker.show();
    }
}
