package app.defaults;

/**
 * The starting value a holder gets before anything is stored in it.
 */
public final class Defaults {
    public static final Object INITIAL = new Object();

    private Defaults() {
    }
}
