/*
 * Reports a request's completion, its two kinds of error response, or a thrown failure.
 */
package app.callbacks;

import app.response.ErrorResponseObj;

public interface CompletionListener {
    void onErrorResponse(ErrorResponseObj e);

    void onError(ErrorResponseObj response);

    void onRequestFailure(Throwable t);

    void onComplete();
}
