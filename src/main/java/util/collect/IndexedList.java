/*
 * Base list whose size() and remove(int) are final and forward to getSize and removeAt, so
 * subclasses supply only those two plus get.
 */
package util.collect;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList
    extends AbstractList
    implements List {
  public abstract Object removeAt(int index);

  protected IndexedList() {
  }

  @Override
  public final int size() {
    return getSize();
  }

  abstract public int getSize();

  @Override
  public final Object remove(int index) {
    return removeAt(index);
  }
}
