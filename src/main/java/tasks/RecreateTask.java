package tasks;

import android.app.Application;

import app.beneficiary.RecreateLifecycleCallbacks;

/**
 * The steps posted around an activity's relaunch (a library piece): kind 2 hands the activity's
 * token to its lifecycle callbacks, kind 3 unregisters the callbacks from the application.
 */
public final class RecreateTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public RecreateTask(Object first, Object second, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((RecreateLifecycleCallbacks) first).token = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((RecreateLifecycleCallbacks) second);
        }
    }
}
