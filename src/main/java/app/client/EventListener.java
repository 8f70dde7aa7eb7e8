package app.client;

import u2.FeatureEvent;

/**
 * Single-method callback that delivers a FeatureEvent.
 */
public interface EventListener {
    void onResult(FeatureEvent featureEvent);
}
