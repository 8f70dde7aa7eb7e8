/*
 * Handles a click on a PasswordChangeDialog whose callback is a RequestCallback, and index picks
 * the action. Index 0 closes the callback's dialog and submits the callback's address to
 * ManageAddressActivity with the DELETE action. Any other index dismisses the owning dialog.
 */
package app.dialogs;

import android.view.View;

import app.listeners.RequestCallback;
import app.model.AddressInfo;
import app.request.ManageAction;
import com.garsazo.amamobileapp.activity.settings.ManageAddressActivity;

public final class AddressDialogClickListener implements View.OnClickListener {
    public final int index;
    public final PasswordChangeDialog dialog;

    public AddressDialogClickListener(PasswordChangeDialog dialog, int i) {
        index = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                // The callback is read at click time, so a callback set after this listener was
                // created is still seen. With no callback, a click on index 0 does nothing.
                RequestCallback requestcallback = (RequestCallback) dialog.callback;
                if (requestcallback != null) {
                    ((PasswordChangeDialog) requestcallback.dialog).dismiss();
                    ManageAction action = ManageAction.DELETE;
                    ManageAddressActivity.submitAddress((ManageAddressActivity) requestcallback.activity, (AddressInfo) requestcallback.address, action);
                }
                return;
            }
            default: {
                // Here the owning dialog is dismissed before the callback is checked, so it closes
                // even when no callback is set.
                PasswordChangeDialog passwordchangedialog = dialog;
                passwordchangedialog.dismiss();
                RequestCallback requestcallback = (RequestCallback) passwordchangedialog.callback;
                if (requestcallback != null) {
                    requestcallback.getClass();
                }
                return;
            }
        }
    }
}
