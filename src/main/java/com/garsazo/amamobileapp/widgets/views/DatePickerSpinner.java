/*
 * A day/month/year picker made of three NumberPicker wheels inflated from a layout. Each wheel's
 * value is an index, not a date part: the indexToX and xToIndex maps translate between wheel
 * positions and the year, the zero-based Calendar month and the day of month. Callers set optional
 * minimum and maximum dates, a start date and a listener, then call initPickers. It builds the
 * year wheel, builds the month and day wheels, selects the start date and reports it. The month
 * wheel must be rebuilt before the day wheel, because the day range depends on the month.
 */
package com.garsazo.amamobileapp.widgets.views;

import startup.AppInitializer;

import app.dispatch2.ViewFinder;

import app.binding.RelativeRowBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.picker.Holder;
import app.picker.SpinnerDatePickerAdapter;

import app.callbacks.SpinnerDialogCallback;

import callbacks.PickerValueListener;

public class DatePickerSpinner extends LinearLayout {
    /**
     * currentDate is the date initPickers selects. Null minDate or maxDate means unbounded, and
     * initPickers then uses the years 1850 and 2099.
     */
    public Calendar currentDate, maxDate, minDate;
    /**
     * These hold wheel indexes, not date values. With minDate in 2000, selectedYear 5 means the
     * year 2005.
     */
    public int selectedYear, selectedMonth, selectedDay;
    public SpinnerDialogCallback datePickerListener;

    /**
     * Raw maps holding Integer keys and values. Every read casts or unboxes, so a lookup of a
     * value outside the current range gives null.
     */
    public HashMap indexToYear,
            yearToIndex;
    public HashMap indexToMonth,
            monthToIndex;
    public HashMap indexToDay,
            dayToIndex;

    /**
     * Holds the inflated root and the three wheels. The year code uses binding.imageView, the
     * month code frameView and the day code titleView.
     */
    public final RelativeRowBinding binding;

    public DatePickerSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip their own drawing by default, and this turns drawing back on.
        setWillNotDraw(false);

        View rootView =
                LayoutInflater.from(getContext())
                .inflate(2131558505, this, false);

        addView(rootView);

        // Resolve the three pickers; report the first one that is missing
        int missingId = 2131362134;
        NumberPicker dayPicker = (NumberPicker) ViewFinder.findChildView(rootView, 2131362134);
        // missingId is moved forward before each lookup, so when a lookup fails it names that
        // view's id.
        if (dayPicker != null) {
            missingId = 2131362470;
            NumberPicker monthPicker = (NumberPicker) ViewFinder.findChildView(rootView, 2131362470);
            if (monthPicker != null) {
                missingId = 2131363060;
                NumberPicker yearPicker = (NumberPicker) ViewFinder.findChildView(rootView, 2131363060);
                if (yearPicker != null) {
                    // Assigning binding and returning is the only way out of the constructor that
                    // does not throw.
                    binding = new RelativeRowBinding((LinearLayout) rootView, dayPicker, monthPicker, yearPicker, 4);
                    return;
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    //region Set Date
    private void setYearSelected(int year) {
        if (maxDate != null) {
            int maxYear = maxDate.get(Calendar.YEAR);
            if (year > maxYear)
                year = maxYear;
        }
        if (minDate != null) {
            int minYear = minDate.get(Calendar.YEAR);
            if (year < minYear)
                year = minYear;
        }

        selectedYear = (int)yearToIndex.get(year);
        ((NumberPicker) binding.imageView).setValue(selectedYear);

        // A new year can change the month range and so the day range, which is why months are
        // rebuilt before days.
        updateMonthPicker();
        updateDayPicker();
    }

    private void setMonthSelected(int month) {
        if (maxDate != null) {
            int maxYear = maxDate.get(Calendar.YEAR),
                    maxMonth = maxDate.get(Calendar.MONTH);

            // Month bounds apply only in the bound's own year. A maxDate in March 2024 (month 2)
            // clamps month 5 to 2 in 2024, but not in 2023.
            if ((int)indexToYear.get(selectedYear) >= maxYear
                    && month > maxMonth)
                month = maxMonth;
        }
        if (minDate != null) {
            int minYear = minDate.get(Calendar.YEAR),
                    minMonth = minDate.get(Calendar.MONTH);

            if ((int)indexToYear.get(selectedYear) <= minYear
                    && month < minMonth)
                month = minMonth;
        }

        // The month must exist in monthToIndex, which updateMonthPicker built for the current
        // year.
        selectedMonth = (int)monthToIndex.get(month);
        ((NumberPicker) binding.frameView).setValue(selectedMonth);

        updateDayPicker();
    }

    private void setDaySelected(int day) {
        if (maxDate != null) {
            int maxYear = maxDate.get(Calendar.YEAR),
                    maxMonth = maxDate.get(Calendar.MONTH),
                    maxDay = maxDate.get(Calendar.DATE);

            // Day bounds apply only when both the selected year and month reach the bound's year
            // and month.
            if ((int)indexToYear.get(selectedYear) >= maxYear
                && (int)indexToMonth.get(selectedMonth) >= maxMonth
                && day > maxDay)
                day = maxDay;
        }

        if (minDate != null) {
            int minYear = minDate.get(Calendar.YEAR),
                    minMonth = minDate.get(Calendar.MONTH),
                    minDay = minDate.get(Calendar.DATE);

            if ((int)indexToYear.get(selectedYear) <= minYear
                && (int)indexToMonth.get(selectedMonth) <= minMonth
                && day < minDay)
                day = minDay;
        }

        // The last entry of indexToDay is the highest day that can be picked. So 31 becomes 30 in
        // a 30-day month, and 29 becomes 28 in a non-leap February.
        int lastDay = (int)indexToDay.get(indexToDay.size() - 1);
        if (day > lastDay)
            day = lastDay;

        selectedDay = (int)dayToIndex.get(day);
        ((NumberPicker) binding.titleView).setValue(selectedDay);
    }

    public final void notifyDatePicked() {
        // Turns the three wheel indexes back into year, zero-based month and day values.
        Integer year = (Integer)indexToYear.get(selectedYear),
                month = (Integer)indexToMonth.get(selectedMonth),
                day = (Integer)indexToDay.get(selectedDay);

        // The listener must be a SpinnerDatePickerAdapter because of the cast. A null listener is
        // skipped, and the values are then only in the maps.
        if (datePickerListener != null) {
            SpinnerDatePickerAdapter adapter = (SpinnerDatePickerAdapter) datePickerListener;
            adapter.selectedYear = year;
            adapter.selectedMonth = month;
            adapter.selectedDay = day;
        }
    }
    //endregion

    //region Init
    public final void initPickers() {
        // With no start date set, the picker opens on the current date.
        if (currentDate == null) {
            currentDate = Calendar.getInstance();
            currentDate.setTime(new Date());
        }

        {
            // Inverted bounds replace minDate with a copy of maxDate, which leaves a single
            // selectable day. With only minDate set, maxDate becomes a copy of it and fixes the
            // picker to that date. With only maxDate set, nothing changes here.
            if (minDate != null && maxDate != null) {
                if (minDate.getTimeInMillis() > maxDate.getTimeInMillis())
                { minDate = Calendar.getInstance(); minDate.setTimeInMillis(maxDate.getTimeInMillis()); }

            } else {
                if (minDate != null)
                { maxDate = Calendar.getInstance(); maxDate.setTimeInMillis(minDate.getTimeInMillis()); }
            }
        }

        int startYear, endYear;

        // Without bounds, the year wheel runs from 1850 to 2099.
        if (maxDate != null)    endYear = maxDate.get(Calendar.YEAR);
        else                    endYear = 2099;

        if (minDate != null)    startYear = minDate.get(Calendar.YEAR);
        else                    startYear = 1850;

        //region Year
        {
            String[] displayedValues;
            {
                List<String> values = new ArrayList<>();
                indexToYear = new HashMap();
                yearToIndex = new HashMap();
                // Year indexes start at 0. The default range gives 250 entries: index 0 is 1850
                // and index 249 is 2099.
                for (int yearValue = startYear, index = 0; yearValue < endYear + 1; yearValue++, index++) {
                    // Labels are formatted with the saved locale, so the digits follow that
                    // locale.
                    String value = String.format(AppInitializer.getSavedLocale(getContext()), "%d", yearValue);
                    values.add(value);
                    indexToYear.put(index, yearValue);
                    yearToIndex.put(yearValue, index);
                }

                displayedValues = values.toArray(new String[0]);
            }

            ((NumberPicker) binding.imageView).setMinValue((int) yearToIndex.get(startYear));
            ((NumberPicker) binding.imageView).setMaxValue((int) yearToIndex.get(endYear));
            ((NumberPicker) binding.imageView).setDisplayedValues(displayedValues);

            // These run before any date is chosen. selectedYear still holds its old index, 0 on
            // the first run, so the first build uses the first year in range. setYearSelected
            // below rebuilds both wheels.
            updateMonthPicker();
            updateDayPicker();
            ((NumberPicker) binding.imageView).setOnValueChangedListener(new PickerValueListener(this, 0));
        }
        //endregion Year picker

        //region Month
        ((NumberPicker) binding.frameView).setOnValueChangedListener(new Holder(this));
        //endregion

        //region Day
        ((NumberPicker) binding.titleView).setOnValueChangedListener(new PickerValueListener(this, 1));
        //endregion

        {
            // A local copy that shadows the field.
            Calendar currentDate = this.currentDate;

            // The order matters. The year rebuilds the month and day wheels, the month then
            // rebuilds the day wheel, and the day is set last against the final day range.
            setYearSelected(
                    currentDate.get(Calendar.YEAR));
            setMonthSelected(
                    currentDate.get(Calendar.MONTH));
            setDaySelected(
                    currentDate.get(Calendar.DATE));
        }
        // Reports the start date to the listener, even before the user touches a wheel.
        notifyDatePicked();
    }
    //endregion

    //region Update
    public final void updateMonthPicker() {
        // The old month is read through the old map before the maps are replaced, so the chosen
        // month can survive a change of year.
        Integer previousMonth = indexToMonth != null ? (Integer)indexToMonth.get(selectedMonth) : null;
        int startIndex, endIndex;

        // The range starts at minDate's month only in minDate's year and ends at maxDate's month
        // only in maxDate's year. Otherwise it spans 0 to 11.
        if (minDate != null)
        {
            Integer year = (Integer)indexToYear.get(selectedYear);
            if (year != null
                    && year == minDate.get(Calendar.YEAR))
                startIndex = minDate.get(Calendar.MONTH);
            else
                startIndex = 0;
        }
        else
            startIndex = 0;

        if (maxDate != null)
        {
            Integer year = (Integer)indexToYear.get(selectedYear);
            if (year != null
                    && year == maxDate.get(Calendar.YEAR))
                endIndex = maxDate.get(Calendar.MONTH);
            else
                endIndex = 11;                          //Last month
        }
        else
            endIndex = 11;

        //region Display Values
        String[] displayedValues;
        {
            List<String> values = new ArrayList<>();
            indexToMonth = new HashMap();
            monthToIndex = new HashMap();

            // Index i maps to Calendar month startIndex + i. Labels are one-based and zero-padded:
            // with startIndex 3, index 0 shows "04".
            for (int monthVal = startIndex, i = 0; monthVal <= endIndex; monthVal++, i++){
                String value = String.format(AppInitializer.getSavedLocale(getContext()), "%02d", monthVal + 1);
                values.add(value);
                indexToMonth.put(i, monthVal);
                monthToIndex.put(monthVal, i);
            }

            displayedValues = values.toArray(new String[0]);
        }

        Arrays.toString(displayedValues);
        //endregion

        ((NumberPicker) binding.frameView).setMinValue(
                (int)monthToIndex.get(startIndex));
        ((NumberPicker) binding.frameView).setMaxValue((int)monthToIndex.get(endIndex));
        ((NumberPicker) binding.frameView).setDisplayedValues(displayedValues);

        // The index is remapped to the previously selected month, kept inside the new range, and
        // then clamped into the new index range.
        if (previousMonth != null)
            selectedMonth = (int)monthToIndex.get(Math.max(startIndex, Math.min(endIndex, previousMonth)));

        // The minimum index is always 0 and the maximum is endIndex - startIndex. These checks
        // matter when there was no previous month and selectedMonth still holds an old index.
        if (selectedMonth > (int)monthToIndex.get(endIndex))
            selectedMonth = (int)monthToIndex.get(endIndex);

        if (selectedMonth < (int)monthToIndex.get(startIndex))
            selectedMonth = (int)monthToIndex.get(startIndex);

        ((NumberPicker) binding.frameView).setValue(selectedMonth);
    }

    public final void updateDayPicker() {
        // Returns without changes until both the year and month maps contain the selected indexes.
        Integer year = (Integer)indexToYear.get(selectedYear),
                month = (Integer)indexToMonth.get(selectedMonth);

        if (year == null || month == null)
            return;

        int yearValue = year, monthValue = month;

        int startIndex, endIndex;
        Calendar calendar = Calendar.getInstance();

        // Setting day 1 stops a current day such as the 31st from rolling the date into the next
        // month when a shorter month is set.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.YEAR, yearValue);
        calendar.set(Calendar.MONTH, monthValue);

        //region Set min, max dates
        endIndex = calendar.getActualMaximum(Calendar.DATE);

        // endIndex starts as the month's length, 28 to 31 including leap Februaries. The bounds
        // narrow the range only in the bound's own year and month.
        if (minDate != null && yearValue == minDate.get(Calendar.YEAR) && monthValue == minDate.get(Calendar.MONTH))
            startIndex = minDate.get(Calendar.DATE);
        else
            startIndex = 1;

        if (maxDate != null && yearValue == maxDate.get(Calendar.YEAR) && monthValue == maxDate.get(Calendar.MONTH))
            endIndex = maxDate.get(Calendar.DATE);
        //endregion

        indexToDay = new HashMap();
        dayToIndex = new HashMap();

        //region Value list
        String[] displayedValues;
        {
            List<String> values = new ArrayList<>();
            // Index 0 is startIndex. With minDate on the 10th, index 0 is day 10 and day 31 is
            // index 21.
            for (int dayVal = startIndex, index = 0; dayVal <= endIndex; dayVal++, index++) {
                indexToDay.put(index, dayVal);
                dayToIndex.put(dayVal, index);
                String value = String.format(AppInitializer.getSavedLocale(getContext()), "%02d", dayVal);
                values.add(value);
            }
            displayedValues = values.toArray(new String[0]);
        }
        //endregion

        ((NumberPicker) binding.titleView).setMinValue((int)dayToIndex.get(startIndex));
        ((NumberPicker) binding.titleView).setMaxValue((int)dayToIndex.get(endIndex));

        Arrays.toString(displayedValues);
        ((NumberPicker) binding.titleView).setDisplayedValues(displayedValues);

        // The old day index is kept if it is still in range and clamped otherwise, without being
        // remapped to the same day. With startIndex moving from 1 to 10, index 5 changes from day
        // 6 to day 15.
        if (selectedDay > (int)dayToIndex.get(endIndex))
            selectedDay = (int)dayToIndex.get(endIndex);

        if (selectedDay < (int)dayToIndex.get(startIndex))
            selectedDay = (int)dayToIndex.get(startIndex);

        ((NumberPicker) binding.titleView).setValue(selectedDay);
        ((NumberPicker) binding.titleView).setWrapSelectorWheel(true);
    }
    //endregion

    //region Public
    public void setDate(Calendar date) {
        // Takes effect at the next initPickers call. Setting it alone does not move the wheels.
        this.currentDate = date;
    }

    public void setDatePickerListener(SpinnerDialogCallback listener) {
        this.datePickerListener = listener;
    }

    /**
     * Read by initPickers and the update methods, so it takes effect when they next run.
     */
    public void setMaxDate(Calendar max) {
        this.maxDate = max;
    }

    public void setMinDate(Calendar min) {
        this.minDate = min;
    }
    //endregion
}
