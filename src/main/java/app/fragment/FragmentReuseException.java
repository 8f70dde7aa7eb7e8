/*
 * Unchecked exception that carries the fragment involved in a reuse attempt along with the
 * message.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public final class FragmentReuseException extends RuntimeException {
  public final Fragment fragment;

  public FragmentReuseException(Fragment fragment, String str) {
    super(str);
    this.fragment = fragment;
  }
}
