package app.callbacks;

import app.response.ErrorResponseObj;

/**
 * Adds onError for ErrorResponseObj on top of FailureListener's onFailure.
 */
public interface BaseListener extends FailureListener {
    void onError(ErrorResponseObj e);

    /** A failure handed on as a Throwable (MultiHandler's listeners) is the same as onFailure. */
    default void onError(Throwable t) {
        onFailure(t);
    }
}
