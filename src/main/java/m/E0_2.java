package m;

import l.l_2;
import l.n_2;

/** A menu item hover listener (a library piece): e on enter, o on exit. */
public interface E0_2 {
    void e(l_2 menu, n_2 item);

    void o(l_2 menu, n_2 item);
}
