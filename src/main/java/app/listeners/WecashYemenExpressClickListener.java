/*
 * Handles two buttons on the Yemen express remittance screen by action code. Code 0 opens an
 * InputDialog for favorites. If the screen is flagged as having a favorite, the pending favorite
 * is shown in result view and handled by the remittance callback in role 1. Otherwise the current
 * favorite is opened for naming, with the callback in role 0. Any other code leaves the screen.
 */
package app.listeners;

import android.view.View;

import com.garsazo.amamobileapp.activity.WecashYemenExpressRemittanceActivity;

import app.dialogs.InputDialog;
import app.payment.FavoriteResponse;

public final class WecashYemenExpressClickListener implements View.OnClickListener {
    public final int action;
    public final WecashYemenExpressRemittanceActivity activity;

    public WecashYemenExpressClickListener(WecashYemenExpressRemittanceActivity wecashYemenExpressRemittanceActivity, int i) {
        this.action = i;
        this.activity = wecashYemenExpressRemittanceActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        WecashYemenExpressRemittanceActivity wecashYemenExpressRemittanceActivity = this.activity;
        switch (i) {
            case 0:
                // favoriteFlag chooses between showing the existing favorite and asking for a
                // label for a new one.
                if (wecashYemenExpressRemittanceActivity.favoriteFlag) {
                    FavoriteResponse favoriteResponse = wecashYemenExpressRemittanceActivity.pendingFavorite;
                    // With the flag set but no pending favorite, the click does nothing.
                    if (favoriteResponse != null) {
                        InputDialog inputDialog = new InputDialog(wecashYemenExpressRemittanceActivity);
                        inputDialog.showResultView();
                        inputDialog.callback = favoriteResponse;
                        // Only this result-view dialog can be closed by touching outside it.
                        inputDialog.setCanceledOnTouchOutside(true);
                        inputDialog.show();
                        inputDialog.host = new WecashYemenExpressRemittanceCallback(wecashYemenExpressRemittanceActivity, inputDialog, 1);
                        return;
                    }
                    return;
                }
                InputDialog inputDialog2 = new InputDialog(wecashYemenExpressRemittanceActivity);
                inputDialog2.callback = wecashYemenExpressRemittanceActivity.favorite;
                inputDialog2.show();
                // Role 0 makes only onConfirm active, which stores the typed label as a new
                // favorite.
                inputDialog2.host = new WecashYemenExpressRemittanceCallback(wecashYemenExpressRemittanceActivity, inputDialog2, 0);
                return;
            default:
                int i2 = WecashYemenExpressRemittanceActivity.DEFAULT_INDEX;
                wecashYemenExpressRemittanceActivity.onBackPressed();
                return;
        }
    }
}
