package app.callbacks;

import app.response.ErrorResponseObj;

/**
 * Declares the same four callbacks as DismissListener, with no result.
 */
public interface CompletionListener {
    void onErrorResponse(ErrorResponseObj e);

    void onRequestError(ErrorResponseObj response);

    void onFailure(Throwable t);

    void onComplete();
}
