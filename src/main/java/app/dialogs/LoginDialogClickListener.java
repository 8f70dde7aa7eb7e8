/*
 * Handles the two buttons of a PasswordChangeDialog used during login. One clears the input and
 * closes the dialog. The other reads the typed code and sends a PUK request with it. The dialog's
 * callback must be a LoginRequestCallback. Its activity, user name and password are handed to
 * requestPuk, together with a RequestHolder that carries them and the code. A LoadingDialog stored
 * on the activity shows progress while the request starts.
 */
package app.dialogs;

import android.text.TextUtils;
import android.view.View;

import app.api.ApiException;

import app.binding.SummaryRowBinding;
import app.dispatch2.TaskHandler;
import app.listeners.LoginRequestCallback;
import app.progress.ProgressHandler;
import app.rules.AppUtils;
import app.security.PasswordUtils;
import app.util.RequestHolder;

import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

public final class LoginDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final PasswordChangeDialog dialog;

    public LoginDialogClickListener(PasswordChangeDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PasswordChangeDialog dialog = this.dialog;
        switch (mode) {
            case 0:
                ((SummaryRowBinding)dialog.binding).inputField.setText(null);
                dialog.dismiss();
                LoginRequestCallback callback = (LoginRequestCallback) dialog.callback;
                callback.getClass();
                break;
            default:
                // The code stays a char[] and is passed as-is to setCode, requestPuk and the
                // RequestHolder.
                char[] code = PasswordUtils.toCharArray(((SummaryRowBinding)dialog.binding).inputField.getText());
                // A null or empty code sets an error and refocuses the field without dismissing
                // the dialog or starting a request.
                if (AppUtils.isNullOrEmpty(code)) {
                    ((SummaryRowBinding)dialog.binding).inputField.setError(dialog.getContext().getString(2131952008));
                    ((SummaryRowBinding)dialog.binding).inputField.requestFocus();
                } else {
                    LoginRequestCallback loginCallback = (LoginRequestCallback) dialog.callback;

                    LoginActivity activity = loginCallback.activity;
                    // The activity's inputDialog is closed before the request starts.
                    activity.inputDialog.dismiss();
                    ProgressHandler handlerDto = new ProgressHandler();
                    AppUtils.fillDeviceInfo(activity, handlerDto);

                    handlerDto.setCode(code);
                    String userName = loginCallback.userName;
                    char[] password = loginCallback.password;

                    ProgressHandler dto = new ProgressHandler();
                    AppUtils.fillDeviceInfo(activity, dto);
                    // Stored on the activity; it is dismissed here only on ApiException, otherwise
                    // it is still showing when this method returns.
                    activity.progressDialog = LoadingDialog.show(activity, "", activity.getString(2131952525));
                    try {
                        // The base URL is read from the BASE_URL preference on every click.
                        TaskHandler baseRequest = TaskHandler.getInstance(SharedPreferencesUtil.getPref(activity, "BASE_URL"));
                        baseRequest.requestPuk(userName, code, new RequestHolder(activity, dto, userName, code, password, 2));
                    }
                    catch (ApiException e) {
                        activity.progressDialog.dismiss();
                        // The exception's own message is shown when it has one, otherwise a
                        // generic string.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            AppUtils.showToast(1, activity, e.getMessage());
                        } else {
                            AppUtils.showToast(1, activity, activity.getString(2131952016));
                        }
                    }
                }
                break;
        }
    }
}
