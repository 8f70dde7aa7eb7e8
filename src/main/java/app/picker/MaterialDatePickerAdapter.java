package app.picker;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.M_2;

import app.config.DatePickerConfig;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.Month;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.datepicker.UtcDates;

import java.util.ArrayList;
import java.util.Calendar;

public final class MaterialDatePickerAdapter extends BasePickerAdapter {
    public MaterialDatePicker dialog;
    public String tag = "MaterialDatePickerAdapter";
    public final DatePickerConfig state;
    public DatePickedListener listener;

    public MaterialDatePickerAdapter(Context context, M_2 fragmentManager) {
        super(context, fragmentManager);

        DatePickerConfig config = new DatePickerConfig(new SingleDateSelector());
        // The starting selection comes from UtcDates.f(), and show() always overwrites it.
        config.selection = UtcDates.f().getTimeInMillis();

        this.state = config;
    }

    @Override
    public final void setDialogTag() {
        // The new tag takes effect at the next show(), where it is passed to V.
        this.tag = "Datepickerdialog";
    }

    @Override
    public final void setStartDate(long dateInMills) {
        // Calendar.getInstance uses the device's default zone, but only the epoch millis reach the
        // picker.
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
        int themeResId = 0;
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();

        constraintsBuilder.a = CalendarConstraints.Builder.f;
        constraintsBuilder.b = CalendarConstraints.Builder.g;
        // Every date passes a forward validator from Long.MIN_VALUE, so with no min or max set the
        // picker restricts nothing.
        constraintsBuilder.e = new DateValidatorPointForward(Long.MIN_VALUE);

        // When selectedDate is null, startDate must already be set, or getTimeInMillis throws
        // NullPointerException.
        if (this.selectedDate != null) {
            this.state.selection = this.selectedDate.getTimeInMillis();
            constraintsBuilder.c = this.selectedDate.getTimeInMillis();
        } else {
            this.state.selection = this.startDate.getTimeInMillis();
            constraintsBuilder.c = this.startDate.getTimeInMillis();
        }

        ArrayList validators = new ArrayList<>();
        if (this.minDate != null) {
            long minDateMills =  this.minDate.getTimeInMillis();
            validators.add(new DateValidatorPointForward(minDateMills));
        }
        if (this.maxDate != null) {
            long maxDateMills =  this.maxDate.getTimeInMillis();
            validators.add(new DateValidatorPointBackward(maxDateMills));
        }

        // The default accept-all validator is replaced only when at least one bound was set.
        if (!validators.isEmpty()) {
            constraintsBuilder.e = new CompositeDateValidator(validators, CompositeDateValidator.t);
        }

        this.state.constraints = constraintsBuilder.a();

        int calendarConstraintsTheme = this.state.titleResId;
        SingleDateSelector dateSelector = (SingleDateSelector) this.state.selector;
        // A zero title id means none was chosen, so a fixed string resource is used instead.
        if (calendarConstraintsTheme == 0) {
            this.state.titleResId = 2131952321;
        }

        if (this.state.selection != null) {
            dateSelector.q = UtcDates.a(((Long) this.state.selection));
        }

        CalendarConstraints calendarConstraints = (CalendarConstraints) this.state.constraints;
        if (calendarConstraints.t == null) {
            // Open at the selected month if it lies within bounds, else at today or the start month
            Month initialMonth = null;
            if (!dateSelector.a().isEmpty()) {
                Long firstSelectedDate = (Long) dateSelector.a().iterator().next();
                Month selectedMonth = Month.d(firstSelectedDate);
                if (selectedMonth.a(calendarConstraints.q) >= 0 && selectedMonth.a(calendarConstraints.r) <= 0) {
                    initialMonth = selectedMonth;
                }
            }
            // If the selection is empty or outside the range, the picker opens at today's month,
            // or at q when today is also out of range.
            if (initialMonth == null) {
                Calendar today = UtcDates.f();
                initialMonth = new Month(today);
                if (initialMonth.a(calendarConstraints.q) < 0 || initialMonth.a(calendarConstraints.r) > 0) {
                    initialMonth = calendarConstraints.q;
                }
            }
            calendarConstraints.t = initialMonth;
        }

        MaterialDatePicker materialCalendar;
        Bundle args;
        materialCalendar = new MaterialDatePicker();
        args = new Bundle();
        // Zero ids and null texts leave the picker's own defaults for theme, title and buttons.
        args.putInt("OVERRIDE_THEME_RES_ID", themeResId);
        args.putParcelable("DATE_SELECTOR_KEY", dateSelector);
        args.putParcelable("CALENDAR_CONSTRAINTS_KEY", calendarConstraints);
        args.putParcelable("DAY_VIEW_DECORATOR_KEY", null);
        args.putInt("TITLE_TEXT_RES_ID_KEY", this.state.titleResId);
        args.putCharSequence("TITLE_TEXT_KEY", null);
        args.putInt("INPUT_MODE_KEY", 0);
        args.putInt("POSITIVE_BUTTON_TEXT_RES_ID_KEY", 0);
        args.putCharSequence("POSITIVE_BUTTON_TEXT_KEY",null);
        args.putInt("POSITIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
        args.putCharSequence("POSITIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
        args.putInt("NEGATIVE_BUTTON_TEXT_RES_ID_KEY", 0);
        args.putCharSequence("NEGATIVE_BUTTON_TEXT_KEY", null);
        args.putInt("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
        args.putCharSequence("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
        materialCalendar.O(args);

        // Each show() builds a new picker and replaces the stored dialog, so dialog always refers
        // to the latest one shown.
        this.dialog = materialCalendar;
        materialCalendar.V(this.fragmentManager, this.tag);
        dialog.C0.add(this);
    }
}
