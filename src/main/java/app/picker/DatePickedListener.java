package app.picker;

/**
 * Told the date picked in a date picker dialog (month 0-based), or that the date was cleared.
 */
public interface DatePickedListener {
    void onDateSet(int year, int month, int day);

    void onDateCleared();
}
