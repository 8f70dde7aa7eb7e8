package input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs posted to a view (kind 2): shows the soft keyboard for the view, which has just asked for
 * focus.
 */
public final class ValidationListener implements Runnable {
    public final int kind;
    public final Object target;

    public ValidationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        View view = (View) target;
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, 0);
    }
}
