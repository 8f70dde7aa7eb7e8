/*
 * Handles the favorite dialog on the Yemen express remittance screen in two roles picked by the
 * action code. With action 0, only onConfirm acts: it stores the typed text as a new favorite's
 * label and marks the icon. With action 1, the dialog shows an existing favorite. Cancel marks the
 * icon and closes it, delete shows progress and sends a DELETE request through manageFavorite, and
 * edit tags the favorite EDIT and closes the dialog. Other combinations of action and callback do
 * nothing.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.WecashYemenExpressRemittanceActivity;

import app.callback.ResultRouter;
import app.dialogs.InputDialog;
import app.dispatch2.ViewFinder;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.rules.AppUtils;
import app.api.ApiException;

public final class WecashYemenExpressRemittanceCallback extends ViewFinder {
    public final int action;
    public final WecashYemenExpressRemittanceActivity activity;
    public final InputDialog dialog;

    public WecashYemenExpressRemittanceCallback(WecashYemenExpressRemittanceActivity wecashYemenExpressRemittanceActivity, InputDialog inputDialog, int i) {
        this.action = i;
        this.activity = wecashYemenExpressRemittanceActivity;
        this.dialog = inputDialog;
    }

    @Override
    public void onCancel() {
        switch (this.action) {
            case 1:
                // Action 0 ignores cancel, so its dialog is not closed from here.
                int i = WecashYemenExpressRemittanceActivity.DEFAULT_INDEX;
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
        WecashYemenExpressRemittanceActivity wecashYemenExpressRemittanceActivity = this.activity;
        switch (i) {
            case 0:
                // The label is taken as typed, even when it is empty.
                String inputText = inputDialog.getInputText();
                wecashYemenExpressRemittanceActivity.favoriteLabel = inputText;
                // The new favorite holds only its label in the seventh argument; every other field
                // is null until it is filled in elsewhere.
                wecashYemenExpressRemittanceActivity.favorite = new FavoriteResponse(null, null, null, null, null, null, inputText, null);
                wecashYemenExpressRemittanceActivity.setFavoriteIcon(true);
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
                WecashYemenExpressRemittanceActivity wecashYemenExpressRemittanceActivity = this.activity;
                // Progress stays on until the reply arrives through ResultRouter with code 26,
                // which receives this listener.
                inputDialog.showProgress(true);
                favoriteResponse.setAction(FavoriteAction.DELETE.name());
                try {
                    wecashYemenExpressRemittanceActivity.apiClient.manageFavorite(favoriteResponse, new ResultRouter(26, this));
                    return;
                } catch (ApiException unused) {
                    // When sending fails, the dialog closes and the session ends through
                    // logoutUser.
                    inputDialog.dismiss();
                    AppUtils.logoutUser(wecashYemenExpressRemittanceActivity, true);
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
                // The EDIT tag is set on the passed favorite itself. The dialog then closes
                // without sending any request.
                favoriteResponse.setAction(FavoriteAction.EDIT.name());
                this.dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
