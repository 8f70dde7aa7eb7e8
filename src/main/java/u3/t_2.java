package u3;

import android.widget.EditText;

/**
 * A text field's password-toggle end icon, as its click handler (ViewClickListener's default kind)
 * drives it (a library piece; the app uses Material's TextInputLayout end icons).
 */
public class t_2 {
    /** The field the icon belongs to, null until attached. */
    public EditText f;

    /** Refreshes the icon after the masking changed. */
    public void q() {
    }
}
