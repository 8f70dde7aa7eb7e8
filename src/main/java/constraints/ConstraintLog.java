package constraints;

/**
 * The log tag of the work constraint checks (a library piece).
 */
public final class ConstraintLog {
    public static final int tag = 0;

    private ConstraintLog() {
    }
}
