package otp;

import android.os.Bundle;

import app.config.AppConfig;
import app.dispatch2.TaskDispatcher;
import app.progress.ProgressHandler;
import app.response.OtpResponseObj;
import app.rules.AppUtils;
import app.util.secure.SecureChars;

import com.garsazo.amamobileapp.activity.OtpActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

/**
 * Confirms a login from a new device with the code sent for it: the code goes to reqdeviceid with
 * this device's details, and the device id that comes back is kept for the user. A new code is
 * asked for by checking the PUK again. The login's user name, PUK and old password come in the
 * screen's extras.
 */
public final class DeviceChangeHandler extends OtpHandler {
    public final String username;
    public final char[] puk;
    public final char[] oldPassword;

    public DeviceChangeHandler(OtpActivity activity, OtpResponseObj otp, Bundle extras) {
        super(activity, otp);
        this.username = extras.getString("USERNAME");
        this.puk = extras.getCharArray("PUK");
        this.oldPassword = extras.getCharArray("OLD_PASSWORD");
    }

    @Override
    public void verifyOtp(char[] code) {
        ProgressHandler request = new ProgressHandler();
        AppUtils.fillDeviceInfo(activity, request);
        request.setRegId(SharedPreferencesUtil.getFirebaseToken(activity, "X"));
        request.setPassword(code);
        request.setLang(AppConfig.language);
        send((api, dialog) -> api.changePuk(request, new TaskDispatcher(this, 23, dialog)));
    }

    @Override
    public void resendOtp() {
        checkPuk(username, puk);
    }

    @Override
    public void cancel() {
        SecureChars.wipe(puk);
        SecureChars.wipe(oldPassword);
    }
}
