/*
 * Handles the OTP screen's buttons. Mode 0 submits the typed code and mode 1 requests a new one,
 * both through the activity's handler. Any other mode goes back.
 */
package app.listeners;

import android.view.View;

import com.garsazo.amamobileapp.activity.OtpActivity;

import app.security.PasswordUtils;

public final class OtpClickListener implements View.OnClickListener {
    public final int mode;
    public final OtpActivity activity;

    public OtpClickListener(OtpActivity otpActivity, int i) {
        this.mode = i;
        this.activity = otpActivity;
    }

    @Override
    public final void onClick(View view) {
        OtpActivity otpActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The input text is turned into a char array and trimmed by PasswordUtils before
                // verifyOtp, so the code reaches the handler as characters, not a String.
                char[] chars = PasswordUtils.trim(PasswordUtils.toCharArray(otpActivity.binding.input.getText()));
                otpActivity.handler.verifyOtp(chars);
                return;
            case 1:
                otpActivity.handler.resendOtp();
                return;
            default:
                int i = OtpActivity.DEFAULT_NONE;
                otpActivity.onBackPressed();
                return;
        }
    }
}
