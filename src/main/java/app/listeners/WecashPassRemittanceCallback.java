/*
 * Handles the favorite dialog on the pass remittance screen in two roles picked by the action
 * code. With action 0, only onConfirm acts: it turns the typed text into a new favorite holding
 * just a label and marks the icon. With action 1, the dialog shows an existing favorite: cancel
 * marks the icon and closes it, delete sends a DELETE request, and edit tags the favorite EDIT and
 * closes the dialog. Every other combination of action and callback does nothing.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.WecashPassRemittanceActivity;

import app.callback.ResultRouter;
import app.dialogs.InputDialog;
import app.dispatch2.ViewFinder;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.rules.AppUtils;
import app.api.ApiException;

public final class WecashPassRemittanceCallback extends ViewFinder {
    public final int action;
    public final WecashPassRemittanceActivity activity;
    public final InputDialog dialog;

    public WecashPassRemittanceCallback(WecashPassRemittanceActivity wecashPassRemittanceActivity, InputDialog inputDialog, int i) {
        this.action = i;
        this.activity = wecashPassRemittanceActivity;
        this.dialog = inputDialog;
    }

    @Override
    public void onCancel() {
        switch (this.action) {
            case 1:
                // Only the role for an existing favorite closes its dialog on cancel; action 0
                // ignores cancel.
                int i = WecashPassRemittanceActivity.DEFAULT_INDEX;
                this.activity.setFavoriteIcon(true);
                this.dialog.dismiss();
                return;
            default:
                return;
        }
    }

    @Override
    public void onConfirm() {
        int i = this.action;
        InputDialog inputDialog = this.dialog;
        WecashPassRemittanceActivity wecashPassRemittanceActivity = this.activity;
        switch (i) {
            case 0:
                // The typed text becomes the label even when it is empty.
                String inputText = inputDialog.getInputText();
                wecashPassRemittanceActivity.favoriteLabel = inputText;
                // Only the label slot, the seventh argument, is filled. Every other field of the
                // new favorite is null.
                wecashPassRemittanceActivity.favorite = new FavoriteResponse(null, null, null, null, null, null, inputText, null);
                wecashPassRemittanceActivity.setFavoriteIcon(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDelete(FavoriteResponse favoriteResponse) {
        switch (this.action) {
            case 1:
                InputDialog inputDialog = this.dialog;
                WecashPassRemittanceActivity wecashPassRemittanceActivity = this.activity;
                // The progress indicator stays on while the delete request runs, and this listener
                // is passed to ResultRouter with code 25 to receive the reply.
                inputDialog.showProgress(true);
                favoriteResponse.setAction(FavoriteAction.DELETE.name());
                try {
                    wecashPassRemittanceActivity.apiClient.manageFavorite(favoriteResponse, new ResultRouter(25, this));
                    return;
                } catch (ApiException unused) {
                    // When the request cannot be sent, the dialog closes and the user is logged
                    // out.
                    inputDialog.dismiss();
                    AppUtils.logoutUser(wecashPassRemittanceActivity, true);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onEdit(FavoriteResponse favoriteResponse) {
        switch (this.action) {
            case 1:
                // Only the action tag is changed before the dialog closes; no request is sent
                // here.
                favoriteResponse.setAction(FavoriteAction.EDIT.name());
                this.dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
