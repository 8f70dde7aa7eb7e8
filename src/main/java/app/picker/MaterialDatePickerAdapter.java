/*
 * Configures and shows a MaterialDatePicker using the start, minimum, maximum and selected dates
 * held by BasePickerAdapter. The setters turn millisecond values into Calendars in the default
 * time zone and only store them. show() turns those into the initial selection, the opening month
 * and the validators, builds a new dialog, and reports a confirmed pick to the listener as year,
 * month and day.
 */
package app.picker;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import com.google.android.material.datepicker.SingleDateSelector;

public final class MaterialDatePickerAdapter extends BasePickerAdapter {
    public MaterialDatePicker dialog;
    public String tag = "MaterialDatePickerAdapter";
    /**
     * One builder is reused by every show(), and each call overwrites its selection and
     * constraints.
     */
    public final MaterialDatePicker.Builder<Long> state;
    public DatePickedListener listener;

    public MaterialDatePickerAdapter(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);

        MaterialDatePicker.Builder<Long> config = MaterialDatePicker.Builder.datePicker();
        // The starting selection is today, and show() always overwrites it.
        config.setSelection(MaterialDatePicker.todayInUtcMilliseconds());

        this.state = config;
    }

    @Override
    public final void setDialogTag() {
        // The new tag takes effect at the next show().
        this.tag = "Datepickerdialog";
    }

    @Override
    public final void setStartDate(long dateInMills) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateInMills);
        startDate = cal;
    }

    @Override
    public final void setListener(DatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setEndDate(long dateInMills) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateInMills);
        maxDate = cal;
    }

    /**
     * Stores the value as minDate, so show() makes it the earliest allowed day rather than the
     * initial selection.
     */
    @Override
    public final void setSelectedDate(long dateInMills) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateInMills);
        minDate = cal;
    }

    @Override
    public final void markDismissed() {
        dismissed = true;
    }

    @Override
    public final void show() {
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();

        // Default validator that accepts every date; it stays only when neither minDate nor
        // maxDate is set.
        constraintsBuilder.setValidator(DateValidatorPointForward.from(Long.MIN_VALUE));

        // When selectedDate is null, startDate is used and must then be non-null.
        if (this.selectedDate != null) {
            this.state.setSelection(this.selectedDate.getTimeInMillis());
            constraintsBuilder.setOpenAt(this.selectedDate.getTimeInMillis());
        } else {
            this.state.setSelection(this.startDate.getTimeInMillis());
            constraintsBuilder.setOpenAt(this.startDate.getTimeInMillis());
        }

        ArrayList validators = new ArrayList<>();
        if (this.minDate != null) {
            long minDateMills =  this.minDate.getTimeInMillis();
            validators.add(DateValidatorPointForward.from(minDateMills));
        }
        if (this.maxDate != null) {
            long maxDateMills =  this.maxDate.getTimeInMillis();
            validators.add(DateValidatorPointBackward.before(maxDateMills));
        }

        // allOf requires every validator to pass, so with both bounds set only days that satisfy
        // the minimum and the maximum can be chosen.
        if (!validators.isEmpty()) {
            constraintsBuilder.setValidator(CompositeDateValidator.allOf(validators));
        }

        this.state.setCalendarConstraints(constraintsBuilder.build());

        // Each show() builds a new picker and replaces the stored dialog, so dialog always refers
        // to the latest one shown.
        // With no title chosen the picker shows its own.
        this.dialog = this.state.build();
        this.dialog.show(this.fragmentManager, this.tag);
        // The adapter itself is registered as the dismiss listener.
        dialog.addOnDismissListener(this);
        // The picked day comes as midnight UTC; the listener is told its year, month and day.
        dialog.addOnPositiveButtonClickListener(selection -> {
            Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            picked.setTimeInMillis((Long) selection);
            // Calendar.MONTH is zero-based, so the first month of the year is reported as 0.
            listener.onDateSet(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        });
    }
}
