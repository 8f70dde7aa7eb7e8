/*
 * Adds completion and two error-response callbacks to the failure callback and ConfigListener's
 * OTP response.
 */
package app.callbacks;

import app.response.ErrorResponseObj;

public interface ResponseListener extends FailureListener, ConfigListener {
    void onErrorResponse(ErrorResponseObj e);

    void onComplete();

    void onRequestError(ErrorResponseObj e);
}
