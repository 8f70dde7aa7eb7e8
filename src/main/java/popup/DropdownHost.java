package popup;

import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * The popup list of a dropdown field: its window and list view. A hold inside the list posts
 * delayedTask on handler (TouchDispatcher), which keeps the popup out of the keyboard's way.
 */
public final class DropdownHost {
    public final PopupWindow popupWindow;
    public final ListView listView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable delayedTask = this::keepAboveKeyboard;

    public DropdownHost(PopupWindow popupWindow, ListView listView) {
        this.popupWindow = popupWindow;
        this.listView = listView;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void keepAboveKeyboard() {
        if (popupWindow.isShowing()) {
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popupWindow.update();
        }
    }
}
