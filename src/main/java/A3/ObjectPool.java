package A3;

import java.util.Random;

/**
 * A per-thread slot: each thread that calls get() receives its own instance, created on its first
 * call. Kind 10 holds a java.util.Random (PooledRandomProvider).
 */
public class ObjectPool extends ThreadLocal {
    public final int kind;

    public ObjectPool(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
