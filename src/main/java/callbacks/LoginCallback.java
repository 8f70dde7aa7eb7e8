package callbacks;

import app.model.Profile;
import app.response.ErrorResponseObj;

/**
 * Told how a login request ended: the user's profile, one of the refusals the login screen tells
 * apart, or no answer at all.
 */
public interface LoginCallback {
    void onLoginSuccess(Profile profile);

    void onLoginFailure(ErrorResponseObj error);

    void onRegistrationError(ErrorResponseObj error);

    void onLogoutError(ErrorResponseObj error);

    void onTransferFailure(ErrorResponseObj error);

    void onAuthError(ErrorResponseObj error);

    void onErrorOccurred(Throwable th);
}
