package app.callbacks;

import app.response.ErrorResponseObj;

/**
 * Declares the same four callbacks as CompletionListener, with no result.
 */
public interface DismissListener {
    void onErrorResponse(ErrorResponseObj e);

    void onRequestError(ErrorResponseObj response);

    void onFailure(Throwable t);

    void onComplete();
}
