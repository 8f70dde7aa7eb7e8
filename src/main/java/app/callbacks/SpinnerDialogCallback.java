package app.callbacks;

/**
 * The picker a DatePickerSpinner reports its year, month and day to.
 */
public interface SpinnerDialogCallback {
}
