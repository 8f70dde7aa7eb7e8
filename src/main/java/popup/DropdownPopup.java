package popup;

import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.Spinner;

/**
 * The dropdown list of a spinner: the spinner it belongs to, the adapter it shows and its window.
 */
public final class DropdownPopup {
    public final Spinner spinner;
    public final ListAdapter adapter;
    public final PopupWindow window;

    public DropdownPopup(Spinner spinner, ListAdapter adapter, PopupWindow window) {
        this.spinner = spinner;
        this.adapter = adapter;
        this.window = window;
    }

    public void dismiss() {
        window.dismiss();
    }
}
