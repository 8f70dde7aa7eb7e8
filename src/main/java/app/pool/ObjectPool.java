package app.pool;

public interface ObjectPool {
    /** Null when the pool is empty. */
    Object acquire();

    /** False when the pool is full. */
    boolean release(Object instance);
}
