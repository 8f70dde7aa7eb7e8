package app.callbacks;

import app.response.ErrorResponseObj;
import app.wallet.model.TransactionHistoryItem;

/**
 * Receives a TransactionHistoryItem with error, failure and completion callbacks.
 */
public interface StatusListener {
    void onErrorResponse(ErrorResponseObj e);

    void onComplete();

    void onFailure(Throwable t);

    void onResult(TransactionHistoryItem response);

    void onRequestError(ErrorResponseObj response);
}
