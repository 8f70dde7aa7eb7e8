package api;

import java.util.concurrent.Executor;

/**
 * Makes call adapters that call back on one executor (a library piece).
 */
public final class ContinuationHolder {
    public final Executor scope;

    public ContinuationHolder(Executor scope) {
        this.scope = scope;
    }
}
