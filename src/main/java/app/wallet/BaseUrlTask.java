/*
 * Chooses the service base URL on one pass and, on a second pass on the main thread, stores it and
 * hands it on for the screen that asked. A task with step 0 checks the primary host, then the
 * backup host, writes the result into NetworkConfig and posts a step 1 copy of itself to the main
 * looper. Any other step picks the screen by the dispatcher's kind, saves the URL in shared
 * preferences and passes the stored value to TaskHandler, or shows an error dialog when nothing
 * was stored.
 */
package app.wallet;

import app.dispatch.TaskDispatcher;

import app.dispatch2.TaskHandler;

import app.listeners.DismissFinishListener;
import app.listeners.FinishOnClickListener;
import app.listeners.SplashClickListener;
import app.listeners.SplashDismissListener;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.rules.AppUtils;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.GetStartedWecashActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.SplashActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

/**
 * The step decides which pass runs; a later step throws unless NetworkConfig.offline is already
 * true, and step 0 is the pass that sets it.
 */
public final class BaseUrlTask implements Runnable {
    public final int step;
    public final TaskDispatcher target;

    public BaseUrlTask(TaskDispatcher activity,int step){
        this.step = step;
        this.target = activity;
    }

    @Override
    public final void run() {
        TaskDispatcher taskDispatcher = target;
        switch (step){
            case 0:
                // Use the primary host unless only the backup host is reachable
                NetworkConfig.baseUrl = NetworkConfig.isHostReachable("primary-host.example")
                        ? "https://primary-host.example:8473/"
                        : (NetworkConfig.isHostReachable("backup-host.example")
                        ? "https://backup-host.example:8473/" : "https://primary-host.example:8473/");
                NetworkConfig.baseUrl += "walletmobileproxy/";
                // Set only once baseUrl is complete; the second pass checks this flag before
                // reading baseUrl.
                NetworkConfig.offline = true;
                // Hop back to UI
                new Handler(Looper.getMainLooper()).post(new BaseUrlTask(taskDispatcher,1));
                // Returning here stops step 0 from falling through into the screen work below,
                // which runs only in the posted task.
                return;
            // Every step other than 0 lands here; kinds 6 and 7 are handled explicitly and any
            // other kind is treated as the splash screen.
            default: {
                switch (taskDispatcher.kind) {
                    case 6:
                        int NO_VALUE = GetStartedWecashActivity.NO_VALUE;
                        // The cast needs a kind 6 dispatcher to carry a get-started screen as its
                        // target; any other target throws ClassCastException.
                        GetStartedWecashActivity activity = (GetStartedWecashActivity) taskDispatcher.target;
                        if (!NetworkConfig.offline) {
                            throw new IllegalStateException("Base URL not initialized. Call initBaseUrlAsync() first.");
                        } else {
                            // The URL is written to preferences and then read back under the
                            // BASE_URL key, and only the value read back from storage goes to
                            // TaskHandler.
                            SharedPreferencesUtil.setBaseUrl(activity, NetworkConfig.baseUrl);
                            SharedPreferencesUtil.getPref(activity, "BASE_URL");
                            if (SharedPreferencesUtil.getPref(activity, "BASE_URL") != null) {
                                TaskHandler.getInstance(SharedPreferencesUtil.getPref(activity, "BASE_URL"));

                            } else {
                                // When nothing comes back from BASE_URL, a server-configuration
                                // error dialog is shown; its OK button and its dismissal both pass
                                // this screen and code 0 to their listeners.
                                AlertDialog.Builder alertDialogBuilder = AppUtils.createMessageDialogBuilder(activity, activity.getString(R.string.error_config_server), activity.getString(R.string.title_error));
                                alertDialogBuilder.setPositiveButton(R.string.action_ok, new FinishOnClickListener(activity, 0));
                                alertDialogBuilder.setOnDismissListener(new DismissFinishListener(activity, 0));
                                alertDialogBuilder.show();
                            }
                        }
                        break;

                    case 7:
                        int DEFAULT_FLAG = LoginActivity.DEFAULT_FLAG;
                        // Same flow as kind 6 but for the login screen, with the login error text
                        // and code 1 for both listeners.
                        LoginActivity loginActivity = (LoginActivity) taskDispatcher.target;
                        if (!NetworkConfig.offline) {
                            throw new IllegalStateException("Base URL not initialized. Call initBaseUrlAsync() first.");
                        } else {
                            SharedPreferencesUtil.setBaseUrl(loginActivity, NetworkConfig.baseUrl);
                            SharedPreferencesUtil.getPref(loginActivity, "BASE_URL");
                            if (SharedPreferencesUtil.getPref(loginActivity, "BASE_URL") != null) {
                                TaskHandler.getInstance(SharedPreferencesUtil.getPref(loginActivity, "BASE_URL"));

                            } else {
                                AlertDialog.Builder alertDialogBuilder = AppUtils.createMessageDialogBuilder(loginActivity, loginActivity.getString(R.string.content_login_error), loginActivity.getString(R.string.title_error));
                                alertDialogBuilder.setPositiveButton(R.string.action_ok, new FinishOnClickListener(loginActivity, 1));
                                alertDialogBuilder.setOnDismissListener(new DismissFinishListener(loginActivity, 1));
                                alertDialogBuilder.show();
                            }
                        }
                        break;

                    default:
                        int SPLASH_FLAG = SplashActivity.DEFAULT_FLAG;
                        SplashActivity splashActivity = (SplashActivity)taskDispatcher.target;
                        if (!NetworkConfig.offline) {
                            throw new IllegalStateException("Base URL not initialized. Call initBaseUrlAsync() first.");
                        } else {
                            SharedPreferencesUtil.setBaseUrl(splashActivity, NetworkConfig.baseUrl);
                            SharedPreferencesUtil.getPref(splashActivity, "BASE_URL");
                            if (SharedPreferencesUtil.getPref(splashActivity, "BASE_URL") != null) {
                                TaskHandler.getInstance(SharedPreferencesUtil.getPref(splashActivity, "BASE_URL"));
                            } else {
                                AlertDialog.Builder alertDialogBuilder = AppUtils.createMessageDialogBuilder(splashActivity, splashActivity.getString(R.string.error_config_server), splashActivity.getString(R.string.title_error));
                                // The splash screen uses its own listeners, with code 1 for the OK
                                // button and 0 for dismissal.
                                alertDialogBuilder.setPositiveButton(R.string.action_ok, new SplashClickListener(splashActivity,1));
                                alertDialogBuilder.setOnDismissListener(new SplashDismissListener(splashActivity, 0));
                                alertDialogBuilder.show();
                            }
                        }
                        break;

                }
            }
        }
    }
}
