package callbacks;

import app.response.ErrorResponseObj;

/**
 * Told how a password change from the profile screen ended: each refusal the screen tells apart,
 * or no answer at all.
 */
public interface ProfileCallback {
    void onBiometricLoginError(ErrorResponseObj error);

    void onProfileLoadFailed(ErrorResponseObj error);

    void onProfileUpdateError(ErrorResponseObj error);

    void onProfileWarning(ErrorResponseObj error);

    void onAuthError(ErrorResponseObj error);

    void onErrorOccurred(Throwable th);
}
