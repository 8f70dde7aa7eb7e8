package androidx.lifecycle;

/**
 * A view model initializer's function (a library piece): r is the one the factory calls; it keeps
 * no creation function, so i gives no view model and the factory reports the missing initializer.
 */
public final class K {
    public static final K r = new K();

    public Object i(Object extras) {
        return null;
    }
}
