package util.factory;

import java.io.IOException;

/**
 * Told of an I/O failure that its reporter does not pass on (a library piece).
 */
public interface IoErrorHandler {
    void handle(IOException e);
}
