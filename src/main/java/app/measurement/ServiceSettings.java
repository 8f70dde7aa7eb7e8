package app.measurement;

import android.util.Log;

/**
 * The measurement service's log (a library piece): debug holds its debug channel.
 */
public final class ServiceSettings {
    public final Channel debug = new Channel();

    /** One log channel. */
    public static final class Channel {
        public void log(String message) {
            Log.d("FA", message);
        }

        public void logWithValue(String message, Object value) {
            Log.d("FA", message + ": " + value);
        }
    }
}
