package app.callbacks;

import app.response.ErrorResponseObj;

/**
 * Declares the same four callbacks as CompletionListener, with no result.
 */
public interface DismissListener {
    void onErrorResponse(ErrorResponseObj e);

    void onError(ErrorResponseObj response);

    void onRequestFailure(Throwable t);

    void onComplete();

    /** The names MultiHandler's default kind calls: a 200, a 401 (logout), another error. */
    default void onCompleted() {
        onComplete();
    }

    default void onUnauthorized(ErrorResponseObj e) {
        onError(e);
    }

    default void onRequestFailed(ErrorResponseObj e) {
        onErrorResponse(e);
    }
}
