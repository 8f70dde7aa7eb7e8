/*
 * Performs the same compare-and-set and link writes as the lock-based helper, but lock-free
 * through reflective field updaters handed in at construction. The listeners, value and waiters
 * updates each loop on compareAndSet until it succeeds or a read shows the field no longer holds
 * the expected reference. The waiter link writes use lazySet, an ordered store that other threads
 * may see later than a volatile write.
 */
package app.future;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UpdaterAtomicHelper extends android.support.v4.media.session.a_2 {

    public final AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater;

    public final AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater;

    public final AtomicReferenceFieldUpdater<AbstractFuture, Waiter> waitersUpdater;

    public final AtomicReferenceFieldUpdater<AbstractFuture, Listener> listenersUpdater;

    public final AtomicReferenceFieldUpdater<AbstractFuture, Object> valueUpdater;

    /**
     * The caller supplies the updaters, and each must be bound to the matching field of Waiter or
     * AbstractFuture, since the methods below apply them directly.
     */
    public UpdaterAtomicHelper(AtomicReferenceFieldUpdater<Waiter, Thread>
                                threadUpdater,
                        AtomicReferenceFieldUpdater<Waiter, Waiter>
                                nextUpdater,
                        AtomicReferenceFieldUpdater<AbstractFuture, Waiter>
                                waitersUpdater,
                        AtomicReferenceFieldUpdater<AbstractFuture, Listener> listenersUpdater,
                        AtomicReferenceFieldUpdater<AbstractFuture, Object> valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean d(AbstractFuture future, Listener expected, Listener update) {
        AtomicReferenceFieldUpdater updater;
        // A failed compareAndSet is retried only while the field still reads as expected, so false
        // means another thread really installed a different listener. For example, if expected is
        // L1 and the field now holds L2, the loop exits and returns false.
        do {
            if (this.listenersUpdater.compareAndSet(future, expected, update)) {
                return true;
            }
            updater = this.listenersUpdater;
        } while (updater.get(future) == expected);

        return false;
    }

    @Override
    public final boolean e(AbstractFuture future, Object expected, Object update) {
        AtomicReferenceFieldUpdater updater;
        // Uses the same retry rule as the listeners loop: returns true on a successful swap, and
        // false only once the value field is seen holding something other than expected.
        do {
            if (this.valueUpdater.compareAndSet(future, expected, update)) {
                return true;
            }
            updater = this.valueUpdater;
        } while (updater.get(future) == expected);

        return false;
    }

    @Override
    public final boolean f(AbstractFuture future, Waiter expected, Waiter update) {
        AtomicReferenceFieldUpdater updater;
        // Uses the same retry rule for the waiters stack head.
        do {
            if (this.waitersUpdater.compareAndSet(future, expected, update)) {
                return true;
            }
            updater = this.waitersUpdater;
        } while (updater.get(future) == expected);

        return false;
    }

    @Override
    public final void t(Waiter waiter, Waiter next) {
        // The lazySet publishes the link without a full volatile fence, so it is cheaper than a
        // plain volatile store while still ordered after earlier writes by this thread.
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void u(Waiter waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }
}
