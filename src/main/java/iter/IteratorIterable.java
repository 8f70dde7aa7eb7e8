/*
 * Adapts one Iterator to IterableSource; iterator() returns that same object every time, so the
 * elements can be walked through only once.
 */
package iter;

import java.util.Iterator;

public final class IteratorIterable implements IterableSource {
    public final Iterator iterator;

    public IteratorIterable(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final Iterator iterator() {
        return this.iterator;
    }
}
