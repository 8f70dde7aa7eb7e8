package app.actions;

import l.e_2;
import l.l_2;
import l.n_2;

/**
 * The runnable a cascading menu posts 200 ms after an item is hovered (a library piece): the menu
 * shown after the hovered one (next, null when last) is closed.
 */
public final class ActionRunnable implements Runnable {
    public final Object owner;
    public final e_2 next;
    public final n_2 item;
    public final l_2 menu;
    public final int flags;

    public ActionRunnable(Object owner, e_2 next, n_2 item, l_2 menu, int flags) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.flags = flags;
    }

    @Override
    public void run() {
        if (next != null) {
            next.b.c(false);
        }
    }
}
