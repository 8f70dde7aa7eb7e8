package database;

/**
 * What a session is opened with (a library piece).
 */
public class SessionConfig {
}
