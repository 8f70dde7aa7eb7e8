/*
 * Reserves height pixels under every item and paints a divider of the given colour into that gap.
 * The gap is painted below every laid-out child except the last. The left and right edges of each
 * divider follow the parent's padding.
 */
package ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The height of the divider to apply below each item.
     */
    public final int height;

    /**
     * The paint used to draw the divider.
     */
    @NonNull
    public final Paint paint;

    public DividerDecoration(@Px int height, @ColorInt int color) {
        this.height = height;
        this.paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View itemView, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom offset is set; the other sides keep the values the RecyclerView passed
        // in.
        outRect.bottom = height;
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // The divider spans the content area between the parent's left and right padding, not its
        // full width.
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stopping at childCount - 1 skips the last attached child, so 0 or 1 children draw
        // nothing, though space is still reserved below the last item.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            // Assumes every child uses RecyclerView.LayoutParams; any other type throws ClassCastException.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child bottom of 100, a bottomMargin of 8 and a height of 2 draw a rect
            // from y=108 to y=110.
            int topPx = child.getBottom() + params.bottomMargin;
            int bottomPx = topPx + height;
            c.drawRect(left, topPx, right, bottomPx, this.paint);
        }
    }
}
