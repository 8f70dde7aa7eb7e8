/*
 * Shows a titled, non-cancelable progress dialog and makes dismissal tolerant of a finishing owner
 * activity or a dialog that is no longer showing.
 */
package app.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public final class LoadingDialog extends ProgressDialog {
    public static LoadingDialog show(Context context, String title, String message) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(message);
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setOnCancelListener(null);
        loadingDialog.show();
        return loadingDialog;
    }

    @Override
    public final void dismiss() {
        final Activity ownerActivity = this.getOwnerActivity();
        // Dismissal is skipped while the owner activity is finishing or destroyed; a dialog
        // without an owner activity is still dismissed, and an IllegalArgumentException from the
        // superclass is swallowed.
        if (ownerActivity != null && (ownerActivity.isFinishing() || ownerActivity.isDestroyed())) {
            return;
        }
        if (!this.isShowing()) {
            return;
        }
        try {
            super.dismiss();
        }
        catch (IllegalArgumentException ex) {}
    }

    public LoadingDialog(final Context context) {
        super(context);
    }
}
