package async;

import java.util.concurrent.Executor;

/**
 * An HTTP call whose callbacks run on an executor (a library piece): the executor they run on.
 */
public final class CallbackExecutor {
    public final Executor executor;

    public CallbackExecutor(Executor executor) {
        this.executor = executor;
    }
}
