package workmanager;

import coroutines.CancellableJob;
import futures.SettableResult;

/**
 * A worker whose work runs as a background job (a library piece): u is the job, v the future of
 * its result; cancelling the future cancels the job.
 */
public final class CoroutineWorker {
    public final CancellableJob u;
    public final SettableResult v;

    public CoroutineWorker(CancellableJob u, SettableResult v) {
        this.u = u;
        this.v = v;
    }
}
