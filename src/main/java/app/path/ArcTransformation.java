/*
 * Scales bounds by interpolation and passes the result to a ShapeSegment with the angles 180 and
 * 90. It then passes the point (size, 0), because sin 90° is 1 and sin 0° is 0. Example: bounds 10
 * and interpolation 0.5 give 5 and the point (5, 0).
 */
package app.path;

public final class ArcTransformation extends android.support.v4.media.session.a_2 {
    @Override
    public final void l(
            ShapeSegment shapeSegment, float interpolation, float bounds) {
        shapeSegment.d(bounds * interpolation, 180.0F, 90.0F);
        shapeSegment.c(
                (float) (Math.sin(Math.toRadians((double) 90.0F)) * ((double) bounds) * ((double) interpolation)),
                (float) (Math.sin(Math.toRadians((double) 0.0F)) * ((double) bounds) * ((double) interpolation)));
    }
}
