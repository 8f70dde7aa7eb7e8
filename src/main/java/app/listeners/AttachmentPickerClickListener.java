/*
 * Handles a click in the attachment-source dialog by closing the dialog and then either starting
 * the activity's camera capture or opening the system image gallery. The mode given at
 * construction picks the branch: 0 goes to the camera and any other value goes to the gallery.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import app.rules.AppUtils;
import com.garsazo.amamobileapp.activity.EditProfileAttachmentDialogActivity;

public final class AttachmentPickerClickListener implements View.OnClickListener {
    public final int mode;
    public final EditProfileAttachmentDialogActivity activity;
    public final AlertDialog dialog;

    public AttachmentPickerClickListener(EditProfileAttachmentDialogActivity editProfileAttachmentDialogActivity, AlertDialog alertDialog, int i) {
        this.mode = i;
        this.activity = editProfileAttachmentDialogActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = EditProfileAttachmentDialogActivity.DEFAULT_VALUE;
                // The dialog is closed first, so the camera flow starts with nothing left on
                // screen from the picker.
                AppUtils.dismissSafely(this.dialog);
                this.activity.dispatchCameraIntent();
                return;
            default:
                int i2 = EditProfileAttachmentDialogActivity.DEFAULT_VALUE;
                AppUtils.dismissSafely(this.dialog);
                try {
                    // ACTION_PICK on the external images content URI asks a gallery app for one
                    // image. The result returns to the activity under request code 1200. If no app
                    // accepts the intent, the exception is caught and the click ends with nothing
                    // opened.
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    EditProfileAttachmentDialogActivity editProfileAttachmentDialogActivity = this.activity;
                    editProfileAttachmentDialogActivity.startActivityForResult(intent, 1200);
                    return;
                } catch (Exception e) {
                    e.toString();
                    return;
                }
        }
    }
}
