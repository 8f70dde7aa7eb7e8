package api;

import java.util.concurrent.Executor;

/**
 * A REST call whose callbacks run on the given executor (a library piece).
 */
public final class ContinuationWrapper {
    public final Executor callbackExecutor;
    public final ContinuationCallback delegate;

    public ContinuationWrapper(Executor callbackExecutor, ContinuationCallback delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }
}
