package app.wrappers;

/** Counts the requests still running; every change holds the lock. */
public final class PendingCounter {
    public final Object lock = new Object();
    public int count;

    public final void increment() {
        synchronized (lock) {
            count++;
        }
    }

    public final void decrement() {
        synchronized (lock) {
            count--;
        }
    }

    public final int getCount() {
        synchronized (lock) {
            return count;
        }
    }
}
