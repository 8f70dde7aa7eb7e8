package l;

/** A sub-menu (a library piece): its parent menu P and the item Q that opens it. */
public class D_2 extends l_2 {
    public l_2 P;
    public n_2 Q;

    @Override
    public l_2 k() {
        return P.k();
    }
}
