package androidx.fragment.app;

import pager.FragmentViewCallback;

/**
 * A registered fragment lifecycle callback (a library piece): the callback, and whether it also
 * hears of child fragments.
 */
public final class B_2 {
    public final FragmentViewCallback a;
    public final boolean recursive;

    public B_2(FragmentViewCallback a, boolean recursive) {
        this.a = a;
        this.recursive = recursive;
    }
}
