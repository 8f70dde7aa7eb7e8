/*
 * Wraps a RelativeLayout-rooted layout holding a header binding, a title and a RecyclerView. The
 * caller supplies mSwitch, which does not change what getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {
    public final int mSwitch;
    public final RelativeRowBinding headerBinding;
    public final RelativeLayout rootView;
    public final RecyclerView listView;
    public final TextView titleView;

    public RecyclerLayoutBinding(RelativeLayout rootView,
                                 RelativeRowBinding headerBinding,
                                 TextView titleView,
                                 RecyclerView listView,
                                 int variant) {
        // Stored as given, with no check on its range.
        mSwitch = variant;
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.titleView = titleView;
        this.listView = listView;
    }

    @Override
    public View getRoot() {
        // Both branches return rootView, so any variant number gives the same RelativeLayout.
        switch (mSwitch) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
