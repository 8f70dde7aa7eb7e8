package delegate;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.core.view.ViewPropertyAnimatorCompat;

import app.actionmode.ActionMode2;

/**
 * The parts of an activity's compat delegate that its action mode uses (a library piece): the
 * window and its sub-decor, the action mode with its context view, the popup that may show that
 * view and the runnable that shows it, and the fade running on the view.
 */
public final class CompatDelegate {
    public Window window;
    public ViewGroup subDecor;
    public ActionMode2 actionMode;
    public View contextView;
    public PopupWindow modePopup;
    public Runnable showPopupRunnable;
    public ViewPropertyAnimatorCompat fadeAnimator;

    /**
     * Back presses would close a running action mode first; this delegate registers no back
     * callback of its own, so there is nothing to bring up to date.
     */
    public void updateBackCallback() {
    }
}
