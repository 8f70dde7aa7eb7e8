/*
 * Reacts to events from an input dialog on the external remittance screen, with kind deciding
 * which events it acts on. Kind 0 only handles confirm, storing the typed text as the favorite
 * label. Kind 1 handles delete, deleted and edit for an existing favorite. A delete marks the
 * favorite's action, shows progress and sends it through the activity's API client, with the reply
 * routed through a ResponseDispatcher built on this object. An ApiException instead closes the
 * dialog and logs the user out.
 */
package app.listeners;

import app.callback.ResponseDispatcher;
import app.dialogs.InputDialog;
import app.dispatch2.ViewFinder;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.rules.AppUtils;
import app.api.ApiException;
import com.garsazo.amamobileapp.activity.ExternalRemittanceActivity;

public final class ExternalRemittanceCallback extends ViewFinder {
    public final int kind;
    public final ExternalRemittanceActivity activity;
    public final InputDialog dialog;

    public ExternalRemittanceCallback(ExternalRemittanceActivity activity, InputDialog dialog, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // app.dispatch2.ViewFinder
    public void onConfirm() {
        switch (kind) {
            case 0:
                String inputText = this.dialog.getInputText();
                this.activity.favoriteLabel = inputText;
                // A fresh FavoriteResponse carrying only the label, with every other argument
                // null, replaces whatever favorite the activity held.
                this.activity.favoriteDialog = new FavoriteResponse(null, null, null, null, null, null, inputText, null);
                this.activity.setFavoriteIcon(true);
                return;
            default:
                return;
        }
    }

    @Override // app.dispatch2.ViewFinder
    public void onDeleted() {
        switch (kind) {
            case 1:
                this.activity.setFavoriteIcon(true);
                this.dialog.dismiss();
                return;
            default:
                return;
        }
    }

    @Override // app.dispatch2.ViewFinder
    public void onDelete(FavoriteResponse favoriteResponse) {
        switch (kind) {
            case 1:
                ExternalRemittanceActivity activity = this.activity;
                InputDialog inputDialog = this.dialog;
                inputDialog.showProgress(true);
                favoriteResponse.setAction(FavoriteAction.DELETE.name());
                try {
                    // On success the method returns with the dialog still open and showing
                    // progress; only the failure path below dismisses it here.
                    activity.apiClient.manageFavorite(favoriteResponse, new ResponseDispatcher(22, this));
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

    @Override // app.dispatch2.ViewFinder
    public void onEdit(FavoriteResponse favoriteResponse) {
        switch (kind) {
            case 1:
                // Editing only marks the favorite's action and closes the dialog; nothing is sent
                // to the API client from here.
                favoriteResponse.setAction(FavoriteAction.EDIT.name());
                this.dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
