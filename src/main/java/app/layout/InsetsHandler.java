package app.layout;

import android.view.View;

/**
 * Pads a view by the system window insets it is given (a library piece): insetLeft, insetTop and
 * insetRight are set, then applyInsets pads the view by them.
 */
public class InsetsHandler {
    public final View view;
    public int insetLeft;
    public int insetTop;
    public int insetRight;

    public InsetsHandler(View view) {
        this.view = view;
    }

    public void applyInsets() {
        view.setPadding(insetLeft, insetTop, insetRight, view.getPaddingBottom());
    }
}
