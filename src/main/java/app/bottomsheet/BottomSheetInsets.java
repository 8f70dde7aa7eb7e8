package app.bottomsheet;

/**
 * The inset state of a bottom sheet behavior (a library piece), under the names its insets
 * listener uses: w the top inset, v the bottom inset, m the keyboard inset; o, p and q whether
 * the bottom, left and right padding follow the system insets; s, t and u whether the left,
 * right and top margins do. I() lays the sheet out again for new insets (nothing to lay out
 * here).
 */
public final class BottomSheetInsets {
    public int w;
    public int v;
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;

    public void I() {
    }
}
