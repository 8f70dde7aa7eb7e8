/*
 * Each double is mapped to a stream whose elements go to the downstream sink through c, and every
 * non-null mapped stream is closed afterwards, also when pushing fails.
 */
package j$.util.stream;

import j$.util.Objects;

// Sink of a flat-mapping double stage: pushes the elements of each mapped stream downstream.
final class z_2 extends j2_2 {
    boolean b;
    final A_2 d;
    r_2 c;

    z_2(A_2 op, q2_2 downstream) {
        super(downstream);
        this.d = op;
        q2_2 sink = this.a;
        Objects.requireNonNull(sink);
        this.c = new r_2(sink);
    }

    @Override
    public final void k(long size) {
        // The incoming size is dropped and -1 passed on, since one input may expand into any
        // number of outputs.
        this.a.k(-1L);
    }

    @Override
    public final void accept(double t) {
        try {
            G_2 result = (G_2) ((a_2) this.d.n).apply(t);
            if (result != null) {
                try {
                    if (this.b) {
                        // Short-circuit: stop pulling elements once downstream is cancelled.
                        j$.util.X_2 spliterator = result.sequential_3().spliterator_2();
                        while (!this.a.m() && spliterator.tryAdvance(this.c)) {
                        }
                    } else {
                        result.sequential_3().forEach(this.c);
                    }
                } catch (Throwable th) {
                    try {
                        result.close();
                    } catch (Throwable th2) {
                        // A failure while closing is attached to the original throwable instead of
                        // replacing it.
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                result.close();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final boolean m() {
        // Records that cancellation was queried, switching later accept calls from forEach to the
        // checked loop.
        this.b = true;
        return this.a.m();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
