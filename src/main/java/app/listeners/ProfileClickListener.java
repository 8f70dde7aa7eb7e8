/*
 * Handles clicks on the profile screen, with type choosing the action. Type 0 opens the personal
 * details dialog, type 1 opens the password change dialog, and type 3 asks before logging out.
 * Type 2 goes back, and the default opens the attachment editing screen.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.callback.ResultRouter;
import app.dialogs.PasswordChangeDialog;
import app.dialogs.PersonalDetailsDialog;
import app.items.DialogCancelListener;
import app.items.DialogClickHandler;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.EditProfileAttachmentDialogActivity;
import com.garsazo.amamobileapp.activity.ProfileActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int type;

    public ProfileClickListener(ProfileActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        int i = this.type;
        switch (i) {
            case 0:
                Dialog dialog = profileActivity.profileMapper;
                // A new details dialog is made only when none exists or the stored one is not
                // showing, so repeated taps do not stack dialogs.
                if (dialog == null || !dialog.isShowing()) {
                    PersonalDetailsDialog profileMapper = new PersonalDetailsDialog(profileActivity);
                    profileActivity.profileMapper = profileMapper;
                    // Results from the details dialog go to a ResultRouter of type 15 that targets
                    // the activity.
                    profileMapper.resultRouter = new ResultRouter(15, profileActivity);
                    profileMapper.show();
                }
                return;
            case 1:
                int i2 = ProfileActivity.NO_FLAG;
                // The dialog is kept on the activity as profileHelper, which ProfileKeyCallback
                // uses to dismiss it when a request fails.
                profileActivity.profileHelper = new PasswordChangeDialog(profileActivity, 0);
                profileActivity.profileHelper.show();
                // The callback is set after show() and before the user can submit, and it receives
                // the current and new passwords.
                profileActivity.profileHelper.callback = new ProfileKeyCallback(profileActivity);
                return;
            case 2:
                int i3 = ProfileActivity.NO_FLAG;
                profileActivity.onBackPressed();
                return;
            case 3:
                int i4 = ProfileActivity.NO_FLAG;
                AlertDialog.Builder builder = new AlertDialog.Builder(profileActivity);
                builder.setTitle(2131951699);
                builder.setMessage(profileActivity.getString(R.string.logout_confirm));
                // Confirming runs a DialogClickHandler of type 8 on the activity. Cancelling uses
                // a DialogCancelListener of type 2.
                builder.setPositiveButton(profileActivity.getResources().getString(R.string.logout), new DialogClickHandler(8, profileActivity));
                builder.setNegativeButton(profileActivity.getString(R.string.cancel), new DialogCancelListener(2));
                builder.create().show();
                return;
            default:
                int i5 = ProfileActivity.NO_FLAG;
                Intent intent = new Intent(profileActivity, EditProfileAttachmentDialogActivity.class);
                profileActivity.startActivity(intent);
                return;
        }
    }
}
