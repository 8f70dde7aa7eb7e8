/*
 * Runs one of three actions for TransactionPasswordDialog, chosen by the mode fixed at
 * construction. The dialog wires mode 0 to its subtitle label, 1 to its detail view and 2 to its
 * footer. Submitting stores the password and usingSavedPassword on the dialog before handing the
 * password to its listener.
 */
package app.dialogs;

import android.os.Build;

import app.rules.AppUtils;
import app.security.PasswordUtils;

public final class TransactionDialogRunnable implements Runnable {
    public final int mode;
    public final TransactionPasswordDialog dialog;

    public TransactionDialogRunnable(TransactionPasswordDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        final TransactionPasswordDialog dialog = this.dialog;
        // 0: cancel, 1: submit the typed password, otherwise: retry biometric unlock
        switch (mode) {
            case 0:
                dialog.binding.input.setText(null);
                dialog.dismiss();
                break;
            case 1:
                dialog.password = PasswordUtils.toCharArray(dialog.binding.input.getText());
                dialog.password = PasswordUtils.trim(dialog.password);
                // The length check runs on the trimmed value, so input that trims to nothing is
                // rejected like an empty field.
                if (dialog.password.length == 0) {
                    dialog.binding.input.setError(dialog.getContext().getString(2131952008));
                    dialog.binding.input.requestFocus();
                } else {
                    dialog.showProgress(true);
                    final com.bumptech.glide.c_2 listener = dialog.listener;
                    if (listener != null) {
                        // False marks a typed password, so a later showPasswordError only flags
                        // the field and keeps the saved login.
                        dialog.usingSavedPassword = false;
                        listener.r(dialog.password);
                    }
                }
                break;
            default:
                // Below API 23 the retry does nothing; from API 23 it needs both biometric use and
                // Play Services.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (dialog.useBiometric && AppUtils.isPlayServicesAvailable(dialog.getContext())) {
                        dialog.authenticateWithBiometric();
                    }
                } else {
                    dialog.getClass();
                }
                break;
        }
    }
}
