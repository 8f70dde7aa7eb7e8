package sync;

import com.garsazo.amamobileapp.activity.SplashActivity;

/**
 * Runs on its own thread while the splash screen fetches the configuration: when no answer has
 * moved the screen on after the wait, the screen goes on without it.
 */
public final class ConfigSyncRunnable implements Runnable {
    /** How long the configuration may take before the splash goes on, in ms. */
    public static final long WAIT_MS = 10000L;

    public final int kind;
    public final SplashActivity activity;

    public ConfigSyncRunnable(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(WAIT_MS);
        } catch (InterruptedException e) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (activity.fetchingConfig && !activity.hasNavigated && !activity.isFinishing()) {
                activity.fetchingConfig = false;
                activity.proceedAfterSplash();
            }
        });
    }
}
