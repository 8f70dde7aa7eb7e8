package callbacks;

import app.callbacks.FailureListener;
import app.model.Profile;
import app.response.ErrorResponseObj;

/**
 * Told how a login request ended: the user's profile, one of the refusals the login screen tells
 * apart; onFailure when no answer came.
 */
public interface LoginCallback extends FailureListener {
    void onLoginSuccess(Profile profile);

    void onLoginFailure(ErrorResponseObj error);

    void onRegistrationError(ErrorResponseObj error);

    void onLogoutError(ErrorResponseObj error);

    void onTransferFailure(ErrorResponseObj error);

    void onAuthError(ErrorResponseObj error);
}
