/*
 * Receives the address chosen in a ProfileEditDialog, closes that dialog, and passes the address
 * to ManageAddressActivity.submitAddress. The action fixed at construction decides whether the
 * address is submitted as an add or an edit.
 */
package app.settings;

import app.dialogs.ProfileEditDialog;
import app.model.AddressInfo;
import app.request.ManageAction;
import app.rules.AppUtils;

import com.garsazo.amamobileapp.activity.settings.ManageAddressActivity;

public final class AddressDialogCallback implements AddressListener {
    public final int action;
    public final ManageAddressActivity activity;
    public final ProfileEditDialog dialog;

    public AddressDialogCallback(ManageAddressActivity activity, ProfileEditDialog dialog, final int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(AddressInfo item) {
        // Action 0 means ADD. Any other value, such as the 1 that ManageAddressRunnable passes for
        // an existing address, means EDIT.
        switch (action) {
            case 0:
                this.dialog.dismiss();
                ManageAddressActivity.submitAddress(this.activity, item, ManageAction.ADD);
                return;
            default:
                this.dialog.dismiss();
                ManageAddressActivity.submitAddress(this.activity, item, ManageAction.EDIT);
        }
    }
}
