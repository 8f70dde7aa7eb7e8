package constraints;

import androidx.work.impl.model.WorkSpec;

import app.api.callback.ApiResponseHandler;

import coroutines.CancellableJob;
import dispatchers.ExecutorDispatcher;
import workmanager.ConstraintTrackingWorker;

/**
 * Watches a unit of work's constraints for a constraint tracking worker (a library piece): a check
 * runs on the dispatcher, and constraints that no longer hold mark the worker (w) and stop the
 * worker it runs. The returned job cancels a check that has not run yet.
 */
public final class ConstraintListener {
    private ConstraintListener() {
    }

    public static CancellableJob listen(ApiResponseHandler tracker, WorkSpec spec, ExecutorDispatcher dispatcher, ConstraintTrackingWorker worker) {
        CancellableJob job = new CancellableJob();
        dispatcher.dispatch(() -> {
            if (job.cancelled || tracker.hasNoMatches(spec)) {
                return;
            }
            synchronized (worker.v) {
                worker.w = true;
            }
            if (worker.y != null) {
                worker.y.stop();
            }
        });
        return job;
    }
}
