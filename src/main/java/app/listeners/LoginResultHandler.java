/*
 * Serves two result types for LoginActivity, chosen by caseIndex. Case 1 handles an activity
 * result that may carry an old password, and any other value handles a permission-request map.
 * Because result is cast without checks, each caseIndex must be registered with the matching
 * launcher. navigateToSplash resets the shared AppUtils.items and restarts at SplashActivity
 * through startActivityClearTop.
 */
package app.listeners;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dialogs.LoadingDialog;
import app.navigation.NavigationCallback;
import app.rules.AppUtils;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.SplashActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class LoginResultHandler
        implements NavigationCallback, ActivityResultCallback {
    public final int caseIndex;
    public final LoginActivity activity;

    public LoginResultHandler(LoginActivity a, int caseIndex) {
        this.caseIndex = caseIndex;
        activity = a;
    }

    @Override
    public void navigateToSplash() {
        AppUtils.items = null;
        AppUtils.startActivityClearTop(activity, SplashActivity.class);
    }

    @Override
    public void onActivityResult(Object result) {
        switch (caseIndex) {
            case 1: {
                ActivityResult activityResult = (ActivityResult) result;
                Intent data = activityResult.getData();
                final LoginActivity obj = activity;
                // Needs RESULT_OK and a non-null extras bundle. oldPassword can still be null when
                // the OLD_PASSWORD key is absent. RESULT_OK without data or extras shows an error
                // toast, and any other result code does nothing.
                if (activityResult.getResultCode() == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    char[] oldPassword = data.getExtras().getCharArray("OLD_PASSWORD");
                    // Stored in progressDialog, the field that LoginRequestCallback's error
                    // handlers dismiss.
                    obj.progressDialog = LoadingDialog.show(obj, "", obj.getString(R.string.txt_loading));
                    LoginActivity.submitPasscode(obj, oldPassword);
                } else if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Toast.makeText(obj, obj.getString(R.string.unspecified_error), Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                Map<String, Boolean> permissionResults = (Map<String, Boolean>) result;
                // Holds a single permission, so only fine-location entries in the result map
                // match.
                final List<String> requiredPermissions = Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION);
                final LoginActivity obj = activity;
                // Any answer to the location permission request restarts location handling
                for (Map.Entry<String, Boolean> entry : permissionResults.entrySet()) {
                    if (requiredPermissions.contains(entry.getKey())) {
                        obj.startLocationUpdates();
                    }
                }
                break;
            }
        }
    }
}
