package app.path;

import com.google.android.material.shape.ShapePath;

/**
 * A piece of a shape's outline; Material's ShapePath does the work.
 */
public class ShapeSegment extends ShapePath {
    /** Starts over at (0, startY) with the shadow's start angle and sweep. */
    public void d(float startY, float shadowStartAngle, float shadowSweepAngle) {
        reset(0f, startY, shadowStartAngle, shadowSweepAngle);
    }

    /** A straight line from the current end point to (x, y). */
    public void c(float x, float y) {
        lineTo(x, y);
    }
}
