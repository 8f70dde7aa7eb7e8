/*
 * Value holder for a gradient: start and end become two Points that share angleDeg as their y, and
 * the keys array is stored by reference as values.
 */
package graphics;

import android.graphics.Point;

public final class GradientSpec {
    public final Point[] stops;
    public final int[] values;
    public final int key;   // equality and hash code depend on this value only

    public GradientSpec(int bg, int start, int end, int angleDeg, int[] keys) {
        key = bg;
        values = keys;
        stops = new Point[]{
                new Point(start, angleDeg),
                new Point(end,   angleDeg),
        };
    }

    /**
     * Example: two specs built with bg 5 but different start points are equal and both hash to 5.
     */
    @Override public boolean equals(Object o) {
        return o instanceof GradientSpec && key == ((GradientSpec) o).key;
    }

    @Override public int hashCode() {
        return key;
    }
}
