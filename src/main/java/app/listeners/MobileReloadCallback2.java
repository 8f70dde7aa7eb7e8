/*
 * Handles the favorite dialog callbacks of the mobile reload screen, with the mode given at
 * construction deciding which callbacks act. Mode 0 reacts only to onStart, saving the dialog's
 * typed text as the favorite label and marking the screen as a favorite. Mode 1 reacts to
 * onFinish, onUpdate and onSubmit, which either dismiss the dialog or send a request to the
 * server. Every other callback and mode does nothing.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.MobileReloadActivity;

import app.dialogs.InputDialog;
import app.dispatch2.ViewFinder;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.api.ApiException;
import app.rules.AppUtils;

public final class MobileReloadCallback2 extends ViewFinder {
    public final InputDialog dialog;
    public final MobileReloadActivity activity;
    public final int mode;

    public MobileReloadCallback2(MobileReloadActivity mobileReloadActivity, InputDialog inputDialog, int i) {
        this.mode = i;
        this.activity = mobileReloadActivity;
        this.dialog = inputDialog;
    }

    @Override
    public void onStart() {
        switch (this.mode) {
            case 0:
                String inputText = this.dialog.getInputText();
                MobileReloadActivity mobileReloadActivity = this.activity;
                mobileReloadActivity.favoriteLabel = inputText;
                mobileReloadActivity.setFavoriteState(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onFinish() {
        switch (this.mode) {
            case 1:
                int i = MobileReloadActivity.pendingRequestCode;
                this.activity.setFavoriteState(true);
                this.dialog.dismiss();
                return;
            default:
                return;
        }
    }

    @Override
    public void onUpdate(FavoriteResponse favoriteResponse) {
        switch (this.mode) {
            case 1:
                // The response is only tagged for editing here; this method sends nothing before
                // closing the dialog.
                favoriteResponse.setAction(FavoriteAction.EDIT.name());
                this.dialog.dismiss();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSubmit(FavoriteResponse favoriteResponse) {
        switch (this.mode) {
            case 1:
                InputDialog inputDialog = this.dialog;
                // Progress is shown before the request starts, and the callback object built for
                // manageFavorite is handed both the activity and this dialog.
                inputDialog.showProgress(true);
                int i = MobileReloadActivity.pendingRequestCode;
                MobileReloadActivity mobileReloadActivity = this.activity;
                favoriteResponse.setAction(FavoriteAction.DELETE.name());
                try {
                    mobileReloadActivity.apiClient.manageFavorite(favoriteResponse, new com.google.android.gms.internal.measurement.f1_2(mobileReloadActivity, inputDialog, 12, false));
                    return;
                } catch (ApiException e) {
                    inputDialog.dismiss();
                    e.getMessage();
                    AppUtils.logoutUser(mobileReloadActivity, true);
                    return;
                }
            default:
                return;
        }
    }
}
