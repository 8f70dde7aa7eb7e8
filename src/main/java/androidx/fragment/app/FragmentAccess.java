package androidx.fragment.app;

/**
 * Reads a fragment manager's package-private parent fragment and host activity.
 */
public final class FragmentAccess {
    private FragmentAccess() {
    }

    public static Fragment parent(FragmentManager manager) {
        return manager.getParent();
    }

    public static FragmentActivity activity(FragmentManager manager) {
        return (FragmentActivity) manager.getHost().getActivity();
    }
}
