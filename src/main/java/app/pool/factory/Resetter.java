package app.pool.factory;

/** Clears an instance as it goes back into its pool. */
public interface Resetter {
    void reset(Object instance);
}
