package popup;

import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * The popup list of a dropdown field: its window and list view.
 */
public final class DropdownHost {
    public final PopupWindow popupWindow;
    public final ListView listView;

    public DropdownHost(PopupWindow popupWindow, ListView listView) {
        this.popupWindow = popupWindow;
        this.listView = listView;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
