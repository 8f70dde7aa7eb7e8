package androidx.appcompat.view.menu;

import android.os.Handler;
import android.view.MenuItem;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Reaches the cascading menu popup's hover handler and showing menus, and a presenter's menu, from
 * outside this package (for the hover listener and presenter callback copied into
 * app.form.MultiHandler); the library keeps them package-private.
 */
public final class MenuPopupAccess {
    private MenuPopupAccess() {
    }

    public static Handler hoverHandler(Object popup) {
        return ((CascadingMenuPopup) popup).mSubMenuHoverHandler;
    }

    public static List showingMenus(Object popup) {
        return ((CascadingMenuPopup) popup).mShowingMenus;
    }

    /** A showing menu's own menu; its class is private to the popup, so the field is read by name. */
    public static MenuBuilder menuOf(Object showingMenu) {
        try {
            Field menu = showingMenu.getClass().getField("menu");
            menu.setAccessible(true);
            return (MenuBuilder) menu.get(showingMenu);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static MenuBuilder menuOf(BaseMenuPresenter presenter) {
        return presenter.mMenu;
    }

    /** What the popup runs once an item stays hovered: the next menu closes and the item's submenu opens. */
    public static Runnable hoverRunnable(Object popup, Object next, MenuItem item, MenuBuilder menu) {
        CascadingMenuPopup cascading = (CascadingMenuPopup) popup;
        return () -> {
            if (next != null) {
                cascading.mShouldCloseImmediately = true;
                menuOf(next).close(false);
                cascading.mShouldCloseImmediately = false;
            }
            if (item.isEnabled() && item.hasSubMenu()) {
                menu.performItemAction(item, 4);
            }
        };
    }
}
