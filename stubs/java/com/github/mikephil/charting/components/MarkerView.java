// Stand-in for MarkerView of MPAndroidChart (com.github.mikephil), which no registry here serves
// (see README.md): only the members the app calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.utils.MPPointF;

/**
 * A view a chart draws over a selected value, moved by its offset.
 */
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context) {
        super(context);
    }

    /** Where the view's top-left corner sits, relative to the selected value. */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }
}
