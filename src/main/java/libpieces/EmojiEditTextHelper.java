package libpieces;

import android.widget.EditText;

/**
 * The emoji support of an EditText (a library piece: emoji2's views helper is not among this
 * build's libraries).
 */
public final class EmojiEditTextHelper {
    public final EditText editText;

    public EmojiEditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
