package loader;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;

/**
 * Installs the app's secondary dex files once per process, handing the work on to AndroidX
 * MultiDex (which does nothing on a runtime that loads them itself).
 */
public final class InstallHelper {

    public static boolean installed;

    private InstallHelper() {}

    public static void install(Context context, File sourceApk, File dataDir) {
        MultiDex.install(context);
        installed = true;
    }
}
