package pager;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Waits for a pager page's fragment view (a library piece): the fragment, the pager adapter and
 * the page's container the view goes into.
 */
public final class FragmentViewCallback {
    public final Fragment fragment;
    public final Object adapter;
    public final FrameLayout container;

    public FragmentViewCallback(Fragment fragment, Object adapter, FrameLayout container) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.container = container;
    }
}
