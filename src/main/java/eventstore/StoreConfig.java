package eventstore;

/**
 * How long an event may wait in the event store before it is purged.
 */
public final class StoreConfig {
    /** Events are purged after seven days. */
    public static final StoreConfig DEFAULT = new StoreConfig(604800000L);

    public final long maxAgeMs;

    public StoreConfig(long maxAgeMs) {
        this.maxAgeMs = maxAgeMs;
    }
}
