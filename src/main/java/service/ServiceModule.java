package service;

import android.content.Context;

/**
 * The measurement service (a library piece): one per process, with its log settings.
 */
public final class ServiceModule {
    private static ServiceModule instance;

    public final ServiceSettings settings = new ServiceSettings();

    public static synchronized ServiceModule getInstance(Context context, Object options, Long initTime) {
        if (instance == null) {
            instance = new ServiceModule();
        }
        return instance;
    }

    /** Fails when the settings were not created; otherwise marks them initialized. */
    public static void ensureInitialized(ServiceSettings settings) {
        if (settings == null) {
            throw new IllegalStateException("Component not created");
        }
        settings.initialized = true;
    }
}
