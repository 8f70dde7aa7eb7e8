package transportbackend;

import app.flow.ref.ValueHolder;

/**
 * The HTTP backend that uploads batches of events (a library piece): its read timeout and the
 * holder of its JSON encoder settings.
 */
public final class TransportBackend {
    public final int readTimeout;
    public final ValueHolder encoderHolder = new ValueHolder();

    public TransportBackend(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
