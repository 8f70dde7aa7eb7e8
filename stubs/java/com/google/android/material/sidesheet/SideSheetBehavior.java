// Stand-in for SideSheetBehavior of Material's side sheet, which Material 1.4.0 (the release Debian's
// aapt links) has not got (see README.md): only the members the app calls.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

/** p holds the sheet view once laid out, r(state) records the sheet's state. */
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
