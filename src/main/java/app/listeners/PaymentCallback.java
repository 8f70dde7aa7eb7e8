/*
 * Reacts to input dialog events on the payment screen, with kind deciding which events it acts on.
 * Kind 0 only handles confirm, saving the typed text as the favorite label and enabling the
 * favorite control. Kind 1 handles deletion and editing of an existing favorite. A deletion marks
 * the favorite for DELETE, shows progress and sends it through the API client with a ResultRouter
 * built on this object. An ApiException dismisses the dialog and logs the user out.
 */
package app.listeners;

import app.dialogs.InputDialog;
import app.callback.ResultRouter;
import app.dispatch2.ViewFinder;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.rules.AppUtils;
import app.api.ApiException;
import com.garsazo.amamobileapp.activity.PaymentActivity2;

public final class PaymentCallback extends ViewFinder {
    public final int kind;
    public final PaymentActivity2 activity;
    public final InputDialog dialog;

    public PaymentCallback(PaymentActivity2 activity, InputDialog dialog, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 0:
                // No new favorite object is built here; only the label is stored on the activity.
                String inputText = dialog.getInputText();
                activity.favoriteLabel = inputText;
                activity.setFavoriteEnabled(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDeleted() {
        switch (kind) {
            case 1:
                activity.setFavoriteEnabled(true);
                dialog.dismiss();
                return;
            default:
                return;
        }
    }

    @Override
    public void onDelete(FavoriteResponse favoriteResponse) {
        switch (kind) {
            case 1:
                PaymentActivity2 activity = this.activity;
                InputDialog inputDialog = this.dialog;
                inputDialog.showProgress(true);
                favoriteResponse.setAction(FavoriteAction.DELETE.name());
                try {
                    // On success the method returns with the dialog still showing progress.
                    activity.apiClient.manageFavorite(favoriteResponse, new ResultRouter(14, this));
                    return;
                } catch (ApiException unused) {
                    inputDialog.dismiss();
                    AppUtils.logoutUser(activity, true);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onEdit(FavoriteResponse favoriteResponse) {
        switch (kind) {
            case 1:
                // Edit only sets the action and closes the dialog; no request is sent here.
                favoriteResponse.setAction(FavoriteAction.EDIT.name());
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
