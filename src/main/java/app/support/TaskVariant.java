package app.support;

/**
 * A task variant, told apart by its kind; MainThreadExecutor keeps the shared variant 1.
 */
public final class TaskVariant {
    public final int kind;

    public TaskVariant(int kind) {
        this.kind = kind;
    }
}
