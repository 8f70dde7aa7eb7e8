package app.client;

import com.google.android.gms.common.ConnectionResult;

/**
 * Single-method callback that delivers a ConnectionResult.
 */
public interface EventListener {
    void onResult(ConnectionResult featureEvent);
}
