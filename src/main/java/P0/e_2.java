package P0;

import android.widget.EditText;

/** emoji2's EditText helper (a library piece): a is the EditText it serves. */
public final class e_2 {
    public final EditText a;

    public e_2(EditText editText) {
        a = editText;
    }
}
