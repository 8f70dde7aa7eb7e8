/*
 * Handles the forgot-password screen's buttons. Action 0 checks the identifier and password and
 * requests a PUK from the server; any other action goes back. Both fields are checked before
 * deciding, so both can show errors at once, with the password field taking focus last. On an
 * ApiException the password characters are wiped, the loading dialog closes and the error appears
 * in a snackbar.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ForgotPasswordActivity;

import app.dialogs.LoadingDialog;
import app.dispatch2.TaskHandler;
import app.rules.AppUtils;
import app.security.PasswordUtils;
import app.api.ApiException;
import app.ui.snackbar.SnackbarBuilder;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;
    public final int action;

    public ForgotPasswordClickListener(ForgotPasswordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            default:
                activity.onBackPressed();
                break;
            case 0:
                String identifier = ((EditText) activity.binding.pane1).getText().toString();

                // When featureEnabled is set, digits are normalized before the emptiness check, so
                // the normalized form is both the one checked and the one sent.
                if(activity.featureEnabled) identifier = AppUtils.normalizeDigits(identifier);

                Editable password = ((EditText) activity.binding.pane2).getText();
                // The password is kept as a char array, which the failure path below wipes with
                // clearChars.
                char[] passwordChars = PasswordUtils.toCharArray(password);

                boolean cancel = false;

                if (TextUtils.isEmpty(identifier)) {
                    ((EditText) activity.binding.pane1).setError(activity.getString(R.string.error_field_required));
                    ((EditText) activity.binding.pane1).requestFocus();
                    cancel = true;
                }

                if (passwordChars.length == 0) {
                    ((EditText) activity.binding.pane2).setError(activity.getString(R.string.error_field_required));
                    ((EditText) activity.binding.pane2).requestFocus();
                    cancel = true;
                }

                if (!cancel) {
                    // resetHelper holds the loading dialog so the catch block below can dismiss
                    // it.
                    activity.resetHelper = LoadingDialog.show(activity, "", activity.getString(R.string.processing));

                    try {
                        activity.apiService.requestPuk(identifier, passwordChars,
                                new TaskHandler(
                                        activity,
                                        identifier,
                                        passwordChars,
                                        29,
                                        false));
                    } catch (ApiException ex) {
                        PasswordUtils.clearChars(passwordChars);

                        activity.resetHelper.dismiss();

                        // Falls back to the unspecified_error string when the exception's message
                        // is null or empty.
                        String errorMessage = !TextUtils.isEmpty(ex.getMessage()) ?
                                ex.getMessage() :
                                activity.getString(R.string.unspecified_error);

                        SnackbarBuilder.make((TextView) activity.binding.pane3, errorMessage).show();
                    }
                }
        }
    }
}
