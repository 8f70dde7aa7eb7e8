package buffer;

/**
 * The buffer of a buffered image stream (a library piece): its data, and how many bytes of it a
 * mark may keep.
 */
public final class BufferState {
    public byte[] data;
    public int length;

    public BufferState(byte[] data) {
        this.data = data;
    }
}
