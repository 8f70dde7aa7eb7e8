/*
 * Receives the outcome of the preferred-services update sent from the update screen, and every
 * callback dismisses the activity's loading dialog. Success saves the returned profile, rebuilds
 * the service lists, shows a toast and goes back. Request and service errors show a dialog with an
 * UpdatePreferredServiceAction of kind 0 or 1, and a login error shows a linkified dialog. A
 * general failure shows the error, while error and validation callbacks log the user out.
 */
package app.listeners;

import android.os.Build;

import app.callbacks.StateListener;
import app.model.Profile;
import app.model.ServiceItem;
import app.response.ErrorResponseObj;
import codes.CharArrays;
import com.garsazo.amamobileapp.activity.UpdatePreferredServiceActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import app.rules.AppUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class UpdateServiceCallback implements StateListener {

    public final UpdatePreferredServiceActivity activity;

    public UpdateServiceCallback(UpdatePreferredServiceActivity activity) {
        this.activity = activity;
    }

    /**
     * The new profile is stored both through CharArrays and SharedPreferencesUtil. The saved and default
     * service lists are rebuilt from it before the toast.
     */
    @Override
    public void onResult(Profile data) {
        UpdatePreferredServiceActivity activity = this.activity;
        CharArrays.storeProfile(activity, data);
        SharedPreferencesUtil.setProfile(activity, data);
        activity.savedServices = ServiceItem.refreshPreferredServices(data);
        activity.defaultServices = ServiceItem.getAuthorizedServicesMap(data);
        AppUtils.dismissSafely(activity.dialog);
        AppUtils.showToast(1, activity, activity.getString(2131952508));
        // isFinishing keeps the screen from going back when it is already closing.
        if (!activity.isFinishing())
            activity.onBackPressed();
    }

    @Override
    public void onRequestError(ErrorResponseObj data) {
        UpdatePreferredServiceActivity activity = this.activity;
        AppUtils.dismissSafely(activity.dialog);
        // The action receives this callback, the error and kind 0. Service errors below use the
        // same dialog with kind 1.
        AppUtils.showDialog(activity, activity.getResources().getString(2131952004),
                new UpdatePreferredServiceAction(this, data, 0), false, data.getErrorDescription());
    }

    @Override
    public void onLoginError(ErrorResponseObj data) {
        UpdatePreferredServiceActivity activity = this.activity;
        AppUtils.dismissSafely(activity.dialog);
        AppUtils.showLinkifiedDialog(activity, activity.getResources().getString(2131952004), data.getErrorDescription());
    }

    @Override
    public void onFailure(Throwable t) {
        UpdatePreferredServiceActivity activity = this.activity;
        AppUtils.dismissSafely(activity.dialog);
        AppUtils.showError(activity, t);
    }

    @Override
    public void onServiceError(ErrorResponseObj data) {
        UpdatePreferredServiceActivity activity = this.activity;
        AppUtils.dismissSafely(activity.dialog);
        AppUtils.showDialog(activity, activity.getResources().getString(2131952004),
                new UpdatePreferredServiceAction(this, data, 1), false, data.getErrorDescription());
    }

    @Override
    public void onError(ErrorResponseObj errorObj) {
        UpdatePreferredServiceActivity activity = this.activity;
        AppUtils.dismissSafely(activity.dialog);
        // A general error ends the session by logging the user out.
        AppUtils.logoutUser(activity, true);
    }

    @Override
    public void onValidationError(ErrorResponseObj errorObj) {
        UpdatePreferredServiceActivity activity = this.activity;
        AppUtils.dismissSafely(activity.dialog);
        // A validation error also removes the device id stored for the last login name and sets
        // the biometric login preference to N before logging out.
        AppUtils.removeDeviceId(activity, SharedPreferencesUtil.getPref(activity, "LAST_LOGIN"));
        SharedPreferencesUtil.putPref(activity, "BIOMETRIC_LOGGED", "N");
        // Secure preferences are only touched on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Drop the stored refresh token; failures to open secure storage are ignored
            try {
                SharedPreferencesSecuredUtil prefs = SharedPreferencesSecuredUtil.getSecuredInstance(activity);
                prefs.securedPrefs.edit().remove("REFRESH_TOKEN").putString("REFRESH_TOKEN", null).apply();
            } catch (GeneralSecurityException | IOException e) {
            }
        }
        AppUtils.getErrorMessage(activity, errorObj);

        AppUtils.logoutUser(activity, true);
    }
}
