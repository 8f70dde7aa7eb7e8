package com.google.android.material.behavior;

/**
 * Reads a SwipeDismissBehavior's swipe direction from outside its package; the behavior keeps it
 * package-private, so this sits in its package.
 */
public final class SwipeDismissAccess {
    private SwipeDismissAccess() {
    }

    public static int swipeDirection(SwipeDismissBehavior behavior) {
        return behavior.swipeDirection;
    }
}
