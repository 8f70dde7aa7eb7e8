package scheduling;

import eventstore.MetricsStore;

/**
 * Uploads the dropped-event counts of a store (a library piece).
 */
public final class MetricsUploader {
    public final MetricsStore store;

    public MetricsUploader(MetricsStore store) {
        this.store = store;
    }
}
