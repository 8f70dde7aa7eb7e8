/*
 * Click handler for WecashEmtiazRemittanceActivity. Here the modes are the other way round: mode 0
 * opens the favourite dialog and every other mode goes back. When favoriteFlag is on and
 * pendingFavorite is set, the saved favourite is shown in result view with RemittanceCallback mode
 * 1 as host. When favoriteFlag is on but pendingFavorite is null, the click does nothing.
 * Otherwise a label prompt opens on the activity's favorite field with RemittanceCallback mode 0.
 */
package app.listeners;

import android.view.View;

import com.garsazo.amamobileapp.activity.WecashEmtiazRemittanceActivity;

import app.dialogs.InputDialog;
import app.payment.FavoriteResponse;

public final class WecashEmtiazRemittanceClickListener implements View.OnClickListener {

    public final WecashEmtiazRemittanceActivity activity;
    public final int mode;

    public WecashEmtiazRemittanceClickListener(final WecashEmtiazRemittanceActivity wecashEmtiazRemittanceActivity, final int i) {
        this.mode = i;
        this.activity = wecashEmtiazRemittanceActivity;
    }

    @Override
    public final void onClick(final View view) {
        WecashEmtiazRemittanceActivity wecashEmtiazRemittanceActivity = this.activity;
        switch (this.mode) {
            case 0:
                if (wecashEmtiazRemittanceActivity.favoriteFlag) {
                    FavoriteResponse favoriteResponse = wecashEmtiazRemittanceActivity.pendingFavorite;
                    if (favoriteResponse != null) {
                        InputDialog inputDialog = new InputDialog(wecashEmtiazRemittanceActivity);
                        inputDialog.showResultView();
                        inputDialog.callback = favoriteResponse;
                        // Only the result view closes on an outside touch; the label prompt keeps
                        // the default.
                        inputDialog.setCanceledOnTouchOutside(true);
                        inputDialog.show();
                        inputDialog.host = new RemittanceCallback(wecashEmtiazRemittanceActivity, inputDialog, 1);
                    }
                } else {
                    InputDialog inputDialog2 = new InputDialog(wecashEmtiazRemittanceActivity);
                    // The prompt's callback is the activity's favorite field, which may be null
                    // before any favourite exists.
                    inputDialog2.callback = wecashEmtiazRemittanceActivity.favorite;
                    inputDialog2.show();
                    inputDialog2.host = new RemittanceCallback(wecashEmtiazRemittanceActivity, inputDialog2, 0);
                }
                break;
            default:
                int i = WecashEmtiazRemittanceActivity.DEFAULT_INDEX;
                // Any mode other than 0 just goes back.
                wecashEmtiazRemittanceActivity.onBackPressed();
                break;
        }
    }
}
