package callbacks;

import com.garsazo.amamobileapp.widgets.views.DatePickerSpinner;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * The year (mode 0) and day (mode 1) wheels of a DatePickerSpinner: a turned wheel stores its
 * index, the ranges that depend on it are rebuilt and the picked date is reported.
 */
public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final DatePickerSpinner spinner;
    public final int mode;

    public PickerValueListener(DatePickerSpinner spinner, int mode) {
        this.spinner = spinner;
        this.mode = mode;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (mode == 0) {
            spinner.selectedYear = newVal;
            spinner.updateMonthPicker();
            spinner.updateDayPicker();
        } else {
            spinner.selectedDay = newVal;
        }
        spinner.notifyDatePicked();
    }
}
