package app.picker;

/**
 * A date picker as the form's date field drives it: the date it opens at, its bounds, and show.
 * BasePickerAdapter is the one implementation.
 */
public interface DateRangePicker {
    void setStartDate(long dateInMills);

    void setMinDate(long dateInMills);

    void setMaxDate(long dateInMills);

    void show();
}
