package app.errors;

import java.util.Iterator;

/**
 * The error for an iteration that meets an element where none may be.
 */
public final class IterationErrors {
    private IterationErrors() {
    }

    /** Names the unexpected next element of the iterator. */
    public static IllegalStateException fromIterator(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
