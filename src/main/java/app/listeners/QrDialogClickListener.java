/*
 * Handles dialog buttons on the QR generator screen. Mode 0 cancels the dialog and opens
 * RequestHistoryActivity. Mode 1 and all other modes clear the selected account code and the
 * account field, and leave closing the dialog to the dialog itself.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.activity.RequestHistoryActivity;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

public final class QrDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final DynamicQrCodeGenerator generator;

    public QrDialogClickListener(DynamicQrCodeGenerator generator, int i) {
        this.mode = i;
        this.generator = generator;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                DynamicQrCodeGenerator dynamicQrCodeGenerator = this.generator;
                // The dialog is cancelled before the history screen starts, so it is gone when the
                // user returns.
                dialogInterface.cancel();
                dynamicQrCodeGenerator.startActivity(new Intent(dynamicQrCodeGenerator, RequestHistoryActivity.class));
                return;
            case 1:
                // Code and text are cleared together, matching DialogSelectionListener mode 0,
                // which sets them together. This keeps the field from showing an account whose
                // code is gone.
                this.generator.selectedAccountCode = null;
                ((EditTextWithClickableDrawable) generator.binding.accountInput).setText(null);
                return;
            default:
                this.generator.selectedAccountCode = null;
                ((EditTextWithClickableDrawable) generator.binding.accountInput).setText(null);
                return;
        }
    }
}
