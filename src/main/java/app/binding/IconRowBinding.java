/*
 * Binds a FrameLayout root holding an icon and a label, and records a variant number passed by the
 * caller.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class IconRowBinding implements ViewBinding {
    /**
     * Stored only. getRoot returns rootLayout for every value, so the variant has no effect on the
     * result.
     */
    public final int variant;
    public final ImageView iconView;
    public final TextView labelView;
    public final FrameLayout rootLayout;

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    public IconRowBinding(FrameLayout rootLayout, ImageView iconView, TextView labelView, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
