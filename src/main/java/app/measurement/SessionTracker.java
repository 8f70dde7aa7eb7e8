/*
 * Holds the service module and two guards that throw IllegalStateException: one when called on the
 * main thread, one while initialized is false.
 */
package app.measurement;

import android.os.Looper;

/**
 * Tracks measurement sessions on the service's worker thread (a library piece).
 */
public final class SessionTracker {
    public final ServiceModule service;
    public boolean initialized;

    public SessionTracker(ServiceModule service) {
        this.service = service;
    }

    public void checkOnWorkerThread() {
        // A background thread with no Looper gets null here, so it passes this check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Not on worker thread");
        }
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
