package otp;

import app.dispatch2.MultiCallback;
import app.response.OtpResponseObj;
import app.util.secure.SecureChars;

import com.garsazo.amamobileapp.activity.OtpActivity;

/**
 * Confirms a password recovery with the code sent for it: the user name and the code go to
 * recoverpassword, and on success the screen hands the user name and PUK back to the forgotten
 * password screen. A new code is asked for by checking the PUK again.
 */
public final class RecoverPasswordHandler extends OtpHandler {
    public String username;
    public char[] puk;

    public RecoverPasswordHandler(OtpActivity activity, OtpResponseObj otp) {
        super(activity, otp);
    }

    @Override
    public void verifyOtp(char[] code) {
        send((api, dialog) -> api.resetPassword(username, code, new MultiCallback(this, 18, dialog)));
    }

    @Override
    public void resendOtp() {
        checkPuk(username, puk);
    }

    @Override
    public void cancel() {
        SecureChars.wipe(puk);
    }
}
