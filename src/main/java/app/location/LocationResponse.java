package app.location;

/**
 * The server's answer to a location lookup, handed to an ErrorCallback on success
 * (ResponseDispatcher's kind 5); no caller reads a field of it.
 */
public class LocationResponse implements java.io.Serializable {
}
