/*
 * Confirms or clears a date picked on a spinner date picker, reached through the owner's callback
 * Holder, and chooses which by the action code. Action 0 builds a Calendar from the picked year,
 * month and day, stores it on the adapter, reports it to the listener and closes the picker
 * dialog. Any other action clears the stored date, notifies the listener and closes the dialog.
 * Both paths do nothing at all while owner.callback is null.
 */
package app.dialogs;

import android.view.View;

import app.picker.DatePickedListener;
import app.picker.Holder;
import app.picker.SpinnerDatePickerAdapter;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {

    /**
     * 0 confirms the picked date; every other value clears it.
     */
    public final int action;
    public final PasswordChangeDialog owner;

    public DatePickerClickListener(PasswordChangeDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Holder d = (Holder) owner.callback;
                if (d != null) {
                    // The Holder's value must be a SpinnerDatePickerAdapter, or this cast throws
                    // ClassCastException.
                    SpinnerDatePickerAdapter adapter = (SpinnerDatePickerAdapter) d.value;
                    // Only report a date once year, month and day have all been picked
                    if (adapter.selectedYear != null && adapter.selectedMonth != null
                            && adapter.selectedDay != null && adapter.listener != null) {
                        Calendar calendar = Calendar.getInstance();
                        // Calendar months are zero-based, so selectedMonth must already be in that
                        // form. The hour, minute and second from getInstance stay as they are, so
                        // year 1990, month 4, day 12 gives 12 May 1990 at the current time of day.
                        calendar.set(adapter.selectedYear.intValue(), adapter.selectedMonth.intValue(),
                                adapter.selectedDay.intValue());
                        adapter.selectedDate = calendar;
                        adapter.listener.onDateSet(adapter.selectedYear, adapter.selectedMonth,
                                adapter.selectedDay);
                    }
                    // The dialog closes even when a part of the date is missing, so an incomplete
                    // pick closes without anything being reported.
                    BaseDialog dialog = adapter.dialog;
                    if (dialog != null) dialog.dismiss();
                }
                return;
            }
            default: {
                Holder d2 = (Holder) owner.callback;
                if (d2 != null) {
                    SpinnerDatePickerAdapter adapter = (SpinnerDatePickerAdapter) d2.value;
                    // The stored date is cleared before the listener hears of it, so a listener
                    // that reads the adapter sees no date.
                    adapter.selectedDate = null;
                    DatePickedListener listener = adapter.listener;
                    if (listener != null) listener.onDateCleared();
                    BaseDialog dialog = adapter.dialog;
                    if (dialog != null) dialog.dismiss();
                }
            }
        }
    }
}
