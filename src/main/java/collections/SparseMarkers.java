package collections;

/**
 * The marker a LongKeyedArray leaves in the slot of a removed entry until it compacts (a library
 * piece).
 */
public final class SparseMarkers {
    public static final Object DELETED = new Object();

    private SparseMarkers() {
    }
}
