package emoji;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import androidx.emoji2.text.SpannableBuilder;

/**
 * Makes the Editable of an emoji-enabled EditText (a library piece): one process-wide instance,
 * created under LOCK. watcherClass is the platform's layout change watcher class when it was
 * found; its spans then stay in the text that emoji spans are applied to.
 */
public final class SpanEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile SpanEditableFactory instance;
    public static Class watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        return watcherClass != null ? SpannableBuilder.create(watcherClass, source) : new SpannableStringBuilder(source);
    }
}
