package app.task;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

/**
 * Tells a font request callback why its request failed (a library piece); it is posted to the
 * callback's handler.
 */
public final class StatusRunnable implements Runnable {
    public final FontRequestCallback callback;
    public final int status;
    public final int kind;

    public StatusRunnable(FontRequestCallback callback, int status, int kind) {
        this.callback = callback;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(status);
    }
}
