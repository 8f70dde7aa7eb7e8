/*
 * Handles the two buttons of the password form in PasswordChangeDialog. Index 0 empties the old,
 * new and confirm fields and dismisses the dialog. Any other index reads the three fields as char
 * arrays and checks them one after another, marking each failing field with an error and focus.
 * Only when every check passes does it put the dialog into its loading state and pass the old and
 * new passwords to the CharArrays callback.
 */
package app.dialogs;

import codes.CharArrays;

import app.binding.ProgressFormBinding;
import app.model.Profile;
import app.rules.AppUtils;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import app.security.PasswordUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.nio.CharBuffer;
import java.util.Arrays;
import java.util.regex.Pattern;

public final class PasswordDialogClickListener implements View.OnClickListener {
    public final int index;
    public final PasswordChangeDialog dialog;

    public PasswordDialogClickListener(PasswordChangeDialog dialog, int i) {
        index = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                // The fields are cleared before dismiss, so reopening the same dialog instance
                // starts with empty inputs.
                PasswordChangeDialog passwordchangedialog = dialog;
                ((EditText) ((ProgressFormBinding) passwordchangedialog.binding).messageLabel).setText("");
                ((EditText) ((ProgressFormBinding) passwordchangedialog.binding).container).setText("");
                ((ProgressFormBinding) passwordchangedialog.binding).input.setText("");
                passwordchangedialog.dismiss();
                ((CharArrays) passwordchangedialog.callback).getClass();
                return;
            }
            default: {
                PasswordChangeDialog passwordchangedialog = dialog;
                // The text is taken as char arrays through PasswordUtils, not as Strings. The
                // arrays handed to onPasswordChange are these same arrays.
                char[] oldPassword = PasswordUtils.toCharArray(((EditText) ((ProgressFormBinding) passwordchangedialog.binding).messageLabel).getText());
                char[] newPassword = PasswordUtils.toCharArray(((EditText) ((ProgressFormBinding) passwordchangedialog.binding).container).getText());
                char[] confirmPassword = PasswordUtils.toCharArray(((ProgressFormBinding) passwordchangedialog.binding).input.getText());
                // invalid starts at 0 only when the old password is present. Each later failing
                // check sets it to 1, and no check resets it.
                int invalid;
                if (AppUtils.isNullOrEmpty(oldPassword))
                {
                    ((EditText) ((ProgressFormBinding) passwordchangedialog.binding).messageLabel).setError(passwordchangedialog.getContext().getString(2131952008));
                    ((EditText) ((ProgressFormBinding) passwordchangedialog.binding).messageLabel).requestFocus();
                    invalid = 1;
                } else
                {
                    invalid = 0;
                }
                // The checks run in the order old, new, pattern, confirm, match. Each failing
                // check calls requestFocus, so focus ends on the last failing field while every
                // failing field keeps its error.
                if (AppUtils.isNullOrEmpty(newPassword))
                {
                    ((EditText) ((ProgressFormBinding) passwordchangedialog.binding).container).setError(passwordchangedialog.getContext().getString(2131952008));
                    ((EditText) ((ProgressFormBinding) passwordchangedialog.binding).container).requestFocus();
                    invalid = 1;
                }
                Profile profile = SharedPreferencesUtil.getProfile(passwordchangedialog.getContext());
                boolean flag;
                // The pattern applies only when a profile exists and its pattern is non-empty;
                // otherwise every new password passes. Pattern.matches needs the whole value to
                // match, so the pattern [0-9]{4} accepts 1234 but not 12345.
                if (profile != null && !TextUtils.isEmpty(profile.getPasswordPattern()))
                {
                    CharBuffer charbuffer = CharBuffer.wrap(newPassword);
                    flag = Pattern.matches(profile.getPasswordPattern(), charbuffer);
                } else
                {
                    flag = true;
                }
                // setError on container replaces any earlier error, so a new password that is both
                // empty and rejected by the pattern shows only the pattern message.
                if (!flag)
                {
                    ((EditText) ((ProgressFormBinding) passwordchangedialog.binding).container).setError(passwordchangedialog.getContext().getString(2131952422));
                    ((EditText) ((ProgressFormBinding) passwordchangedialog.binding).container).requestFocus();
                    invalid = 1;
                }
                if (AppUtils.isNullOrEmpty(confirmPassword))
                {
                    ((ProgressFormBinding) passwordchangedialog.binding).input.setError(passwordchangedialog.getContext().getString(2131952008));
                    ((ProgressFormBinding) passwordchangedialog.binding).input.requestFocus();
                    invalid = 1;
                }
                // The mismatch check runs only when both new and confirm are non-empty, so an
                // empty confirm shows the empty-field error instead. Arrays.equals compares length
                // and content, so abc against abd fails.
                if (!AppUtils.isNullOrEmpty(newPassword) && !AppUtils.isNullOrEmpty(confirmPassword) && !Arrays.equals(newPassword, confirmPassword))
                {
                    ((ProgressFormBinding) passwordchangedialog.binding).input.setError(passwordchangedialog.getContext().getString(2131951844));
                    ((ProgressFormBinding) passwordchangedialog.binding).input.requestFocus();
                    invalid = 1;
                }
                // setLoading(true) hides the form before the callback runs. The callback gets the
                // old and new arrays but not the confirmation.
                if (invalid == 0)
                {
                    passwordchangedialog.setLoading(true);
                    ((CharArrays) passwordchangedialog.callback).onPasswordChange(oldPassword, newPassword);
                }
                return;
            }
        }
    }
}
