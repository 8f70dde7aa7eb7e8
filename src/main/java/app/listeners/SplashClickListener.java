/*
 * Dialog button listener for a SplashActivity: for either kind and whatever button is pressed, the
 * click finishes the activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.garsazo.amamobileapp.activity.SplashActivity;

public final class SplashClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SplashActivity current = activity;
        // Both branches are identical, so neither kind nor which changes the outcome.
        switch (kind) {
            case 0: {
                int flag = SplashActivity.DEFAULT_FLAG;
                current.finish();
                break;
            }

            default: {
                int flag = SplashActivity.DEFAULT_FLAG;
                current.finish();
                break;
            }
        }
    }
}
