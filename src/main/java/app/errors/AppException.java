package app.errors;

/**
 * A library piece: the exception WorkManager's future keeps as the cause of its stand-by failure.
 * Kind 1 records no stack trace.
 */
public final class AppException extends Exception {
    public final int kind;

    public AppException(String message, int kind) {
        super(message, null, false, kind != 1);
        this.kind = kind;
    }
}
