package app.data;

import java.io.Serializable;

/**
 * The server's answer handed to an ErrorCallback on success (ResponseDispatcher's kind 5); no
 * caller reads a field of it.
 */
public class DataResponse implements Serializable {
}
