/*
 * Handles the two buttons of the attachment editing screen: mode 0 goes back, and any other mode
 * submits the attachments. Submitting copies the adapter's items without blank entries and stops
 * with a toast when none remain. Otherwise it builds an UpdateAttachmentBo from the last login
 * name and that list, then sends it through the activity's apiService. A ResultRouter of mode 6
 * bound to the activity is the callback. The loading state is turned on before the call and turned
 * off here only if the call throws.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.callback.ResultRouter;
import app.request.UpdateAttachmentBo;
import app.rules.AppUtils;
import com.garsazo.amamobileapp.activity.EditProfileAttachmentDialogActivity;

import java.util.ArrayList;

import app.api.ApiException;

public final class AttachmentSubmitClickListener implements View.OnClickListener {
    public final int mode;
    public final EditProfileAttachmentDialogActivity activity;

    public AttachmentSubmitClickListener(EditProfileAttachmentDialogActivity editProfileAttachmentDialogActivity, int i) {
        this.mode = i;
        this.activity = editProfileAttachmentDialogActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = EditProfileAttachmentDialogActivity.DEFAULT_VALUE;
                this.activity.onBackPressed();
                return;
            default:
                // The list is a copy, so later edits in the adapter do not change what is sent.
                ArrayList list = this.activity.attachmentAdapter.copyWithoutBlankItems();
                if (list.isEmpty()) {
                    Toast.makeText(this.activity, this.activity.getString(2131952591), 0).show();
                    return;
                }
                UpdateAttachmentBo updateAttachmentBo = new UpdateAttachmentBo();
                updateAttachmentBo.setLoginName(AppUtils.getLastLoginName(this.activity));
                updateAttachmentBo.setAttachments(list);
                // Loading is set before sendUpdate, so the request starts with the screen already
                // showing progress.
                this.activity.setLoading(true);
                try {
                    this.activity.apiService.sendUpdate(updateAttachmentBo, new ResultRouter(6, this.activity));
                    return;
                } catch (ApiException e) {
                    this.activity.setLoading(false);
                    AppUtils.logoutUser(this.activity, true);
                    return;
                }
        }
    }
}
