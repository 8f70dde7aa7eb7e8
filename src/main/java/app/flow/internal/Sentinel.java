package app.flow.internal;

/** Stands for "no value yet", which null cannot since null is a value. */
public final class Sentinel {
    public static final Object EMPTY = new Object();

    private Sentinel() {
    }
}
