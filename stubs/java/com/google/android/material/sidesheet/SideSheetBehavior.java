package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

/**
 * Material's side sheet behavior (a library piece: Material 1.4.0 has no side sheet): p holds the
 * sheet view once laid out, r(state) records the sheet's state.
 */
public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    public WeakReference<V> p;
    public int state = STATE_HIDDEN;

    public void r(int newState) {
        state = newState;
    }
}
