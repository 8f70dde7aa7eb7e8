package androidx.viewpager2.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Calls a pager adapter's package-private addViewToContainer, which puts a page's fragment view
 * into the page's container.
 */
public final class FragmentStateAdapterAccess {
    private FragmentStateAdapterAccess() {
    }

    public static void addViewToContainer(FragmentStateAdapter adapter, View view, FrameLayout container) {
        adapter.addViewToContainer(view, container);
    }
}
