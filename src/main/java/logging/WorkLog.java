package logging;

/**
 * The log level of the constraint tracking worker's messages (a library piece): Android's DEBUG.
 */
public final class WorkLog {
    public static final int level = android.util.Log.DEBUG;

    private WorkLog() {
    }
}
