package com.bumptech.glide.manager;

import android.widget.Toast;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.PaymentActivity2;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.List;

import app.callbacks.SelectionListener;
import app.dialogs.LoadingDialog;
import app.model.Profile;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;

/**
 * The answer to the payment screen's favorite save (PaymentActivity2.saveFavorite): the saved
 * favorite goes into the stored profile (an edit replaces the entry with its id) and the main
 * screen is brought back. With showProgress a loading dialog was shown and errors end the
 * session as the screen's own error path does; without it they show as a toast.
 */
public final class q_2 implements SelectionListener {
    public final PaymentActivity2 activity;
    public final LoadingDialog dialog;
    public final boolean showProgress;

    public q_2(PaymentActivity2 activity, LoadingDialog dialog, boolean showProgress) {
        this.activity = activity;
        this.dialog = dialog;
        this.showProgress = showProgress;
    }

    @Override
    public void onResult(FavoriteResponse response) {
        AppUtils.dismissSafely(dialog);
        if (FavoriteAction.ADD.name().equals(response.getAction())) {
            AppUtils.showToast(Toast.LENGTH_LONG, activity, activity.getString(R.string.favorite_add_success));
        } else if (FavoriteAction.EDIT.name().equals(response.getAction())) {
            AppUtils.showToast(Toast.LENGTH_LONG, activity, activity.getString(R.string.favorite_edit_success));
        }
        Profile profile = SharedPreferencesUtil.getProfile(activity);
        activity.profile = profile;
        if (profile != null && profile.getParams() != null && profile.getParams().getFavorites() != null) {
            List<FavoriteResponse> favorites = profile.getParams().getFavorites();
            if (FavoriteAction.EDIT.name().equals(response.getAction())) {
                favorites.remove(activity.findFavorite(response.getIden()));
            }
            favorites.add(response);
            SharedPreferencesUtil.setProfile(activity, profile);
        }
        activity.newFavorite = null;
        AppUtils.startActivityClearTop(activity, MainActivity.class);
    }

    @Override
    public void onErrorResponse(ErrorResponseObj e) {
        showError(e.getErrorDescription());
    }

    @Override
    public void onError(ErrorResponseObj response) {
        AppUtils.dismissSafely(dialog);
        AppUtils.logoutUser(activity, true);
    }

    @Override
    public void onRequestFailure(Throwable t) {
        showError(AppUtils.getErrorMessage(activity, t));
    }

    private void showError(String message) {
        AppUtils.dismissSafely(dialog);
        if (showProgress) {
            AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.error), message);
        } else {
            AppUtils.showToast(Toast.LENGTH_LONG, activity, message);
        }
    }
}
