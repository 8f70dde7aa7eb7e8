package menu;

import android.widget.PopupWindow;

/**
 * Told when a popup menu's window is dismissed (a library piece): nothing listens further.
 */
public final class DismissListenerAdapter implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss() {
    }
}
