package metrics;

import shared.BiometricCryptoObject;

/**
 * The dropped-event counts read from the event store, ready to upload (a library piece).
 */
public final class MetricsReport {
    public final BiometricCryptoObject content;

    public MetricsReport(BiometricCryptoObject content) {
        this.content = content;
    }
}
