/*
 * Gesture listener for HomeFragment. While paging is shown and the owner's list sits at its top,
 * it expands the header on an upward drag and collapses it on a downward one, through
 * owner.animateHeader.
 */
package app.fragments;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ScrollGestureListener
extends GestureDetector.SimpleOnGestureListener {

    public final HomeFragment owner;

    public ScrollGestureListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    /**
     * Always returns false, so the scroll is never marked as consumed.
     */
    public final boolean onScroll(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY) {
        if (owner.showPaging) {
            View childView = ((StickyListHeadersListView) owner.binding.headerBinding).getChildAt(0);
            // The negated condition holds only when the first child is flush with the top and the
            // first visible position is 0.
            if (!(childView.getTop() != 0 || ((StickyListHeadersListView) owner.binding.headerBinding).getFirstVisiblePosition() != 0)) {

                if (firstEvent != null && secondEvent != null) {
                    // Screen Y grows downward, so firstEvent at 500 and secondEvent at 420 is an
                    // upward drag and expands a collapsed header.
                    if (firstEvent.getY() > secondEvent.getY() && !owner.expanded) {
                        owner.animateHeader(true, true);
                    }
                    else if (firstEvent.getY() < secondEvent.getY() && owner.expanded) {
                        owner.animateHeader(false, true);
                    }
                }

            }
        }   return false;
    }

}
