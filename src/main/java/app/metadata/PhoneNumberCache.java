package app.metadata;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Collection;

/**
 * Reads a phone number metadata file: a serialized collection of per-region metadata.
 */
public final class PhoneNumberCache {
    public static Collection parse(InputStream stream) {
        try (ObjectInputStream input = new ObjectInputStream(stream)) {
            return (Collection) input.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot read metadata", e);
        }
    }
}
