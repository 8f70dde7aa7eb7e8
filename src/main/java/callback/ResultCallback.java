package callback;

/**
 * Told of a value delivered to a library callback (a library piece; AppCallbacks ignores it).
 */
public interface ResultCallback {
    void n(Object value);
}
