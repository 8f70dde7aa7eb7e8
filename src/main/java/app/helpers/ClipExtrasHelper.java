package app.helpers;

import android.content.ClipDescription;
import android.os.PersistableBundle;

/**
 * Marks a clip as sensitive (API 33 and above), so the system's clipboard preview hides its
 * content.
 */
public final class ClipExtrasHelper {
    public static void markSensitive(PersistableBundle extras) {
        extras.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true);
    }
}
