/*
 * A RecyclerView that reads a divider width and colour from its XML attributes and, when the width
 * is positive, adds a DividerDecoration built from them.
 */
package com.garsazo.amamobileapp.widgets.views;

import app.items.AttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import ui.decoration.DividerDecoration;

public class AmaRecyclerView extends RecyclerView {
    public AmaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.amaRecyclerView);
            int dividerWidth = typedArray.getDimensionPixelSize(1, 0);
            int dividerColor = typedArray.getColor(0, 0);
            typedArray.recycle();
            // A width of 0 adds no decoration, and 0 is also the default when the attribute is
            // missing. In that case the colour is read but not used.
            if (dividerWidth > 0) {
                addItemDecoration(new DividerDecoration(dividerWidth, dividerColor));
            }
        }
    }
}
