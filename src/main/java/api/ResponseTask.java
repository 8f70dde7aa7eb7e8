package api;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

/**
 * Hands a fetched typeface to its font request callback (a library piece); it is posted to the
 * callback's handler.
 */
public final class ResponseTask implements Runnable {
    public final FontRequestCallback callback;
    public final Object value;
    public final int kind;

    public ResponseTask(FontRequestCallback callback, Object value, int kind, boolean flag) {
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved((Typeface) value);
    }
}
