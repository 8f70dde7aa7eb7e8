/*
 * Collects the callbacks LoginActivity registers for its login steps: saving the profile, loading
 * notifications, reporting errors, handling the forgotten-password result and the security
 * provider check. Each ErrorResponseObj or Throwable callback first dismisses the activity's
 * progressDialog, then shows a dialog or toast, or logs out. mode is read only in onError. A
 * profile result calls LoginActivity.fetchUserData, while the notification list result and two
 * error paths call openMainScreen.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.SelectableEditText;

import app.callbacks.FailureListener;
import app.callbacks.ListListener;
import app.callbacks.StateListener;
import app.model.Profile;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import com.google.android.gms.security.ProviderInstaller;
import codes.CharArrays;
import ralriro.com.walletkit.model.obj.QrCode;
import u2.e_2;
import u2.i_2;

import java.util.List;

public final class LoginCallbacks implements ListListener, StateListener, FailureListener, ActivityResultCallback, ProviderInstaller.ProviderInstallListener {
    public final int mode;
    /**
     * The activity whose progressDialog, binding and static helpers the callbacks use.
     */
    public final LoginActivity activity;

    public LoginCallbacks(LoginActivity loginActivity, int mode) {
        this.mode = mode;
        this.activity = loginActivity;
    }

    @Override
    public void onResult(Profile profile) {
        LoginActivity loginActivity = this.activity;
        // The profile is stored twice, through CharArrays.storeProfile and
        // SharedPreferencesUtil.setProfile, and BIOMETRIC_LOGGED is set to "Y" before the
        // follow-up fetch.
        CharArrays.storeProfile(loginActivity, profile);
        SharedPreferencesUtil.setProfile(loginActivity, profile);
        SharedPreferencesUtil.putPref(loginActivity, "BIOMETRIC_LOGGED", "Y");
        // Only the first QR code is examined; an image is generated only when the profile is a
        // static-QR one and that code's text is non-empty, and a null or empty list skips the
        // step.
        if (profile.getParams().getQrCodes() != null && !profile.getParams().getQrCodes().isEmpty()) {
            String qrCodeText = ((QrCode) profile.getParams().getQrCodes().get(0)).getQrcodetext();
            if (profile.isStaticqrcode() && !TextUtils.isEmpty(qrCodeText)) {
                AppUtils.generateQrCode(loginActivity, qrCodeText);
            }
        }
        LoginActivity.fetchUserData(loginActivity);
    }

    @Override
    public void onRequestError(ErrorResponseObj errorResponseObj) {
        LoginActivity loginActivity = this.activity;
        loginActivity.progressDialog.dismiss();
        // The error text is converted from HTML before display, and biometric login is cleared
        // after the dialog is shown; this path passes LoginDelayedAction mode 0, while
        // onServiceError passes mode 1.
        AppUtils.showDialog(loginActivity, loginActivity.getString(2131952393), new LoginDelayedAction(this, 0), false, new String[]{AppUtils.fromHtml(errorResponseObj.getErrorDescription())});
        LoginActivity.clearBiometricLogin(loginActivity);
    }

    @Override
    public void onLoginError(ErrorResponseObj errorResponseObj) {
        LoginActivity loginActivity = this.activity;
        loginActivity.progressDialog.dismiss();
        // Unlike onRequestError, this shows the raw description in a linkified dialog and leaves
        // biometric login untouched.
        AppUtils.showLinkifiedDialog(loginActivity, loginActivity.getString(2131952004), new String[]{errorResponseObj.getErrorDescription()});
    }

    @Override
    public void onFailure(Throwable throwable) {
        String.valueOf(throwable);
        LoginActivity loginActivity = this.activity;
        loginActivity.progressDialog.dismiss();
        AppUtils.showError(loginActivity, throwable);
    }

    @Override
    public final void onErrorResponse(ErrorResponseObj errorResponseObj) {
        LoginActivity loginActivity = this.activity;
        loginActivity.progressDialog.dismiss();
        // A failed request here still moves on to the main screen after the toast with the error
        // description.
        AppUtils.showToast(1, loginActivity, errorResponseObj.getErrorDescription());
        LoginActivity.openMainScreen(loginActivity);
    }

    @Override
    public final void onRequestFailure(Throwable throwable) {
        LoginActivity loginActivity = this.activity;
        loginActivity.progressDialog.dismiss();
        // Same as onErrorResponse, but the message is derived from the Throwable.
        AppUtils.showToast(1, loginActivity, AppUtils.getErrorMessage(loginActivity, throwable));
        LoginActivity.openMainScreen(loginActivity);
    }

    @Override
    public void onServiceError(ErrorResponseObj errorResponseObj) {
        LoginActivity loginActivity = this.activity;
        loginActivity.progressDialog.dismiss();
        AppUtils.showDialog(loginActivity, loginActivity.getString(2131952393), new LoginDelayedAction(this, 1), false, new String[]{AppUtils.fromHtml(errorResponseObj.getErrorDescription())});
        LoginActivity.clearBiometricLogin(loginActivity);
    }

    @Override
    public final void onError(ErrorResponseObj errorResponseObj) {
        // Both modes end the same way: the progress dialog is dismissed and logoutUser is called
        // with true.
        int mode = this.mode;
        LoginActivity loginActivity = this.activity;
        switch (mode) {
            case 0:
                loginActivity.progressDialog.dismiss();
                AppUtils.logoutUser(loginActivity, true);
                break;
            default:
                loginActivity.progressDialog.dismiss();
                loginActivity.getString(2131952688);
                AppUtils.logoutUser(loginActivity, true);
                break;
        }
    }

    /**
     * Same dialog as onLoginError, but the description is converted from HTML first.
     */
    public void onHtmlError(ErrorResponseObj errorResponseObj) {
        LoginActivity loginActivity = this.activity;
        loginActivity.progressDialog.dismiss();
        String[] messages = new String[1];
        String description = errorResponseObj.getErrorDescription();
        String title = loginActivity.getString(2131952004);
        messages[0] = AppUtils.fromHtml(description);
        AppUtils.showLinkifiedDialog(loginActivity, title, messages);
    }

    @Override
    public void onResult(List list) {
        LoginActivity loginActivity = this.activity;
        loginActivity.progressDialog.dismiss();
        // The unread count is stored as a decimal string under UNREAD_NOTIFICATIONS; 3 unread
        // items store "3".
        SharedPreferencesUtil.putPref(loginActivity, "UNREAD_NOTIFICATIONS", String.valueOf(AppUtils.countUnread(list)));
        LoginActivity.openMainScreen(loginActivity);
    }

    @Override
    public final void onActivityResult(Object obj) {
        Intent data;
        String string;
        char[] charArray;
        ActivityResult result = (ActivityResult) obj;
        data = result.getData();
        // Only RESULT_OK (-1) with a data intent that has extras is handled; any other outcome
        // leaves the login screen unchanged.
        int resultCode = result.getResultCode();
        LoginActivity loginActivity;
        // Returning from the forgotten-password flow: log in with the received credentials
        if (resultCode == -1 && result.getData() != null) {
            if (data != null
                    && data.getExtras() != null) {
                string = data.getExtras().getString("FORGOT_PASSWORD_LOGIN");
                // The PUK arrives as a char array and goes to performLogin as is; the login name
                // is also written into the login field before the login starts.
                charArray = data.getExtras().getCharArray("FORGOT_PASSWORD_PUK");
                loginActivity = this.activity;
                ((SelectableEditText) loginActivity.binding.loginInput).setText(string);
                loginActivity.performLogin(string, charArray);  
            }
        }
    }

    @Override
    public void onValidationError(ErrorResponseObj errorResponseObj) {
        LoginActivity loginActivity = this.activity;
        loginActivity.progressDialog.dismiss();
        AppUtils.showLinkifiedDialog(loginActivity, loginActivity.getString(2131952004), new String[]{errorResponseObj.getErrorDescription()});
        // After a validation error, biometric login is cleared and then the device id stored for
        // the LAST_LOGIN user is removed.
        LoginActivity.clearBiometricLogin(loginActivity);
        AppUtils.removeDeviceId(loginActivity, SharedPreferencesUtil.getPref(loginActivity, "LAST_LOGIN"));
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        LoginActivity loginActivity = this.activity;
        // Nothing is shown when the boolean resource is true; otherwise only the listed codes get
        // a dialog, with a CancelListener in mode 0 bound to this object, and other codes are
        // ignored.
        if (!loginActivity.getResources().getBoolean(2131034116)) {
            e_2 availability = e_2.d;
            int versionCode = i_2.e;
            // Error codes for which a resolution dialog is shown
            if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9) {
                availability.c(loginActivity, errorCode, 1, new CancelListener(0, this));
            }
        }
    }

    @Override
    public void onProviderInstalled() {
    }
}
