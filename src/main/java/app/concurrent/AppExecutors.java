package app.concurrent;

import app.tasks.AppInitializer;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds a lazily created main-thread Handler and a fixed pool of four worker threads.
 */
public final class AppExecutors extends AppInitializer
{
    /**
     * volatile so the double-checked creation in MainThreadExecutor.post publishes a fully built
     * Handler.
     */
    public volatile Handler mainHandler;
    public final Object lock;
    public final ExecutorService executor;

    public AppExecutors()
    {
        lock = new Object();
        executor = Executors.newFixedThreadPool(4, new PoolThreadFactory());
    }

    /**
     * From API 28 the platform builds an asynchronous handler. Every failure path below falls back to a
     * plain Handler on the same looper, so a handler is always returned.
     */
    public static Handler createHandler(Looper looper)
    {
        if (Build.VERSION.SDK_INT >= 28)
        {
            return Handler.createAsync(looper);
        }
        // Older releases: use the (Looper, Callback, boolean) constructor via reflection, else a plain handler.
        try
        {
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                    .newInstance(looper, null, Boolean.TRUE);
        }
        catch (IllegalAccessException | InstantiationException | NoSuchMethodException e)
        {
            return new Handler(looper);
        }
        catch (InvocationTargetException e)
        {
            return new Handler(looper);
        }
    }
}
