package app.picker;

/**
 * Told the date picked in a date picker (month 0-based, as in Calendar), or that the date was
 * cleared.
 */
public interface DatePickedListener {
    void onDateSet(int year, int month, int dayOfMonth);

    default void onDateCleared() {
    }
}
