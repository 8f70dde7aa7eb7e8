package app.empty;

import java.io.Closeable;

/**
 * A {@link Closeable} that does nothing on {@link #close()}. Useful where a
 * non-null Closeable is required but there is no resource to free.
 */
public final class NoOpCloseable implements Closeable {

    /**
     * Shared instance. close does nothing, so one object can serve every caller.
     */
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public void close() {
        // intentionally empty — no resources to release
    }
}
