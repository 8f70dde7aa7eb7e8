/*
 * Runs Runnables on the Android main thread through one lazily created shared instance. post
 * builds the main-looper Handler on first use and stores it in the mainHandler field of the
 * AppExecutors object, guarded by that object's lock.
 */
package app.concurrent;

import app.tasks.AppInitializer;

import android.os.Looper;

import app.support.TaskVariant;

public final class MainThreadExecutor extends AppInitializer
{
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile MainThreadExecutor instance;
    public static final TaskVariant SHARED_VARIANT = new TaskVariant(1);
    public final AppExecutors appExecutors;

    public MainThreadExecutor()
    {
        appExecutors = new AppExecutors();
    }

    public static MainThreadExecutor getInstance()
    {
        if (instance != null)
        {
            return instance;
        }
        synchronized (MainThreadExecutor.class)
        {
            if (instance == null)
            {
                instance = new MainThreadExecutor();
            }
        }
        return instance;
    }

    public final void post(Runnable runnable)
    {
        AppExecutors executors = appExecutors;
        if (executors.mainHandler == null)
        {
            synchronized (executors.lock)
            {
                // The second check inside the lock keeps two racing threads from building two
                // handlers. Once mainHandler is set, later calls skip the lock.
                if (executors.mainHandler == null)
                {
                    executors.mainHandler = AppExecutors.createHandler(Looper.getMainLooper());
                }
            }
        }
        executors.mainHandler.post(runnable);
    }

}
