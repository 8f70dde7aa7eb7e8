package app.measurement;

import android.os.Bundle;

/**
 * Logs measurement events and user properties (a library piece).
 */
public interface EventLogger {
    void logEvent(String origin, String name, Bundle params, boolean fromClient, boolean notify, long timeMillis);

    void logEventAt(long timeMillis, Bundle params, String origin, String name);

    void setUserProperty(long timeMillis, Object value, String origin, String name);
}
