/*
 * Bundles the output stream with the encoders an encoding looks values up in: object encoders by
 * class, value encoders by class, and a fallback for classes in neither map.
 */
package app.encoding.stream;

import app.encoding.ObjectEncoder;
import app.encoding.fallback.FallbackEncoder;

import java.io.OutputStream;
import java.util.Map;

/** The stream an encoding writes to, with the encoders it looks values up in. */
public final class StreamEncoderContext {
    public final OutputStream stream;
    public final Map<Class<?>, ObjectEncoder> objectEncoders;
    /**
     * The value encoders are typed only as Object, so the kind of encoder is not fixed here.
     */
    public final Map<Class<?>, Object> valueEncoders;
    public final FallbackEncoder fallbackEncoder;

    public StreamEncoderContext(OutputStream stream, Map<Class<?>, ObjectEncoder> objectEncoders,
            Map<Class<?>, Object> valueEncoders, FallbackEncoder fallbackEncoder) {
        this.stream = stream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
