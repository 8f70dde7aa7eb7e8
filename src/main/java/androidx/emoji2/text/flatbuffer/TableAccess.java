package androidx.emoji2.text.flatbuffer;

/**
 * Reads a flat buffer table's position and field offsets from outside its package; Table keeps
 * both protected, so this sits in its package.
 */
public final class TableAccess {
    private TableAccess() {
    }

    /** The offset of the field at vtableOffset from the table's position, or 0 when absent. */
    public static int offset(Table table, int vtableOffset) {
        return table.__offset(vtableOffset);
    }

    /** The table's position in its buffer. */
    public static int position(Table table) {
        return table.bb_pos;
    }

    /** Points table at position in bb. */
    public static void reset(Table table, int position, java.nio.ByteBuffer bb) {
        table.__reset(position, bb);
    }
}
