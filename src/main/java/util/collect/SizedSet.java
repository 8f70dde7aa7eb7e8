/*
 * Base set whose final size() returns whatever the subclass's getSize reports.
 */
package util.collect;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet
    extends AbstractSet
    implements Set {
  public abstract int getSize();

  protected SizedSet() {
  }

  @Override
  public final int size() {
    return getSize();
  }
}
