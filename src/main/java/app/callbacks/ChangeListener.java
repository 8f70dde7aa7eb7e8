package app.callbacks;

import app.response.ErrorResponseObj;

/**
 * Has no result callback, only error callbacks plus the inherited onFailure.
 */
public interface ChangeListener extends BaseListener {
    void onServiceError(ErrorResponseObj e);

    void onValidationError(ErrorResponseObj response);

    void onErrorResponse(ErrorResponseObj e);

    void onRequestError(ErrorResponseObj response);
}
