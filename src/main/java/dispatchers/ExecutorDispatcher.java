package dispatchers;

import java.util.concurrent.Executor;

/**
 * Dispatches work to the executor it wraps.
 */
public final class ExecutorDispatcher {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }

    public void dispatch(Runnable block) {
        executor.execute(block);
    }
}
