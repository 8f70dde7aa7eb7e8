package app.future;

/**
 * A library piece: the base of WorkManager's settable future as the copied code reaches into it.
 * value is null while pending and then holds the outcome (a Failure for an exception); the first
 * outcome stays. atomicHelper swaps it, and complete then finishes the future.
 */
public abstract class AbstractFuture {
    /** Whether failures keep their stack traces; the copied Failure reads it. */
    public static final boolean TRACE = false;

    public static final AtomicHelper atomicHelper = new AtomicHelper();

    public volatile Object value;

    /** Wakes what waits for the outcome; this piece keeps no waiters or listeners. */
    public static void complete(AbstractFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public static final class AtomicHelper {
        /** Sets update only while the value is still expect, under the future's monitor. */
        public boolean casValue(AbstractFuture future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }
}
