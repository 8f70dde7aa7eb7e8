package u3;

import android.widget.EditText;

/**
 * A text field's clear-text end icon, as its click handler (ViewClickListener kind 21) drives it
 * (a library piece; the app uses Material's TextInputLayout end icons).
 */
public class c_2 {
    /** The field the icon belongs to, null until attached. */
    public EditText i;

    /** Refreshes the icon after the text changed. */
    public void q() {
    }
}
