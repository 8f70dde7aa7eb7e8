/*
 * Handles two taps on WecashPassRemittanceActivity, chosen by mode. Mode 0 opens an InputDialog
 * for the favorite. When favoriteFlag is set, it shows the result view for pendingFavorite,
 * closable by touching outside, with a host callback in mode 1; if pendingFavorite is null it does
 * nothing. Otherwise it opens label entry for the current favorite with a host callback in mode 0.
 * Mode 1 and any other value act as back navigation.
 */
package app.listeners;

import android.view.View;

import app.dialogs.InputDialog;
import app.payment.FavoriteResponse;

import com.garsazo.amamobileapp.activity.WecashPassRemittanceActivity;

public final class WecashPassClickListener implements View.OnClickListener {

    public final int mode;
    public final WecashPassRemittanceActivity activity;

    public WecashPassClickListener(WecashPassRemittanceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                WecashPassRemittanceActivity context = activity;
                InputDialog dialog;

                if (context.favoriteFlag) {
                    FavoriteResponse favorite = context.pendingFavorite;

                    if (favorite != null) {
                        dialog = new InputDialog(context);
                        dialog.showResultView();
                        dialog.callback = favorite;
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        dialog.host = new WecashPassRemittanceCallback(context, dialog, 1);
                    }
                } else {
                    dialog = new InputDialog(context);
                    dialog.callback = context.favorite;
                    dialog.show();
                    dialog.host = new WecashPassRemittanceCallback(context, dialog, 0);
                }
                break;
            case 1:
            default:
                int i = WecashPassRemittanceActivity.DEFAULT_INDEX;
                activity.onBackPressed();
        }
    }
}
