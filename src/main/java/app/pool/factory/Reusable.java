package app.pool.factory;

/** A pooled instance that knows whether it is in its pool. */
public interface Reusable {
    StateTracker getStateTracker();

    final class StateTracker {
        public boolean recycled;
    }
}
