package l;

/**
 * A menu as the app's copy of appcompat's menu code sees it (a library piece): k() gives the root
 * menu and c(boolean) closes it.
 */
public class l_2 {
    public boolean closed;

    public l_2 k() {
        return this;
    }

    public void c(boolean allMenusAreClosing) {
        closed = true;
    }
}
