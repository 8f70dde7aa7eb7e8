package app.future;

public final class Waiter {

    /**
     * Holds no thread, since it uses the non-registering constructor.
     */
    public static final Waiter SENTINEL = new Waiter(0);

    public volatile Thread thread;

    public volatile Waiter next;

    public Waiter() {
        AbstractFuture.ATOMIC_HELPER.u(this, Thread.currentThread());
    }

    // Creates a waiter without registering the current thread.
    public Waiter(int unused) {}
}
