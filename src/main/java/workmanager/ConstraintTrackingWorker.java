package workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import futures.SettableResult;

/**
 * A worker that runs another worker while that worker's constraints hold (a library piece): q the
 * context, u and r its parameters, v the lock, w set once the constraints stop holding, x the
 * future of its result and y the worker it runs.
 */
public final class ConstraintTrackingWorker {
    public final Context q;
    public final WorkerParameters u;
    public final WorkParams r;
    public final Object v = new Object();
    public volatile boolean w;
    public final SettableResult x = new SettableResult();
    public ListenableWorker y;

    public ConstraintTrackingWorker(Context context, WorkerParameters parameters) {
        this.q = context;
        this.u = parameters;
        this.r = new WorkParams(parameters);
    }
}
