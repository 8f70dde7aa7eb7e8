package database;

/**
 * Opens sessions on its keyset (a library piece).
 */
public interface RequestHandler {
    Session createSession(SessionConfig config);
}
