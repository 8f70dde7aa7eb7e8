package eventstore;

/**
 * A store that keeps counts of dropped events (a library piece).
 */
public interface MetricsStore {
}
