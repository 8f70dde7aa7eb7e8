package androidx.fragment.app;

/**
 * A fragment's pending activity-result request, as its FragmentManager queues it (a library
 * piece): q is the fragment's who key, r the request code.
 */
public final class J_2 {
    public final String q;
    public final int r;

    public J_2(String who, int requestCode) {
        q = who;
        r = requestCode;
    }

    /** Takes the most recent request off the manager's queue; null when it is empty. */
    public static J_2 pollLast(FragmentManager manager) {
        FragmentManager.LaunchedFragmentInfo info = manager.mLaunchedFragments.pollLast();
        return info == null ? null : new J_2(info.mWho, info.mRequestCode);
    }

    public static Fragment findByWho(FragmentManager manager, String who) {
        return manager.findFragmentByWho(who);
    }
}
