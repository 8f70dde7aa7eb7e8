package callbacks;

import app.callbacks.FailureListener;
import app.response.OtpResponseObj;
import app.response.ErrorResponseObj;

/**
 * Told how a one-time code request of the OTP screen ended: a new code was sent, the request was
 * refused, the session must log in again; onFailure when no answer came.
 */
public interface SessionCallback extends FailureListener {
    void onOtpSuccess(OtpResponseObj response);

    void onOtpError(ErrorResponseObj error);

    void onRequestFailure(ErrorResponseObj error);

    void navigateToLogin();
}
