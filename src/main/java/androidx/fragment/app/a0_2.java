package androidx.fragment.app;

/**
 * A fragment special effect that can be cancelled (a library piece): a() cancels it.
 */
public interface a0_2 {
    void a();
}
