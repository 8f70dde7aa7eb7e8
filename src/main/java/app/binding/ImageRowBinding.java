/*
 * Holds the root LinearLayout of a row with an icon and a title, and returns that root from
 * getRoot.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageRowBinding implements ViewBinding {
    public final ImageView iconView;
    public final LinearLayout rootLayout;
    public final TextView titleView;

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public ImageRowBinding(LinearLayout rootLayout, ImageView iconView, TextView titleView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
