/*
 * Runnable that finishes a SplashActivity; kind 0 does it in two steps by passing a kind-1
 * instance to runOnUiThread, so it may be run from any thread while finish() happens on the UI
 * thread.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.SplashActivity;

public final class SplashRunnable implements Runnable {

    public final int kind;
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity current = activity;

        switch (kind) {
            case 0: {
                int flag = SplashActivity.DEFAULT_FLAG;
                // runOnUiThread runs the task at once when already on the UI thread and posts it
                // otherwise.
                SplashRunnable task = new SplashRunnable(current, 1);
                current.runOnUiThread(task);
                break;
            }

            default: {
                current.finish();
                break;
            }
        }
    }
}
