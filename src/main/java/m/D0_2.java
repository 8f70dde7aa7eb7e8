package m;

/** A list popup window (a library piece): s is its drop-down list, null while the popup is not shown. */
public class D0_2 {
    public u0_2 s;
}
