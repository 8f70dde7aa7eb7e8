package callbacks;

import app.callbacks.FailureListener;
import app.response.ErrorResponseObj;

/**
 * Told how a password change from the profile screen ended: each refusal the screen tells apart,
 * and onFailure when no answer came.
 */
public interface ProfileCallback extends FailureListener {
    void onBiometricLoginError(ErrorResponseObj error);

    void onProfileLoadFailed(ErrorResponseObj error);

    void onProfileUpdateError(ErrorResponseObj error);

    void onProfileWarning(ErrorResponseObj error);

    void onAuthError(ErrorResponseObj error);
}
