package app.wallet;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context wrapper around a base context.
 */
public final class WrappedContext extends ContextWrapper {
    /**
     * Adds no behavior: every call goes through ContextWrapper to the base context.
     */
    public WrappedContext(Context base) {
        super(base);
    }
}
