package collections;

/**
 * Values by long key, in key order (a library piece). A removal only marks its slot DELETED and
 * sets hasGarbage; the slots are compacted before the next size or index lookup.
 */
public final class LongKeyedArray {
    public long[] keys = new long[0];
    public Object[] values = new Object[0];
    public int count;
    public boolean hasGarbage;

    public int size() {
        compact();
        return count;
    }

    public Object valueAt(int index) {
        compact();
        return values[index];
    }

    private void compact() {
        if (!hasGarbage) {
            return;
        }
        int kept = 0;
        for (int i = 0; i < count; i++) {
            if (values[i] != SparseMarkers.DELETED) {
                keys[kept] = keys[i];
                values[kept] = values[i];
                kept++;
            }
        }
        for (int i = kept; i < count; i++) {
            values[i] = null;
        }
        count = kept;
        hasGarbage = false;
    }
}
