package app.listeners;

/**
 * Wraps the screen a handler reports to (a HomeFragment for the balance handlers).
 */
public final class PresenterWrapper {
    public final Object target;

    public PresenterWrapper(Object target) {
        this.target = target;
    }
}
