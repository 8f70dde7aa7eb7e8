package app.callbacks;

import app.response.ErrorResponseObj;
import app.transfer.TransferDetails;

/**
 * Receives TransferDetails and adds two error callbacks to BaseListener's.
 */
public interface EventListener extends BaseListener {
    void onResult(TransferDetails response);

    void onErrorResponse(ErrorResponseObj e);

    void onRequestError(ErrorResponseObj e);
}
