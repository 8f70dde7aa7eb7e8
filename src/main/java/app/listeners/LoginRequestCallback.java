/*
 * Receives the outcome of a username-and-password login for LoginActivity. On success it stores
 * the profile twice, updates the biometric login state from the remember-me box, may generate a
 * static QR code, and then fetches user data. Every error path dismisses the activity's
 * progressDialog, so that dialog must already be showing before the request starts. Several error
 * paths also clear biometric login.
 */
package app.listeners;

import android.os.Build;
import android.text.TextUtils;
import android.widget.CheckBox;

import app.callbacks.FailureListener;
import app.callbacks.StateListener;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import codes.CharArrays;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import ralriro.com.walletkit.model.obj.QrCode;
import app.model.Profile;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class LoginRequestCallback implements StateListener, FailureListener {
    public final LoginActivity activity;
    public final String userName;
    public final char[] password;

    public LoginRequestCallback(LoginActivity a, String u, char[] p) {
        activity = a;
        userName = u;
        password = p;
    }

    @Override
    public void onResult(Profile profile) {
        final LoginActivity obj = activity;
        CharArrays.storeProfile(obj, profile);
        SharedPreferencesUtil.setProfile(obj, profile);
        // With remember-me on, biometric login is marked with BIOMETRIC_LOGGED = "Y" only on
        // Android 6.0 or later, and only when a non-empty refresh token is already in secure
        // storage. With remember-me off, any biometric login state is cleared.
        if (((CheckBox) obj.binding.rememberMe).isChecked()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String token = null;
                // If secure storage fails to open, token stays null and the flag is simply not
                // set.
                try {
                    token = SharedPreferencesSecuredUtil.getSecuredInstance(obj).securedPrefs.getString("REFRESH_TOKEN", null);
                } catch (GeneralSecurityException | IOException ignored) {
                }
                if (!TextUtils.isEmpty(token)) {
                    SharedPreferencesUtil.putPref(obj, "BIOMETRIC_LOGGED", "Y");
                }
            }
        } else {
            LoginActivity.clearBiometricLogin(obj);
        }
        // Only the first QR entry is used, and only when the profile marks its QR code as static
        // and the text is non-empty; a null or empty list skips this step.
        if (profile.getParams().getQrCodes() != null && !profile.getParams().getQrCodes().isEmpty()) {
            String data = ((QrCode) profile.getParams().getQrCodes().get(0)).getQrcodetext();
            if (profile.isStaticqrcode() && !TextUtils.isEmpty(data)) {
                AppUtils.generateQrCode(obj, data);
            }
        }
        // Runs last, after the profile has been stored in both places.
        LoginActivity.fetchUserData(obj);
    }

    @Override
    public void onRequestError(ErrorResponseObj errorResponse) {
        final LoginActivity obj = activity;
        obj.progressDialog.dismiss();
        // LoginToggleTask in mode 0 is attached to this dialog; the service-error path attaches
        // mode 1 instead.
        AppUtils.showDialog(obj, obj.getString(R.string.login_error),
                new LoginToggleTask(this, 0), false,
                AppUtils.fromHtml(errorResponse.getErrorDescription()));
        LoginActivity.clearBiometricLogin(obj);
    }

    @Override
    public void onLoginError(ErrorResponseObj errorResponse) {
        final LoginActivity obj = activity;
        obj.progressDialog.dismiss();
        final String description = errorResponse.getErrorDescription();
        AppUtils.showLinkifiedDialog(obj, obj.getString(R.string.error_title), description);
    }

    @Override
    public void onFailure(Throwable throwable) {
        final LoginActivity obj = activity;
        obj.progressDialog.dismiss();
        AppUtils.showError(obj, throwable);
    }

    /**
     * Not an override: it matches onLoginError except that the description passes through fromHtml
     * first.
     */
    public void showErrorDialog(ErrorResponseObj errorResponse) {
        final LoginActivity obj = activity;
        obj.progressDialog.dismiss();
        String message = errorResponse.getErrorDescription();
        final LoginActivity context = obj;
        final String title = obj.getString(R.string.error_title);
        final String body = AppUtils.fromHtml(message);
        AppUtils.showLinkifiedDialog(context, title, body);
    }

    @Override
    public void onServiceError(ErrorResponseObj errorResponse) {
        final LoginActivity obj = activity;
        obj.progressDialog.dismiss();
        AppUtils.showDialog(obj, obj.getString(R.string.login_error),
                new LoginToggleTask(this, 1), false,
                AppUtils.fromHtml(errorResponse.getErrorDescription()));
        LoginActivity.clearBiometricLogin(obj);
    }

    @Override
    public void onError(ErrorResponseObj errorResponse) {
        final LoginActivity obj = activity;
        obj.progressDialog.dismiss();
        obj.getString(R.string.account_locked);
        // This path logs the user out instead of showing an error dialog.
        AppUtils.logoutUser(obj, true);
    }

    @Override
    public void onValidationError(ErrorResponseObj errorResponse) {
        final LoginActivity obj = activity;
        obj.progressDialog.dismiss();
        final LoginActivity obj1 = obj;
        final String title = obj.getString(R.string.error_title);
        final String description = errorResponse.getErrorDescription();
        AppUtils.showLinkifiedDialog(obj1, title, description);
        LoginActivity.clearBiometricLogin(obj);
        // Besides clearing biometric login, removes the device id kept for the name stored in the
        // LAST_LOGIN preference.
        AppUtils.removeDeviceId(obj, SharedPreferencesUtil.getPref(obj, "LAST_LOGIN"));
    }
}
