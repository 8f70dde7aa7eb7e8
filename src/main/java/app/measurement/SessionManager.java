package app.measurement;

/**
 * Resets the measurement session (a library piece): a reset marks a new session pending.
 */
public final class SessionManager {
    public final PersistedState state;

    public SessionManager(PersistedState state) {
        this.state = state;
    }

    public void resetSession() {
        state.sessionPending.set(true);
    }
}
