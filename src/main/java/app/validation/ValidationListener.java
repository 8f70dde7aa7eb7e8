package app.validation;

import android.widget.EditText;

import app.dialogs.ProfileEditDialog;

/**
 * The address dialog's submit (kind 3): the typed e-mail and phone go into the dialog's address,
 * which is handed to the dialog's listener. Other kinds run as input.ValidationListener does.
 */
public final class ValidationListener implements Runnable {
    public final int kind;
    public final Object target;

    public ValidationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind != 3) {
            new input.ValidationListener(kind, target).run();
            return;
        }
        ProfileEditDialog dialog = (ProfileEditDialog) target;
        dialog.profile.setEmail(((EditText) dialog.binding.button2).getText().toString());
        dialog.profile.setPhoneNumber(((EditText) dialog.binding.button3).getText().toString());
        if (dialog.stringUtils != null) {
            dialog.stringUtils.onItemSelected(dialog.profile);
        }
    }
}
