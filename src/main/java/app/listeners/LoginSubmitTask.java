/*
 * Sends a two-part password verification for the last logged-in user when a PasswordChangeDialog
 * reports its input. The request goes to the TaskHandler for the stored BASE_URL preference, and
 * its result handler is built with the activity and the dialog. If the request cannot be started,
 * the dialog is dismissed and the exception message is shown in a toast.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.google.android.gms.internal.measurement.f1_2;

import app.api.ApiException;
import app.dialogs.BaseDialog;
import app.dialogs.PasswordChangeDialog;
import app.rules.AppUtils;
import codes.CharArrays;
import app.dispatch2.TaskHandler;

public final class LoginSubmitTask extends CharArrays {
    public final LoginActivity activity;
    public final PasswordChangeDialog dialog;

    public LoginSubmitTask(LoginActivity loginActivity, PasswordChangeDialog passwordChangeDialog) {
        super(0);
        this.activity = loginActivity;
        this.dialog = passwordChangeDialog;
    }

    @Override
    public final void onPasswordChange(char[] first, char[] second) {
        BaseDialog baseDialog = this.dialog;
        int defaultFlag = LoginActivity.DEFAULT_FLAG;
        LoginActivity loginActivity = this.activity;
        loginActivity.getClass();
        try {
            // Both char arrays are passed on unchanged, in the order received, together with the
            // last login name.
            TaskHandler.getInstance(SharedPreferencesUtil.getPref(loginActivity, "BASE_URL")).sendVerification(first, second, AppUtils.getLastLoginName(loginActivity), new f1_2(loginActivity, baseDialog, 11, false));
        } catch (ApiException e) {
            // The dialog is closed only on this failure path; a started request leaves it open for
            // the result handler.
            baseDialog.dismiss();
            AppUtils.showToast(1, loginActivity, e.getMessage());
        }
    }
}
