// Stand-in for SwipeLayout of ru.rambler.android:swipe-layout, which no registry here serves
// (see README.md): only the members the app calls.
package ru.rambler.libs.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A row whose children can be slid sideways to uncover actions; animateReset slides them back.
 */
public class SwipeLayout extends FrameLayout {
    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides every child back to where it lies when nothing is swiped. */
    public void animateReset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().translationX(0f);
        }
    }
}
