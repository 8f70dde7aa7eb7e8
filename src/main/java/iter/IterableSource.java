package iter;

import java.util.Iterator;

/**
 * A source of elements read through an iterator.
 */
public interface IterableSource {
    Iterator iterator();
}
