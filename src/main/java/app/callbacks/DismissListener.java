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
}
