package app.measurement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The measurement session state kept between launches (a library piece): whether a session is
 * pending, when the app was last active, and the referrer of the session.
 */
public final class PersistedState {
    public final AtomicBoolean sessionPending = new AtomicBoolean();
    public final AtomicLong lastActiveTime = new AtomicLong();
    public final AtomicReference<String> sessionReferrer = new AtomicReference<>();
    public final long sessionTimeoutMillis;

    public PersistedState(long sessionTimeoutMillis) {
        this.sessionTimeoutMillis = sessionTimeoutMillis;
    }

    /** A session has expired when the app was inactive for longer than the timeout. */
    public boolean isSessionExpired(long timeMillis) {
        return timeMillis - lastActiveTime.get() > sessionTimeoutMillis;
    }
}
