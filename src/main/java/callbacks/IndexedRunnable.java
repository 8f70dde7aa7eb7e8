package callbacks;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

import workmanager.ConstraintTrackingWorker;

/**
 * Runs once the worker a constraint tracking worker started has finished (a library piece; kind
 * 10): under the worker's lock, constraints that stopped holding give a retry, otherwise the
 * inner worker's result (a failure if it failed) becomes the tracking worker's result.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public IndexedRunnable(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        synchronized (worker.v) {
            if (worker.w) {
                worker.x.set(new ListenableWorker.Result.Retry());
                return;
            }
            Object result;
            try {
                result = ((ListenableFuture) value).get();
            } catch (Exception e) {
                result = new ListenableWorker.Result.Failure();
            }
            worker.x.set(result);
        }
    }
}
