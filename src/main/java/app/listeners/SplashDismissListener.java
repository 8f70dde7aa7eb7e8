/*
 * Dismiss listener that finishes the SplashActivity once its dialog is dismissed, whether by a
 * button, a cancel or a call in code; both kinds behave the same.
 */
package app.listeners;

import android.content.DialogInterface;

import com.garsazo.amamobileapp.activity.SplashActivity;

public final class SplashDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final SplashActivity activity;

    public SplashDismissListener(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The activity field is already a SplashActivity, so the casts change nothing, and the two
        // kinds run the same steps.
        switch (kind) {
            case 0: {
                SplashActivity splash = (SplashActivity) activity;
                int flag = SplashActivity.DEFAULT_FLAG;
                splash.finish();
                break;
            }
            default: {
                SplashActivity splash = (SplashActivity) activity;
                int flag = SplashActivity.DEFAULT_FLAG;
                splash.finish();
                break;
            }
        }
    }
}
