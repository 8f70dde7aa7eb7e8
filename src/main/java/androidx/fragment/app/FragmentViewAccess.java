package androidx.fragment.app;

/**
 * Restores the saved state of a fragment's view lifecycle; Fragment keeps the owner and the state
 * package-private, so this sits in its package.
 */
public final class FragmentViewAccess {
    private FragmentViewAccess() {
    }

    public static void restoreViewRegistryState(Fragment fragment) {
        fragment.mViewLifecycleOwner.performRestore(fragment.mSavedViewRegistryState);
    }

    public static void clearViewRegistryState(Fragment fragment) {
        fragment.mSavedViewRegistryState = null;
    }
}
