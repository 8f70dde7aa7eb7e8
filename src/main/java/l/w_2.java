package l;

/** A menu presenter's callback (a library piece): d when a menu closes, l when a sub-menu opens. */
public interface w_2 {
    void d(l_2 menu, boolean allMenusAreClosing);

    boolean l(l_2 menu);
}
