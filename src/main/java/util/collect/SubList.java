/*
 * Window onto a BaseList that is fixed at construction: a start offset plus a length that does not
 * follow later changes in the source.
 */
package util.collect;

import app.beneficiary.StringFormatter;

import java.util.Objects;
import java.util.RandomAccess;

public final class SubList
    extends BaseList
    implements RandomAccess {
  public SubList(BaseList list, int fromIndex, int toIndex) {
    source = list;
    this.fromIndex = fromIndex;
    // Throws IndexOutOfBoundsException when fromIndex is negative, when it exceeds toIndex, or
    // when toIndex exceeds the source size; fromIndex 2 with toIndex 5 gives size 3.
    Objects.checkFromToIndex(fromIndex, toIndex, list.getSize());
    size = toIndex - fromIndex;
  }

  @Override
  public final int getSize() {
    return size;
  }

  @Override
  public final Object get(int position) {
    final int size = this.size;
    // The position is checked against the window rather than the source and then shifted, so with
    // fromIndex 2, get(0) reads source index 2.
    if (position < 0 || position >= size) {
      throw new IndexOutOfBoundsException(StringFormatter.formatPair(position, size, "index: ", ", size: "));
    }
    return source.get(fromIndex + position);
  }

  public final BaseList source;
  public final int fromIndex;
  public final int size;
}
