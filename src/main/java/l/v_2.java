package l;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * Library piece: appcompat's MenuPopupHelper under the name the screens' menus use, with the
 * members they call: b is isShowing, e the anchor, d shows the popup (handed on to tryShow).
 */
public class v_2 extends MenuPopupHelper {
    public View e;

    public v_2(Context context, MenuBuilder menu, View anchor) {
        super(context, menu, anchor);
        this.e = anchor;
    }

    public boolean b() {
        return isShowing();
    }

    public void d(int x, int y, boolean useOffsets, boolean showTitle) {
        if (useOffsets) {
            tryShow(x, y);
        } else {
            tryShow();
        }
    }
}
