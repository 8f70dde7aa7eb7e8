package app.measurement;

/**
 * The measurement service's parts (a library piece): its persisted state, log, event logger and
 * configuration. The check methods fail when a part is missing.
 */
public final class ServiceModule {
    public PersistedState state;
    public ServiceSettings logger;
    public EventLogger eventLogger;
    public MeasurementConfig config;
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public SessionManager sessionManager() {
        return new SessionManager(state);
    }

    public static void checkState(PersistedState state) {
        check(state);
    }

    public static void checkLogger(ServiceSettings logger) {
        check(logger);
    }

    public static void checkEventLogger(EventLogger eventLogger) {
        check(eventLogger);
    }

    private static void check(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
