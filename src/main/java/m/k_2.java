package m;

import l.l_2;
import l.w_2;

/** A menu presenter (a library piece): s is its own menu, u its optional callback. */
public class k_2 {
    public l_2 s;
    public w_2 u;
}
