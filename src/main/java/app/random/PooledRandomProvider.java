/*
 * Supplies Random instances from an ObjectPool built with the argument 10; getRandom casts
 * whatever the pool returns to Random.
 */
package app.random;

import java.util.Random;

import A3.ObjectPool;

public final class PooledRandomProvider extends RandomProvider {

    public final ObjectPool randomPool = new ObjectPool(10);

    @Override
    public final Random getRandom() {
        Object obj = this.randomPool.get();
        return (Random) obj;
    }
}
