package eventstore;

/**
 * How long an event may wait in the event store before it is purged.
 */
public final class StoreConfig {
    public final long maxAgeMs;

    public StoreConfig(long maxAgeMs) {
        this.maxAgeMs = maxAgeMs;
    }
}
