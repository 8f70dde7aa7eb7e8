/*
 * Immutable pair of an integer position and any value, compared and hashed on both parts.
 */
package util.collect;

import lang.Checks;

public final class IndexedValue {
  public final int index;
  public final Object value;

  public IndexedValue(int index, Object value) {
    this.index = index;
    this.value = value;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof IndexedValue))
      return false;
    IndexedValue indexedValue = (IndexedValue)other;
    if (index != indexedValue.index)
      return false;
    // The index must match first; values are then compared through Checks.areEqual.
    return Checks.areEqual(value, indexedValue.value);
  }

  public int hashCode() {
    // Example: index 2 with a null value hashes to 62, and a non-null value adds its own hashCode
    // to that.
    int result = index * 31;
    return result + (value == null ? 0 : value.hashCode());
  }

  public String toString() {
    return new StringBuilder("IndexedValue(index=").append(index)
        .append(", value=")
        .append(value)
        .append(')')
        .toString();
  }
}
