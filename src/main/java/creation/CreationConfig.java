package creation;

/**
 * What the event upload backends are created with (a library piece): the clocks that time their
 * events.
 */
public final class CreationConfig {
    public final Object wallClock;
    public final Object monotonicClock;

    public CreationConfig(Object wallClock, Object monotonicClock) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
