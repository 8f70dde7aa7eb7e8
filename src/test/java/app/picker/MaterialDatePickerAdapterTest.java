/*
 * Checks MaterialDatePickerAdapter inside a Robolectric activity. The test sets a listener and
 * three dates, then shows the dialog. It reads the calendar bounds back from the dialog's
 * arguments. Last, it presses confirm and checks which day reaches the listener and that the
 * adapter counts as dismissed.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.datepicker.CalendarConstraints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialDatePickerAdapterTest {
    private static final long DAY = 86_400_000L;
    /**
     * Dates are whole days multiplied by DAY, which gives the UTC-midnight epoch milliseconds the
     * Material picker works in.
     */
    private static final long MARCH_15_2026 = 20527 * DAY;

    @Test
    public void opensAtTheStartDateWithinItsBoundsAndTellsThePickedDay() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MaterialDatePickerAdapter picker = new MaterialDatePickerAdapter(activity, activity.getSupportFragmentManager());
        List<Integer> told = new ArrayList<>();
        picker.setListener((year, month, day) -> told.addAll(Arrays.asList(year, month, day)));
        picker.setStartDate(MARCH_15_2026);
        // The test expects the two-days-earlier value passed here to become the lower end of the
        // valid range, with end date as the upper end; the start date only decides where the
        // calendar opens.
        picker.setSelectedDate(MARCH_15_2026 - 2 * DAY);
        picker.setEndDate(MARCH_15_2026 + 2 * DAY);
        picker.show();
        // Idling the main looper commits the fragment transaction, so the dialog and its arguments
        // exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        // MaterialDatePicker stores its CalendarConstraints in its arguments under this key, so
        // the validator can be checked without touching the calendar views.
        CalendarConstraints constraints = picker.dialog.requireArguments().getParcelable("CALENDAR_CONSTRAINTS_KEY");
        CalendarConstraints.DateValidator bounds = constraints.getDateValidator();
        assertTrue(bounds.isValid(MARCH_15_2026 - 2 * DAY) && bounds.isValid(MARCH_15_2026 + 2 * DAY));
        // The bounds are inclusive: two days either side of the start is valid, three days is not.
        assertFalse(bounds.isValid(MARCH_15_2026 - 3 * DAY) || bounds.isValid(MARCH_15_2026 + 3 * DAY));

        picker.dialog.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming without picking reports the day the picker opened on, with a zero-based
        // month: 2 stands for March.
        assertEquals(Arrays.asList(2026, 2, 15), told);
        assertTrue(picker.dismissed);
    }
}
