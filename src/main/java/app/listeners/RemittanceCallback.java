/*
 * Handles the outcomes of an InputDialog on the remittance screen, with mode picking the dialog's
 * role. In mode 0 (label entry), confirming stores the typed label and a new favorite that carries
 * only that label, then marks the favorite icon. In mode 1 (an existing favorite), dismissing
 * re-marks the icon and closes the dialog. Editing flags the favorite for EDIT and closes the
 * dialog, while deleting flags it for DELETE and passes it to apiClient.manageFavorite. Callbacks
 * not listed for a mode do nothing.
 */
package app.listeners;

import app.api.ApiException;
import app.callback.ResultRouter;
import app.dialogs.InputDialog;
import app.dispatch2.ViewFinder;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.rules.AppUtils;

import com.garsazo.amamobileapp.activity.WecashEmtiazRemittanceActivity;

public final class RemittanceCallback extends ViewFinder {

    public final int mode;
    public final WecashEmtiazRemittanceActivity activity;
    public final InputDialog dialog;

    public RemittanceCallback(WecashEmtiazRemittanceActivity activity, InputDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        switch (mode) {
            case 0:
                String label = dialog.getInputText();
                activity.favoriteLabel = label;
                activity.favorite = new FavoriteResponse(null, null, null, null, null,
                        null, label, null);
                activity.setFavoriteIcon(true);
                break;
            case 1:
            default:
        }
    }

    @Override
    public void onDismiss() {
        switch (mode) {
            case 0:
                break;
            case 1:
                int i = WecashEmtiazRemittanceActivity.DEFAULT_INDEX;
                activity.setFavoriteIcon(true);
                dialog.dismiss();
                break;
            default:
        }
    }

    @Override
    public void onDelete(FavoriteResponse favorite) {
        switch (mode) {
            case 0:
                break;
            case 1:
                dialog.showProgress(true);
                favorite.setAction(FavoriteAction.DELETE.name());
                try {
                    // Progress is shown before the request, and the reply goes to a ResultRouter
                    // with code 24 bound to this callback. An ApiException closes the dialog and
                    // logs the user out.
                    activity.apiClient.manageFavorite(favorite, new ResultRouter(24, this));
                }
                catch (ApiException e) {
                    dialog.dismiss();
                    AppUtils.logoutUser(activity, true);
                }
                break;
            default:
        }
    }

    @Override
    public void onEdit(FavoriteResponse favorite) {
        switch (mode) {
            case 0:
                break;
            case 1:
                favorite.setAction(FavoriteAction.EDIT.name());
                dialog.dismiss();
                break;
            default:
        }
    }
}
