/*
 * A GridView that evens out the heights of its children and can cap its own measured height. After
 * every layout pass and scroll, updateChildHeights scans the visible children for one tallest
 * height for the whole grid, or one per row. setChildHeights then raises each child's minimum
 * height to match. onMeasure narrows the height spec to maxGridHeight when one is set, and -1
 * there means no cap.
 */
package com.garsazo.amamobileapp.widgets.views;

import app.items.AttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import java.util.HashMap;
import java.util.Map;

public class AutoGridView extends GridView {
    /**
     * Tallest child height seen so far in whole-grid mode. It only grows, because this class never
     * resets it between scans.
     */
    public int maxRowHeight = 0;
    /**
     * -1 stands for no cap. getMaxGridHeight turns it into null, and setMaxGridHeight turns null
     * back into -1.
     */
    public int maxGridHeight = -1;
    public boolean maxHeightPerRow = false;

    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, AttrIds.autoGridView, 0, 0);
        try {
            maxGridHeight = a.getDimensionPixelSize(0, -1);
            maxHeightPerRow = a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * i indexes visible children, not adapter positions, so rows are counted from the first child
     * currently shown. In per-row mode, a row with no entry in heights is left as it is.
     */
    private void setChildHeights(Map<Integer, Integer> heights) {
        if (getAdapter() != null) {
            for(int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == null)
                    continue;

                // In whole-grid mode, a child whose height already equals maxRowHeight is skipped.
                if (!maxHeightPerRow && child.getHeight() != maxRowHeight) {
                    child.setMinimumHeight(maxRowHeight);
                    continue;
                }

                if (maxHeightPerRow)
                {
                    int row = i / getNumColumns();
                    Integer rowHeight = heights.get(row);
                    if (rowHeight != null && rowHeight != child.getHeight())
                        child.setMinimumHeight(rowHeight);
                }
            }
        }
    }

    public final void updateChildHeights() {
        Map<Integer, Integer> rowHeight = new HashMap<>();

        if (getAdapter() != null) {
            for(int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == null) continue;

                // In whole-grid mode a shorter child changes nothing. In per-row mode each row
                // keeps its tallest child: with 3 columns, children 3, 4 and 5 form row 1, and
                // heights 40, 60, 50 leave 60 for that row.
                if (!maxHeightPerRow && child.getHeight() >= maxRowHeight)
                    maxRowHeight = child.getHeight();
                else if (maxHeightPerRow){
                    int row = i / getNumColumns();
                    Integer prevHeight = rowHeight.get(row);
                    if (prevHeight != null && prevHeight > child.getHeight())
                        continue;

                    rowHeight.put(row, child.getHeight());
                }
            }
        }

        setChildHeights(rowHeight);
    }

    public Integer getMaxGridHeight() {
        if (maxGridHeight == -1)
            return null;

        return maxGridHeight;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateChildHeights();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec)
    {
        int newHeightSpec;
        // An EXACTLY spec at or under the cap passes through unchanged. Otherwise Math.min
        // compares the two packed spec integers, which carry the mode in their high bits as well
        // as the size.
        if (maxGridHeight != -1) {
            int spec_maxHeight = MeasureSpec.makeMeasureSpec(maxGridHeight, MeasureSpec.AT_MOST);
            if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY
                    && MeasureSpec.getSize(heightSpec) <= maxGridHeight)
                newHeightSpec = heightSpec;
            else
                newHeightSpec = Math.min(spec_maxHeight, heightSpec);
        } else
            newHeightSpec = heightSpec;

        super.onMeasure(widthSpec, newHeightSpec);
    }

    @Override
    public final void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        updateChildHeights();
    }

    //region Set
    public void setMaxGridHeight(Integer maxHeight) {
        // Null clears the cap. The new value is only used at the next measure pass.
        if (maxHeight == null)
            maxGridHeight = -1;
        else
            maxGridHeight = maxHeight;
    }

    public void setMaxHeightPerRow(boolean matchEachRow) {
        this.maxHeightPerRow = matchEachRow;
    }
    //endregion
}
