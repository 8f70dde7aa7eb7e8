package app.metadata;

import java.io.InputStream;

/**
 * Opens the phone number metadata files bundled as class-path resources.
 */
public final class ShortNumberCache {
    public InputStream open(String name) {
        InputStream stream = ShortNumberCache.class.getResourceAsStream(name);
        if (stream == null) {
            throw new IllegalArgumentException("missing metadata: " + name);
        }
        return stream;
    }
}
