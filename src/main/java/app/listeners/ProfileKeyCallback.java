/*
 * Receives the current and new passwords from the profile's password change dialog and sends them
 * for verification with the last login name.
 */
package app.listeners;

import app.api.ApiException;
import codes.CharArrays;
import app.dispatch2.DispatchHolder;
import app.rules.AppUtils;

import com.garsazo.amamobileapp.activity.ProfileActivity;

public final class ProfileKeyCallback extends CharArrays {
    public final ProfileActivity activity;

    public ProfileKeyCallback(ProfileActivity activity) {
        // Passes 0 to the CharArrays constructor.
        super(0);
        this.activity = activity;
    }

    @Override
    public final void onPasswordChange(char[] curKey, char[] newKey) {
        ProfileActivity profileActivity = this.activity;
        try {
            // The new key is put into the DispatchHolder with code 13, so the response handler
            // gets it along with this callback.
            profileActivity.apiService.sendVerification(curKey, newKey, AppUtils.getLastLoginName(profileActivity), new DispatchHolder(this, 13, newKey));
        } catch (ApiException e) {
            ProfileActivity profileActivity2 = this.activity;
            profileActivity2.profileHelper.dismiss();
            // If sending fails, the password dialog is closed and the exception message is shown
            // in a toast.
            AppUtils.showToast(1, profileActivity2, e.getMessage());
        }
    }
}
