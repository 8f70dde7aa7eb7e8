package q5;

import android.os.Build;

/**
 * The Android API level the process runs on, read once.
 */
public final class SdkVersion {
    public static final Integer version = Build.VERSION.SDK_INT;
}
