/*
 * Receives a parsed OTP response through its single callback.
 */
package app.callbacks;

import app.response.OtpResponseObj;

public interface ConfigListener {
    void onOtpResponse(OtpResponseObj response);
}
