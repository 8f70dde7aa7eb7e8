package androidx.fragment.app;

/**
 * Reaches a FragmentManager's queue of fragments waiting for an activity result, and the fragment
 * a result belongs to, from outside this package (for the result callback copied into
 * app.form.MultiHandler); the library keeps them package-private.
 */
public final class LaunchedFragmentAccess {
    private LaunchedFragmentAccess() {
    }

    public static Object pollLast(FragmentManager fragmentManager) {
        return fragmentManager.mLaunchedFragments.pollLast();
    }

    public static String who(Object launched) {
        return ((FragmentManager.LaunchedFragmentInfo) launched).mWho;
    }

    public static int requestCode(Object launched) {
        return ((FragmentManager.LaunchedFragmentInfo) launched).mRequestCode;
    }

    public static Fragment findByWho(FragmentManager fragmentManager, String who) {
        return fragmentManager.findFragmentByWho(who);
    }
}
