package app.picker;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import java.util.Calendar;

/**
 * A date picker behind one interface: the date it opens at, its bounds and the listener told the
 * picked date. Closing its dialog marks it dismissed.
 */
public abstract class BasePickerAdapter implements DialogInterface.OnDismissListener, DateRangePicker {
    public final Context context;
    public final FragmentManager fragmentManager;
    public Calendar startDate;
    public Calendar selectedDate;
    public Calendar minDate;
    public Calendar maxDate;
    public boolean dismissed;

    public BasePickerAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public abstract void setDialogTag();

    public abstract void markDismissed();

    /** The date the picker opens at when none was picked yet. */
    public abstract void setStartDate(long dateInMills);

    public abstract void setListener(DatePickedListener listener);

    /** The latest date that can be picked. */
    public abstract void setEndDate(long dateInMills);

    /** The earliest date that can be picked. */
    public abstract void setSelectedDate(long dateInMills);

    public abstract void show();

    /** The earliest date that can be picked; the adapters keep it through setSelectedDate. */
    @Override
    public void setMinDate(long dateInMills) {
        setSelectedDate(dateInMills);
    }

    /** The latest date that can be picked; the adapters keep it through setEndDate. */
    @Override
    public void setMaxDate(long dateInMills) {
        setEndDate(dateInMills);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        markDismissed();
    }
}
