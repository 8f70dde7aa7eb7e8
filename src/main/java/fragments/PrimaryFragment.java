package fragments;

import base.BaseFragment;

/**
 * Adds no members; all behaviour comes from BaseFragment.
 */
public final class PrimaryFragment extends BaseFragment {
}
