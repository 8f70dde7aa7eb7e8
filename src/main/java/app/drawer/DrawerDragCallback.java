/*
 * Drag callbacks for a DrawerLayout side, given by edgeGravity. They decide which view may be
 * captured, clamp its motion to horizontal only, turn each position into a slide offset, and
 * settle it open or closed on release. When a drag goes idle with the offset at exactly 0 or 1,
 * they update the layout params' openState and the layout's combined drag state A. dragHelper is
 * not set by the constructor and must be assigned before any callback that uses it runs.
 */
package app.drawer;

import app.beneficiary.StringFormatter;

import app.task.ConfigSyncRunnable;

import app.widget.DragHelper;

import codes.CharArrays;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

public final class DrawerDragCallback extends CharArrays {
    /**
     * Public and not final, so it is assigned after construction. onEdgeDragStarted,
     * onDragStateChanged and onViewReleased dereference it.
     */
    public DragHelper dragHelper;
    public final int edgeGravity;
    public final DrawerLayout drawerLayout;
    /**
     * Created in the constructor with this callback as its argument, and posted by onEdgeTouched.
     */
    public final ConfigSyncRunnable closeRunnable;

    @Override
    public final int getHorizontalDragRange(View view) {
        // Views failing n report a range of 0, while others use their full width.
        return DrawerLayout.n(view) ? view.getWidth() : 0;
    }

    @Override
    public final void onEdgeDragStarted(int edgeFlags, int pointerId) {
        View drawer;
        // Bit 1 of the edge flags picks the view for gravity 3; any other edge picks gravity 5.
        int leftEdge = edgeFlags & 1;
        DrawerLayout drawerLayout = this.drawerLayout;
        if (leftEdge == 1) {
            drawer = drawerLayout.e(3);
        } else {
            drawer = drawerLayout.e(5);
        }
        // Capture only happens when a view exists and h reports 0 for it.
        if (drawer != null && drawerLayout.h(drawer) == 0) {
            this.dragHelper.captureView(drawer, pointerId);
        }
    }

    @Override
    public final void onEdgeTouched() {
        // Runs closeRunnable 160 ms later on the layout's handler. Each edge touch posts it again.
        this.drawerLayout.postDelayed(this.closeRunnable, 160L);
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        ((CityFieldComponent) view.getLayoutParams()).peeking = false;
        // Picks the gravity opposite to edgeGravity. For example, edgeGravity 3 gives 5, and any
        // other value gives 3.
        int otherGravity = 3;
        if (this.edgeGravity == 3) {
            otherGravity = 5;
        }
        DrawerLayout drawerLayout = this.drawerLayout;
        View drawer = drawerLayout.e(otherGravity);
        if (drawer != null) {
            drawerLayout.b(drawer);
        }
    }

    @Override
    public final void onDragStateChanged(int state) {
        int drawerState;
        View view = this.dragHelper.capturedView;
        DrawerLayout drawerLayout = this.drawerLayout;
        // The combined state is 1 if either side's helper is in state 1, otherwise 2 if either is
        // in 2, otherwise 0. For example, left 2 and right 1 give 1.
        int leftState = drawerLayout.w.dragState;
        int rightState = drawerLayout.x.dragState;
        if (leftState != 1 && rightState != 1) {
            if (leftState != 2 && rightState != 2) {
                drawerState = 0;
            } else {
                drawerState = 2;
            }
        } else {
            drawerState = 1;
        }
        // Open state is only updated once the captured view's drag has gone idle (state 0).
        if (view != null && state == 0) {
            float slideOffset = ((CityFieldComponent) view.getLayoutParams()).slideOffset;
            // Exact comparisons: only a fully closed (0) or fully open (1) offset changes
            // openState, and partial offsets leave it alone.
            if (slideOffset == 0.0f) {
                CityFieldComponent layoutParams = (CityFieldComponent) view.getLayoutParams();
                // Bit 1 set means the view was recorded as open. It is cleared to 0, then s gets
                // false and r runs on the view.
                if ((layoutParams.openState & 1) == 1) {
                    layoutParams.openState = 0;
                    ArrayList arrayList = drawerLayout.I;
                    if (arrayList != null) {
                        int size = arrayList.size() - 1;
                        // A non-empty listener list raises the error built from its last entry
                        while (size >= 0) {
                            throw StringFormatter.castError(drawerLayout.I, size);
                        }
                    }
                    drawerLayout.s(view, false);
                    drawerLayout.r(view);
                    // The event is sent from the root view, and only while the layout has window
                    // focus.
                    if (drawerLayout.hasWindowFocus()) {
                        View rootView = drawerLayout.getRootView();
                        if (rootView != null) {
                            rootView.sendAccessibilityEvent(32);
                        }
                    }
                }
            } else if (slideOffset == 1.0f) {
                CityFieldComponent layoutParams2 = (CityFieldComponent) view.getLayoutParams();
                // The mirror case: a view not yet recorded as open is set to 1, s gets true, and
                // the event is sent from the layout itself.
                if ((layoutParams2.openState & 1) == 0) {
                    layoutParams2.openState = 1;
                    ArrayList arrayList2 = drawerLayout.I;
                    if (arrayList2 != null) {
                        int lastIndex = arrayList2.size() - 1;
                        while (lastIndex >= 0) {
                            throw StringFormatter.castError(drawerLayout.I, lastIndex);
                        }
                    }
                    drawerLayout.s(view, true);
                    drawerLayout.r(view);
                    if (drawerLayout.hasWindowFocus()) {
                        drawerLayout.sendAccessibilityEvent(32);
                    }
                }
            }
        }
        // A changes only when the combined state differs, so repeated callbacks with the same
        // state do nothing further.
        if (drawerState != drawerLayout.A) {
            drawerLayout.A = drawerState;
            ArrayList arrayList3 = drawerLayout.I;
            if (arrayList3 != null) {
                int lastIndex = arrayList3.size() - 1;
                while (lastIndex >= 0) {
                    throw StringFormatter.castError(drawerLayout.I, lastIndex);
                }
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top, int dx) {
        float offset;
        int width = view.getWidth();
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout.a(view, 3)) {
            // For the gravity-3 side, the offset is (left + width) / width. With width 300, left
            // -300 gives 0, -150 gives 0.5, and 0 gives 1.
            offset = (float) (left + width) / width;
        } else {
            // For the other side, the offset is (parentWidth - left) / width. With parent 1080 and
            // width 300, left 780 gives 1 and left 1080 gives 0.
            offset = (float) (drawerLayout.getWidth() - left) / width;
        }
        drawerLayout.q(view, offset);
        // Visibility 4 is used only at offset 0, and any other offset gives visibility 0.
        view.setVisibility(offset == 0.0f ? 4 : 0);
        drawerLayout.invalidate();
    }

    @Override
    public final void onViewReleased(View view, float velocityX, float velocityY) {
        int finalLeft;
        DrawerLayout drawerLayout = this.drawerLayout;
        int[] layoutAttrs = DrawerLayout.S;
        float offset = ((CityFieldComponent) view.getLayoutParams()).slideOffset;
        int width = view.getWidth();
        if (drawerLayout.a(view, 3)) {
            // The gravity-3 side settles at 0 when the fling is positive, or when it is exactly
            // zero and the offset is above 0.5. Otherwise it settles at -width. An offset of
            // exactly 0.5 with no velocity settles at -width.
            if (!(velocityX > 0.0f) && (velocityX != 0.0f || !(offset > 0.5f))) {
                finalLeft = -width;
            } else {
                finalLeft = 0;
            }
        } else {
            int parentWidth = drawerLayout.getWidth();
            // The mirror rule: a negative fling, or a still release past half, settles at
            // parentWidth - width. Otherwise it settles at parentWidth.
            if (velocityX < 0.0f || (velocityX == 0.0f && offset > 0.5f)) {
                finalLeft = parentWidth - width;
            } else {
                finalLeft = parentWidth;
            }
        }
        // The vertical position is kept, so only the horizontal position animates.
        this.dragHelper.settleCapturedViewAt(finalLeft, view.getTop());
        drawerLayout.invalidate();
    }

    @Override
    public final int clampHorizontal(View view, int left, int dx) {
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout.a(view, 3)) {
            // Keeps left within [-width, 0]. With width 300, left 50 becomes 0 and left -400
            // becomes -300.
            return Math.max(-view.getWidth(), Math.min(left, 0));
        }
        int width = drawerLayout.getWidth();
        // Keeps left within [parentWidth - width, parentWidth], so the view slides only between
        // flush with the right edge and just beyond it.
        return Math.max(width - view.getWidth(), Math.min(left, width));
    }

    @Override
    public final int clampVertical(View view, int top) {
        // Always returns the current top, which blocks any vertical movement.
        return view.getTop();
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        DrawerLayout drawerLayout = this.drawerLayout;
        // A view is captured only if it passes n, matches this callback's edgeGravity through a,
        // and h reports 0 for it.
        if (!DrawerLayout.n(view) || !drawerLayout.a(view, this.edgeGravity) || drawerLayout.h(view) != 0) {
            return false;
        }
        return true;
    }

    public DrawerDragCallback(DrawerLayout drawerLayout, int edgeGravity) {
        // The superclass is given 0. The fields are then set, with closeRunnable built around this
        // instance.
        super(0);
        this.drawerLayout = drawerLayout;
        this.closeRunnable = new ConfigSyncRunnable(14, this);
        this.edgeGravity = edgeGravity;
    }
}
