/*
 * Drives a DatePickerSpinner reached through the dialog's binding, which is cast to
 * RelativeRowBinding, whose imageView is the spinner. Each setter stores a Calendar in
 * BasePickerAdapter and pushes it to the spinner at once, so dialog must be assigned before any
 * setter is called. show() pushes the stored dates again and then opens the dialog.
 */
package app.picker;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.garsazo.amamobileapp.widgets.views.DatePickerSpinner;

import java.util.Calendar;

import app.binding.RelativeRowBinding;
import app.callbacks.SpinnerDialogCallback;
import app.dialogs.PasswordChangeDialog;

public final class SpinnerDatePickerAdapter extends BasePickerAdapter implements SpinnerDialogCallback {
    public PasswordChangeDialog dialog;
    public DatePickedListener listener;
    public Integer selectedYear;
    public Integer selectedMonth;
    public Integer selectedDay;

    @Override
    public final void show() {
        // The selected date, when set, takes precedence over the start date as the spinner's
        // initial date.
        if (this.selectedDate != null) {
            ((DatePickerSpinner) ((RelativeRowBinding) this.dialog.binding).imageView).setDate(this.selectedDate);
        } else {
            ((DatePickerSpinner) ((RelativeRowBinding) this.dialog.binding).imageView).setDate(this.startDate);
        }

        // Each bound is pushed only when it is set; otherwise the spinner's bounds are left
        // untouched.
        if (this.minDate != null) {
            ((DatePickerSpinner) ((RelativeRowBinding) this.dialog.binding).imageView).setMinDate(this.minDate);
        }

        if (this.maxDate != null) {
            ((DatePickerSpinner) ((RelativeRowBinding) this.dialog.binding).imageView).setMaxDate(this.maxDate);
        }

        this.dialog.show();
    }

    public SpinnerDatePickerAdapter(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }

    /**
     * This adapter uses no dialog tag.
     */
    @Override
    public final void setDialogTag() {

    }

    /**
     * Dismissal is not recorded here.
     */
    @Override
    public final void markDismissed() {

    }

    @Override
    public final void setStartDate(long dateInMills) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateInMills);
        startDate = cal;
        ((DatePickerSpinner) ((RelativeRowBinding) this.dialog.binding).imageView).setDate(cal);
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
        ((DatePickerSpinner) ((RelativeRowBinding) this.dialog.binding).imageView).setMaxDate(cal);
    }

    /**
     * Stores the value as minDate and sets it as the spinner's minimum, not as its selected date.
     */
    @Override
    public final void setSelectedDate(long dateInMills) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateInMills);
        minDate = cal;
        ((DatePickerSpinner) ((RelativeRowBinding) this.dialog.binding).imageView).setMinDate(cal);
    }
}
