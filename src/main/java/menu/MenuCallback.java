package menu;

import android.view.MenuItem;

/**
 * Told when an item of a Menu2 is selected and when the menu's mode changes.
 */
public interface MenuCallback {
    boolean onMenuItemSelected(Menu2 menu, MenuItem item);

    void onMenuModeChange(Menu2 menu);
}
