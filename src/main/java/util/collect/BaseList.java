package util.collect;

import java.util.AbstractList;

/**
 * A read-only list whose subclasses supply getSize and get; size() only forwards to getSize.
 */
public abstract class BaseList extends AbstractList {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
