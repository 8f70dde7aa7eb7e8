package fragments;

import base.BaseFragment;

/**
 * Adds nothing to BaseFragment beyond being its own fragment type.
 */
public final class SecondaryFragment extends BaseFragment {
}
