/*
 * Provides lock-based compare-and-set on a future's listeners, value and waiters fields, plus
 * plain writes to a waiter's next and thread links. Each compare-and-set locks the future,
 * compares the field to the expected reference with ==, and swaps in the update only on a match.
 * Atomicity therefore holds only against other code that synchronizes on the same future object.
 */
package app.future;

public final class SynchronizedAtomicHelper extends android.support.v4.media.session.a_2 {

    @Override
    public final boolean d(AbstractFuture future, Listener expected, Listener update) {
        // Holding the future's monitor keeps the check and the write from interleaving with
        // another helper call on the same future.
        synchronized (future) {
            if (future.listeners != expected) {
                return false;
            } else {
                future.listeners = update;
                return true;
            }
        }
    }

    @Override
    public final boolean e(AbstractFuture future, Object expected, Object update) {
        synchronized (future) {
            if (future.value != expected) {
                return false;
            } else {
                future.value = update;
                return true;
            }
        }
    }

    @Override
    public final boolean f(AbstractFuture future, Waiter expected, Waiter update) {
        synchronized (future) {
            if (future.waiters != expected) {
                return false;
            } else {
                future.waiters = update;
                return true;
            }
        }
    }

    @Override
    public final void t(Waiter waiter, Waiter next) {
        waiter.next = next;
    }

    @Override
    public final void u(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }
}
