package app.callbacks;

import app.response.ErrorResponseObj;

/**
 * Has onSuccess for a changed password, error callbacks, and the inherited onFailure.
 */
public interface ChangeListener extends BaseListener {
    void onServiceError(ErrorResponseObj e);

    void onValidationError(ErrorResponseObj response);

    void onErrorResponse(ErrorResponseObj e);

    void onRequestError(ErrorResponseObj response);

    /** The password was changed. */
    void onSuccess(ErrorResponseObj response);

    /** The error codes of a refused change, as MultiHandler tells them apart. */
    default void onInvalidToken(ErrorResponseObj e) {
        onError(e);
    }

    default void onUnauthorized(ErrorResponseObj e) {
        onServiceError(e);
    }

    default void onInvalidPattern(ErrorResponseObj e) {
        onValidationError(e);
    }

    default void onBusinessError(ErrorResponseObj e) {
        onErrorResponse(e);
    }
}
