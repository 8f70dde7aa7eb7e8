/*
 * Reads theme and display values once, at construction, into final fields: whether elevation
 * overlays are enabled (false as fallback), three ints looked up by overlay colour, overlay accent
 * colour and surface attribute ids with 0 as fallback argument, and screen density.
 */
package app.imageconfig;

import android.content.Context;

import com.garsazo.amamobileapp.R;
import com.bumptech.glide.c_2;
import com.google.android.material.resources.MaterialAttributes;

public final class ImageAttributes {
    /**
     * Math.round of 5.1000000000000005 yields 5.
     */
    public static final int MAX_SCALE = (int) Math.round(5.1000000000000005);
    public final boolean flag;
    public final int first;
    public final int second;
    public final float density;
    public final int third;

    public ImageAttributes(Context context) {
        this.flag = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.first = c_2.d(context, R.attr.elevationOverlayColor, 0);
        this.second = c_2.d(context, R.attr.elevationOverlayAccentColor, 0);
        this.third = c_2.d(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
