/*
 * Delivers a TransactionHistoryItem result, completion, an error response, a request error or a
 * Throwable; the default methods route other callback names onto these.
 */
package app.callbacks;

import app.response.ErrorResponseObj;
import app.wallet.model.TransactionHistoryItem;

public interface StatusListener {
    void onErrorResponse(ErrorResponseObj e);

    void onComplete();

    void onFailure(Throwable t);

    void onResult(TransactionHistoryItem response);

    void onRequestError(ErrorResponseObj response);

    /** The names ApiResponseHandler's kind 15 calls. */
    default void onStatusLoaded(TransactionHistoryItem response) {
        onResult(response);
    }

    default void onUnauthorized(ErrorResponseObj e) {
        onErrorResponse(e);
    }

    /**
     * An incorrect password is reported as plain completion, with no error object.
     */
    default void onIncorrectPassword() {
        onComplete();
    }

    default void onConnectionError(Throwable t) {
        onFailure(t);
    }
}
