package dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import popup.DropdownHost;

/**
 * A text field that picks its value from a dropdown list (its popup); the picked item's text
 * replaces the field's text.
 */
public class DropdownSpinner extends AutoCompleteTextView {
    public DropdownHost popup;

    public DropdownSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the item's text without filtering the list again. */
    public static void setSelectedItem(DropdownSpinner spinner, Object item) {
        spinner.setText(spinner.convertSelectionToString(item), false);
    }
}
