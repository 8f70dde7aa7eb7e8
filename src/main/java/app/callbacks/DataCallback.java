/*
 * Delivers a Payment result, or reports one of three error-response kinds or a thrown failure.
 */
package app.callbacks;

import app.response.ErrorResponseObj;
import payment2.Payment;

public interface DataCallback {
    void onErrorResponse(ErrorResponseObj response);

    void onResult(Payment data);

    void onFailure(Throwable t);

    void onServiceError(ErrorResponseObj e);

    void onRequestError(ErrorResponseObj e);
}
