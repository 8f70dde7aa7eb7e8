package app.imageheader;

import java.io.IOException;

/**
 * Reads the bytes of an image header: single bytes, big-endian shorts, whole runs, and skips.
 */
public interface ByteReader {
    int readUnsignedShort() throws IOException;

    short readByte() throws IOException;

    int readFully(int byteCount, byte[] buffer) throws IOException;

    long skip(long byteCount) throws IOException;
}
