/*
 * Holds two DispatchHolder instances, one built over an AppCallbacks and one over an ArrayPool,
 * each of those constructed with 27.
 */
package app.util2;

import app.dispatch2.DispatchHolder;
import app.path.AppCallbacks;
import app.pool.ArrayPool;

public final class PoolHolder implements Lifecycle {

    public final DispatchHolder primaryPool = new DispatchHolder(
            new AppCallbacks(27));

    public final DispatchHolder secondaryPool = new DispatchHolder(
            new ArrayPool(27));

}
