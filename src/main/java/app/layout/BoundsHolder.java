package app.layout;

import android.graphics.Rect;

/**
 * Keeps a drawable's requested bounds, the padding it widens them by, and the bounds it then
 * applies (a library piece).
 */
public final class BoundsHolder {
    public final Rect bounds = new Rect();
    public final Rect padding = new Rect();
    public final Rect applied = new Rect();

    public static void applyBounds(BoundsHolder holder, int left, int top, int right, int bottom) {
        holder.applied.set(left, top, right, bottom);
    }
}
