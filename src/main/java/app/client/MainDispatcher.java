/*
 * Holds one process-wide instance, built when the class loads, from a new CompatViewHelper and the
 * main looper; only the helper is stored, in impl.
 */
package app.client;

import android.os.Looper;

public final class MainDispatcher {

    public final CompatViewHelper impl;

    static {
        CompatViewHelper compatViewHelper = new CompatViewHelper();
        Looper mainLooper = Looper.getMainLooper();
        instance = new MainDispatcher(compatViewHelper, mainLooper);
    }

    public MainDispatcher(CompatViewHelper compatViewHelper, Looper looper) {
        this.impl = compatViewHelper;
    }

    public static final MainDispatcher instance;
}
