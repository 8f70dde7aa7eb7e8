/*
 * Builds a closed outline of a rectangle from four corner segments and four edge segments. Each
 * segment is placed by a matrix that moves it to a rectangle corner and turns it by a multiple of
 * 90 degrees. buildPath first fills every corner segment and both transform arrays, then walks the
 * corners clockwise, joining each one to the next through the shared edgeShape. When an edge
 * overlaps a neighbouring corner it goes into edgePath, which is unioned into the result at the
 * end. The scratch paths, points and matrices are fields that every call overwrites, and an
 * optional ShapeHolder receives copies of each transform and segment list.
 */
package app.path;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

import app.drawable.ShapeHolder;

public final class RoundedPathBuilder {
    /**
     * The constructor always sets this to true, so the overlap test in buildPath is always run.
     */
    public final boolean clipEnabled;
    public final PointF tempPoint = new PointF();
    public final Path edgePath = new Path();
    /**
     * Entry i moves a point to corner i of the rectangle after turning it by ((i + 1) % 4) * 90
     * degrees; edgeTransforms[i] uses the same turn but starts where corner i's segment ends.
     */
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final ShapeSegment[] cornerPaths = new ShapeSegment[4];
    public final Path clipPath = new Path();
    public final ShapeSegment edgeShape = new ShapeSegment();
    public final float[] tempPoints = new float[2];
    public final float[] tempPoints2 = new float[2];
    /**
     * Scratch path holding the current side's edge, used only by the overlap test.
     */
    public final Path cornerPathBuffer = new Path();
    public final Path intersectPath = new Path();

    public final void buildPath(ShapeAppearanceModel paths, float scale, RectF base, ShapeHolder shapeContainer, Path target) {
        android.support.v4.media.session.a_2 cornerTreatment;
        EdgeTreatment edgeTreatment;
        float shadowLength;

        // Rewinding all three paths stops figures from an earlier call from piling up in target or
        // in the union at the end.
        target.rewind();
        edgePath.rewind();
        clipPath.rewind();

        Path clipBounds = clipPath;
        clipBounds.addRect(base, Path.Direction.CW);

        // =======================================================
        // 第一阶段：计算拐角进度和变换
        // =======================================================
        for (int index = 0; index < cornerPaths.length; index++) {

            // 获取边缘处理方式
            switch (index) {
                // Index 0 reads f, 1 reads g, 2 reads h and 3 reads e, so the same index always
                // picks the same side.
                case 1: edgeTreatment = paths.g; break;
                case 2: edgeTreatment = paths.h; break;
                case 3: edgeTreatment = paths.e; break;
                default: edgeTreatment = paths.f; break;
            }

            // 获取圆角处理方式
            switch (index) {
                case 1: cornerTreatment = paths.c; break;
                case 2: cornerTreatment = paths.d; break;
                case 3: cornerTreatment = paths.a; break;
                default: cornerTreatment = paths.b; break;
            }

            ShapeSegment holder = cornerPaths[index];

            // The value this edge treatment returns for the rectangle is passed, together with
            // scale, to the corner treatment along with this corner's holder.
            float progress = edgeTreatment.a(base);
            cornerTreatment.l(holder, scale, progress);

            // Index 0 turns by 90 degrees, 1 by 180, 2 by 270, and 3 by 0 because (3 + 1) % 4 is
            // 0.
            float rotation = (float) (((index + 1) % 4) * 90);
            cornerTransforms[index].reset();

            // Corners run clockwise in screen coordinates: 0 is top-right, 1 bottom-right, 2
            // bottom-left and 3 top-left.
            switch (index) {
                case 1: tempPoint.set(base.right, base.bottom); break;
                case 2: tempPoint.set(base.left, base.bottom); break;
                case 3: tempPoint.set(base.left, base.top); break;
                default: tempPoint.set(base.right, base.top); break;
            }

            // setTranslate followed by preRotate builds translate times rotate, so a local point
            // is turned first and then moved onto the corner.
            cornerTransforms[index].setTranslate(tempPoint.x, tempPoint.y);
            cornerTransforms[index].preRotate(rotation);

            ShapeSegment holder2a = cornerPaths[index];
            tempPoints[0] = holder2a.b;
            tempPoints[1] = holder2a.c;
            // The holder's (b, c) point, mapped into rectangle space, becomes the origin of this
            // side's edge transform.
            cornerTransforms[index].mapPoints(tempPoints);

            edgeTransforms[index].reset();
            edgeTransforms[index].setTranslate(tempPoints[0], tempPoints[1]);
            edgeTransforms[index].preRotate(rotation);
        }

        // =======================================================
        // 第二阶段：绘制路径
        // =======================================================
        for (int cornerIndex = 0; cornerIndex < cornerPaths.length; cornerIndex++) {
            float hypot;
            ShapeSegment cornerPath2 = cornerPaths[cornerIndex];

            cornerPath2.getClass();

            // The local point (0, a) mapped to the rectangle starts this corner. Corner 0 opens
            // the figure with moveTo; every later corner uses lineTo, joining on from the previous
            // edge.
            tempPoints[0] = 0.0f;
            tempPoints[1] = cornerPath2.a;
            cornerTransforms[cornerIndex].mapPoints(tempPoints);

            if (cornerIndex == 0) {
                target.moveTo(tempPoints[0], tempPoints[1]);
            } else {
                target.lineTo(tempPoints[0], tempPoints[1]);
            }

            cornerPaths[cornerIndex].b(cornerTransforms[cornerIndex], target);

            // Bit cornerIndex is cleared and ShapeState.r[cornerIndex] gets a new Matrix and
            // ArrayList copy, so later resets of the reused matrices don't change what is stored.
            // A holder whose r is not a ShapeState fails on the cast.
            if (shapeContainer != null) {
                ShapeSegment cornerHolder = cornerPaths[cornerIndex];
                Matrix matrix = cornerTransforms[cornerIndex];
                ShapeState shapePath = (ShapeState) shapeContainer.r;

                BitSet bits = shapePath.t;
                cornerHolder.getClass();
                bits.set(cornerIndex, false);
                cornerHolder.a(cornerHolder.e);
                Matrix transformMatrix = new Matrix(matrix);
                ArrayList pairHolder = new ArrayList(cornerHolder.g);
                TransformedPathData newData = new TransformedPathData(pairHolder, transformMatrix);
                TransformedPathData[] cornerData = shapePath.r;
                cornerData[cornerIndex] = newData;
            }

            // Wraps around, so corner 3's edge runs to corner 0.
            int nextCornerIndex = (cornerIndex + 1) % 4;

            cornerPath2 = cornerPaths[cornerIndex];
            tempPoints[0] = cornerPath2.b;
            tempPoints[1] = cornerPath2.c;
            cornerTransforms[cornerIndex].mapPoints(tempPoints);

            ShapeSegment cornerPath3 = cornerPaths[nextCornerIndex];
            cornerPath3.getClass();

            float[] nextPoint = tempPoints2;
            nextPoint[0] = 0.0f;
            nextPoint[1] = cornerPath3.a;
            cornerTransforms[nextCornerIndex].mapPoints(nextPoint);

            float otherX = tempPoints[0];
            float otherY = tempPoints[1];
            float otherX2 = tempPoints2[0];
            float otherY2 = tempPoints2[1];
            // The gap from this corner's mapped end to the next corner's mapped start, shortened
            // by 0.001 and floored at 0. Ends 100 apart give 99.999, and coincident ends give 0.
            hypot = Math.max(((float) Math.hypot(otherX - otherX2, otherY - otherY2)) - 0.001f, 0.0f);

            cornerPath2 = cornerPaths[cornerIndex];
            tempPoints[0] = cornerPath2.b;
            tempPoints[1] = cornerPath2.c;
            cornerTransforms[cornerIndex].mapPoints(tempPoints);

            if (cornerIndex == 1 || cornerIndex == 3) {
                shadowLength = Math.abs(base.centerX() - tempPoints[0]);
            } else {
                shadowLength = Math.abs(base.centerY() - tempPoints[1]);
            }

            ShapeSegment hideMe = edgeShape;
            // edgeShape is shared by all four sides; it gets 0, 270, 0 and then the gap length and
            // 0 before it is emitted through this side's edge transform.
            hideMe.d(0.0f, 270.0f, 0.0f);

            // the edge for this side is only null-checked
            (cornerIndex != 1 ? cornerIndex != 2 ? cornerIndex != 3 ? paths.j : paths.i : paths.l : paths.k).getClass();

            hideMe.c(hypot, 0.0f);

            Path edgeCornerPath = cornerPathBuffer;
            edgeCornerPath.reset();

            // Drawn into the buffer only to test for overlap, not into target.
            hideMe.b(edgeTransforms[cornerIndex], edgeCornerPath);

            // 裁切逻辑
            if (clipEnabled && (hasIntersection(edgeCornerPath, cornerIndex) || hasIntersection(edgeCornerPath, nextCornerIndex))) {
                // Reached when either neighbouring corner overlaps the edge; hasIntersection
                // replaces its path argument with the intersection, and the second test runs only
                // if the first returns false. The edge then becomes its own subpath in edgePath,
                // opened with moveTo.
                edgeCornerPath.op(edgeCornerPath, clipPath, Path.Op.DIFFERENCE);
                tempPoints[0] = 0.0f;
                tempPoints[1] = hideMe.a;
                edgeTransforms[cornerIndex].mapPoints(tempPoints);

                Path targetPath = edgePath;
                targetPath.moveTo(tempPoints[0],  tempPoints[1]);
                hideMe.b(edgeTransforms[cornerIndex], targetPath);
            } else {
                // Without overlap the edge continues target directly, so the next corner's lineTo
                // starts from this edge's end.
                hideMe.b(edgeTransforms[cornerIndex], target);
            }

            // Bits 0 to 3 track corners and bits 4 to 7 track edges, so this side clears bit
            // cornerIndex + 4 and stores its copies in ShapeState.s.
            if (shapeContainer != null) {
                Matrix matrix2 = edgeTransforms[cornerIndex];

                BitSet bitSet = ((ShapeState) shapeContainer.r).t;
                int edgeBit = cornerIndex + 4;
                bitSet.set(edgeBit, false);

                hideMe.a(hideMe.e);

                Matrix targetMatrix = new Matrix(matrix2);
                ArrayList hiddenData = new ArrayList(hideMe.g);
                TransformedPathData transformedPathData = new TransformedPathData(hiddenData, targetMatrix);
                ((ShapeState) shapeContainer.r).s[cornerIndex] = transformedPathData;
            }
        }

        // edgePath is unioned in only when at least one side took the overlap branch; otherwise
        // target already holds every edge.
        target.close();
        edgePath.close();
        if (!edgePath.isEmpty()) {
            target.op(edgePath, Path.Op.UNION);
        }
    }

    /**
     * Emits corner cornerPathIndex into intersectPath and intersects the argument with it in
     * place. It returns true when the final bounds have positive width and height, so even a 0.5
     * by 0.5 overlap counts.
     */
    public final boolean hasIntersection(Path cornerPathBuffer, int cornerPathIndex) {
        this.intersectPath.reset();
        this.cornerPaths[cornerPathIndex].b(this.cornerTransforms[cornerPathIndex], this.intersectPath);
        RectF bounds = new RectF();
        cornerPathBuffer.computeBounds(bounds, true);
        this.intersectPath.computeBounds(bounds, true);
        cornerPathBuffer.op(this.intersectPath, Path.Op.INTERSECT);
        cornerPathBuffer.computeBounds(bounds, true);
        return !bounds.isEmpty() || bounds.width() > 1.0f && bounds.height() > 1.0f;
    }

    /**
     * Every corner segment and matrix is allocated once here, because buildPath reuses these
     * entries and never checks them for null.
     */
    public RoundedPathBuilder() {
        this.clipEnabled = true;
        for (int i = 0; i < 4; i++) {
            this.cornerPaths[i] = new ShapeSegment();
            this.cornerTransforms[i] = new Matrix();
            this.edgeTransforms[i] = new Matrix();
        }
    }
}
