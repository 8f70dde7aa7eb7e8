/*
 * After a successful biometric prompt, logs in again by sending the stored refresh token together
 * with the activity's authRequest. The registration id, language and login name are filled in on
 * authRequest just before the call. A loading dialog is shown first, and the result goes to
 * LoginCallbacks in mode 1. A thrown ApiException closes that dialog and shows the message. Errors
 * reported by the prompt itself cause no visible action here.
 */
package app.listeners;

import androidx.biometric.BiometricPrompt;
import app.api.ApiException;
import app.config.AppConfig;
import app.dialogs.LoadingDialog;
import app.dispatch2.TaskHandler;
import app.rules.AppUtils;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.Objects;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class LoginBiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final LoginActivity activity;

    public LoginBiometricCallback(LoginActivity a) {
        activity = a;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence s) {
        Objects.toString(s);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        final int loginPendingFlag = LoginActivity.DEFAULT_FLAG;
        final LoginActivity obj = activity;
        // Does nothing once the activity is finishing, so no dialog is attached to a closing
        // window.
        if (!obj.isFinishing()) {
            obj.progressDialog = LoadingDialog.show(obj, "", obj.getString(R.string.txt_loading));
            SharedPreferencesUtil.cachedBitmap = null;
            obj.authRequest.setRegId(SharedPreferencesUtil.getFirebaseToken(obj, "X"));
            obj.authRequest.setLang(AppConfig.language);
            obj.authRequest.setLoginName(AppUtils.getLastLoginName(obj));
            if (obj.validateConnection()) {
                try {
                    String storedToken = null;
                    // The TaskHandler instance is obtained with the BASE_URL value stored in
                    // preferences.
                    TaskHandler provider = TaskHandler
                            .getInstance(SharedPreferencesUtil.getPref(obj, "BASE_URL"));
                    // A failure opening the encrypted preferences is swallowed, so refreshToken is
                    // then called with a null token.
                    try {
                        storedToken = SharedPreferencesSecuredUtil.getSecuredInstance(obj).securedPrefs.getString("REFRESH_TOKEN", null);
                    } catch (GeneralSecurityException | IOException ignored) {
                    }
                    final String refreshToken = storedToken;
                    LoginCallbacks callback = new LoginCallbacks(obj, 1);
                    provider.refreshToken(refreshToken, obj.authRequest, callback);
                } catch (ApiException e) {
                    // The loading dialog opened above is dismissed before the error dialog
                    // appears.
                    obj.progressDialog.dismiss();
                    AppUtils.showLinkifiedDialog(obj,
                            obj.getString(R.string.error_title),
                            e.getMessage());
                }
            }
        }
    }
}
