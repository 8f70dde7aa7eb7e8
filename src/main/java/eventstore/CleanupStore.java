package eventstore;

/**
 * A store whose old events can be purged (a library piece).
 */
public interface CleanupStore {
}
