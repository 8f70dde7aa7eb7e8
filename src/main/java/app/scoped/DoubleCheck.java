/*
 * Wraps a Provider2 so its get result is computed once and then served from a volatile field to
 * every caller.
 */
package app.scoped;

import javax.inject.Provider;

public final class DoubleCheck implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider2 provider;
    public volatile Object instance;

    public static Provider of(Provider2 delegate) {
        if ((Object) delegate instanceof DoubleCheck) {
            return delegate;
        }
        DoubleCheck doubleCheck = new DoubleCheck();
        // A dedicated sentinel marks the empty state, so a delegate returning null is still
        // cached.
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.provider = delegate;
        return doubleCheck;
    }

    // Double-checked locking: the delegate is called at most once and then released.
    @Override // javax.inject.Provider
    public final Object get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.provider.get();
                    // Re-read because the delegate's own get can call back into this provider on
                    // the same thread, which the reentrant lock allows; a value stored that way
                    // must match the new one.
                    Object currentInstance = this.instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
