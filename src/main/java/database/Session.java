package database;

/**
 * A session opened on a keyset (a library piece).
 */
public interface Session {
}
