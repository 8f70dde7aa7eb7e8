package tracing;

/**
 * The SDK level that trace sections are written for (a library piece): this device's.
 */
public final class TraceHelper {
    public static final int level = android.os.Build.VERSION.SDK_INT;

    private TraceHelper() {
    }
}
