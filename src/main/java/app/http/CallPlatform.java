/*
 * Supplies the main-thread executor and a call adapter; ApiCall callbacks run on whatever executor
 * the adapter is given.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Android, where a call's callback runs on the main thread. */
public final class CallPlatform {
    public static final CallPlatform current = new CallPlatform();

    public Executor defaultCallbackExecutor() {
        // A Handler on the main looper posts each callback runnable, so callbacks run on the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    public CallAdapter defaultCallAdapterFactory(Executor callbackExecutor) {
        return new CallAdapter(callbackExecutor);
    }
}
