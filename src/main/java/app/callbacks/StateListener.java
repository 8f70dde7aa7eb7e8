/*
 * Delivers a Profile result and keeps validation, request, service and login errors apart, beyond
 * BaseListener's callbacks.
 */
package app.callbacks;

import app.model.Profile;
import app.response.ErrorResponseObj;

public interface StateListener extends BaseListener {
    void onResult(Profile response);

    void onValidationError(ErrorResponseObj response);

    void onRequestError(ErrorResponseObj e);

    void onServiceError(ErrorResponseObj e);

    void onLoginError(ErrorResponseObj e);
}
