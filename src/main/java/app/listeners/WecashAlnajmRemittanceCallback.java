/*
 * Acts as the InputDialog host behind WecashAlnajmRemittanceActivity's favourite button. Mode 0
 * names a new favourite and mode 1 manages an existing one; each method does nothing in the mode
 * it does not serve. In mode 0, onSave copies the dialog text into favoriteLabel and into a new
 * FavoriteResponse stored as filterState, then turns the favourite icon on. In mode 1, onDelete
 * marks the favourite DELETE, shows progress and sends it through apiClient. onEdit marks it EDIT
 * and closes the dialog.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.WecashAlnajmRemittanceActivity;

import app.api.ApiException;
import app.callback.ResultRouter;
import app.dialogs.InputDialog;
import app.dispatch2.ViewFinder;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.rules.AppUtils;

public final  class WecashAlnajmRemittanceCallback extends ViewFinder {

    public final WecashAlnajmRemittanceActivity activity;
    public final InputDialog dialog;
    public final int mode;

    public WecashAlnajmRemittanceCallback(final WecashAlnajmRemittanceActivity wecashAlnajmRemittanceActivity, final InputDialog inputDialog, final int i) {
        this.mode = i;
        this.activity = wecashAlnajmRemittanceActivity;
        this.dialog = inputDialog;
    }

    @Override
    public void onSave() {
        switch (this.mode) {
            case 0:
                String inputText = this.dialog.getInputText();
                WecashAlnajmRemittanceActivity wecashAlnajmRemittanceActivity = this.activity;
                wecashAlnajmRemittanceActivity.favoriteLabel = inputText;
                // Only the label argument is filled in. WecashAlnajmRemittanceClickListener later
                // passes this object to a new dialog as its callback.
                wecashAlnajmRemittanceActivity.filterState = new FavoriteResponse(null, null, null, null, null, null, inputText, null);
                wecashAlnajmRemittanceActivity.setFavoriteIcon(true);
                break;
        }
    }

    @Override
    public void onClose() {
        switch (this.mode) {
            case 1:
                int i = WecashAlnajmRemittanceActivity.NO_OPTION;
                // Closing leaves the favourite icon on before the dialog is dismissed.
                this.activity.setFavoriteIcon(true);
                this.dialog.dismiss();
        }
    }

    @Override
    public void onDelete(final FavoriteResponse favoriteResponse) {
        switch (this.mode) {
            case 1:
                WecashAlnajmRemittanceActivity activity = this.activity;
                InputDialog inputDialog = this.dialog;
                inputDialog.showProgress(true);
                // The action is set before the request is sent, so the call carries DELETE. The
                // response is routed back through this object.
                favoriteResponse.setAction(FavoriteAction.DELETE.name());
                try {
                    activity.apiClient.manageFavorite(favoriteResponse, new ResultRouter(23, this));
                } catch (ApiException unused) {
                    // If the request cannot be sent, the dialog is closed before logging out, so
                    // it does not outlive the session.
                    inputDialog.dismiss();
                    AppUtils.logoutUser(activity, true);
                }
        }
    }

    @Override
    public void onEdit(final FavoriteResponse favoriteResponse) {
        switch (this.mode) {
            case 1:
                // Editing sends nothing here; it only sets the action and closes the dialog.
                favoriteResponse.setAction(FavoriteAction.EDIT.name());
                this.dialog.dismiss();
        }
    }
}
