/*
 * Click handler for WecashAlnajmRemittanceActivity. Mode 0 goes back and every other mode opens
 * the favourite dialog. When favoriteMode is on and searchFilter is set, the saved favourite is
 * shown in result view, with a mode-1 host for editing or deleting. When favoriteMode is on but
 * searchFilter is null, the click does nothing. Otherwise a label prompt opens on filterState,
 * with a mode-0 host that saves the label.
 */
package app.listeners;

import android.view.View;

import com.garsazo.amamobileapp.activity.WecashAlnajmRemittanceActivity;

import app.dialogs.InputDialog;
import app.payment.FavoriteResponse;

public final class WecashAlnajmRemittanceClickListener implements View.OnClickListener {

    public final WecashAlnajmRemittanceActivity activity;
    public final int mode;

    public WecashAlnajmRemittanceClickListener(final WecashAlnajmRemittanceActivity wecashAlnajmRemittanceActivity, final int i) {
        this.mode = i;
        this.activity = wecashAlnajmRemittanceActivity;
    }

    @Override
    public final void onClick(final View view) {
        WecashAlnajmRemittanceActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int i = WecashAlnajmRemittanceActivity.NO_OPTION;
                activity.onBackPressed();
                break;
            default:
                if (activity.favoriteMode) {
                    FavoriteResponse favoriteResponse = activity.searchFilter;
                    if (favoriteResponse != null) {
                        InputDialog inputDialog = new InputDialog(activity);
                        inputDialog.showResultView();
                        inputDialog.callback = favoriteResponse;
                        // Only the result view closes on an outside touch; the label prompt keeps
                        // the default.
                        inputDialog.setCanceledOnTouchOutside(true);
                        inputDialog.show();
                        inputDialog.host = new WecashAlnajmRemittanceCallback(activity, inputDialog, 1);
                    }
                } else {
                    InputDialog inputDialog2 = new InputDialog(activity);
                    inputDialog2.callback = activity.filterState;
                    inputDialog2.show();
                    // The host is attached after show(), in the same order as the result-view
                    // branch.
                    inputDialog2.host = new WecashAlnajmRemittanceCallback(activity, inputDialog2, 0);
                }
                break;
        }
    }
}
