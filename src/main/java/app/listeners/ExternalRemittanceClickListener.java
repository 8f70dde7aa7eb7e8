/*
 * Handles taps on the external remittance screen. Action 0 opens an InputDialog about the
 * favorite. If a favorite is already selected, it shows a result view on the activity's
 * primaryDialog, wired to an ExternalRemittanceCallback of kind 1 for delete and edit. Otherwise
 * it shows a plain input dialog on favoriteDialog, wired to kind 0 to capture a label. Any other
 * action navigates back.
 */
package app.listeners;

import android.view.View;

import app.dialogs.InputDialog;
import app.payment.FavoriteResponse;
import com.garsazo.amamobileapp.activity.ExternalRemittanceActivity;

public final class ExternalRemittanceClickListener implements View.OnClickListener {
    public final int action;
    public final ExternalRemittanceActivity activity;

    public ExternalRemittanceClickListener(ExternalRemittanceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final ExternalRemittanceActivity activity = this.activity;
        switch (action) {
            case 0:
                if (activity.isFavoriteSelected) {
                    FavoriteResponse favoriteResponse = activity.primaryDialog;
                    // When a favorite is selected but primaryDialog is null, the tap does nothing.
                    if (favoriteResponse != null) {
                        InputDialog inputDialog = new InputDialog(activity);
                        inputDialog.showResultView();
                        inputDialog.callback = favoriteResponse;
                        inputDialog.setCanceledOnTouchOutside(true);
                        inputDialog.show();
                        inputDialog.host = new ExternalRemittanceCallback(activity, inputDialog, 1);
                        break;
                    }
                } else {
                    InputDialog inputDialog2 = new InputDialog(activity);
                    inputDialog2.callback = activity.favoriteDialog;
                    inputDialog2.show();
                    inputDialog2.host = new ExternalRemittanceCallback(activity, inputDialog2, 0);
                    break;
                }
                break;

            default:
                activity.onBackPressed();
                break;
        }
    }
}
