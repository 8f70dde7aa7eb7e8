/*
 * Wraps a throwable as a future's failed result, rejecting a null cause and exposing it through a
 * public final field.
 */
package app.future;

import app.errors.AppException;

public final class Failure {

    static {
        new Failure(
                new AppException("Failure occurred while trying to finish a future.", 1));
    }

    public final Throwable cause;

    public Failure(Throwable cause) {
        boolean trace = AbstractFuture.TRACE;
        // Throws NullPointerException for a null cause.
        cause.getClass();
        this.cause = cause;
    }
}
