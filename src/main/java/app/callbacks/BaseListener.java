package app.callbacks;

import app.response.ErrorResponseObj;

/**
 * Adds onError for ErrorResponseObj on top of FailureListener's onFailure.
 */
public interface BaseListener extends FailureListener {
    void onError(ErrorResponseObj e);
}
