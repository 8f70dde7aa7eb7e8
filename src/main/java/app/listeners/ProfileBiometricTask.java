/*
 * Shows a busy TransactionPasswordDialog and then either starts keystore authentication in the
 * profile activity or, on devices below API level 23, closes the dialog and hides the biometric
 * switch.
 */
package app.listeners;

import android.os.Build;

import app.dialogs.TransactionPasswordDialog;
import app.dispatch2.ViewFinder;

import com.garsazo.amamobileapp.activity.ProfileActivity;

public final class ProfileBiometricTask extends ViewFinder {
    public final ProfileActivity activity;
    public final String username;
    public final char[] password;

    public ProfileBiometricTask(ProfileActivity activity, String username, char[] password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override // app.dispatch2.ViewFinder
    public final void execute() {
        ProfileActivity profileActivity = this.activity;
        TransactionPasswordDialog transactionPasswordDialog = new TransactionPasswordDialog(profileActivity, false);
        transactionPasswordDialog.show();
        transactionPasswordDialog.showProgress(true);
        int i = ProfileActivity.NO_FLAG;
        if (Build.VERSION.SDK_INT < 23) {
            transactionPasswordDialog.dismiss();
            profileActivity.hideBiometricSwitch();
        } else {
            // The dialog is passed along so the authentication flow can close it when it finishes.
            profileActivity.authenticateWithKeystore(transactionPasswordDialog, this.username, this.password);
        }
    }
}
