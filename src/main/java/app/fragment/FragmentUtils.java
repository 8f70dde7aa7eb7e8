/*
 * reportFragmentReuse builds an "Attempting to reuse fragment" message, wraps it in a
 * FragmentReuseException and passes it to logReuseError. It then walks the fragment's parent
 * chain, which returns DEFAULT_HOLDER on every path.
 */
package app.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;

public abstract class FragmentUtils {
  public static final PolicyHolder DEFAULT_HOLDER = PolicyHolder.DEFAULT;

  // Walks up the parent chain of the given fragment.
  public static PolicyHolder commitPendingFragments(Fragment fragment) {
    // Stops when getParentFragment returns null, at the top-level fragment; a null argument skips
    // the loop.
    while (fragment != null) {
      if (fragment.isAdded()) {
        fragment.getParentFragmentManager();
      }
      fragment = fragment.getParentFragment();
    }
    return DEFAULT_HOLDER;
  }

  public static void logReuseError(FragmentReuseException policyViolation) {
    // Level 3 is Log.DEBUG in Android's Log class.
    if (Log.isLoggable("FragmentManager", 3)) {
      policyViolation.fragment.getClass();
    }
  }

  public static final void reportFragmentReuse(Fragment fragment, String str) {
    StringBuilder sb = new StringBuilder("Attempting to reuse fragment ");
    sb.append(fragment);
    sb.append(" with previous ID ");
    sb.append(str);
    logReuseError(new FragmentReuseException(fragment, sb.toString()));
    commitPendingFragments(fragment).getClass();
  }
}
