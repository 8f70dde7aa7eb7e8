package app.encoding;

import app.encoding.stream.StreamEncoderContext;

import java.io.IOException;

/** Writes a value to the stream of an encoder context. */
public interface Encoder {
    void encode(Object value, StreamEncoderContext context) throws IOException;
}
