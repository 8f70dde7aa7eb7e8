package l;

/** One shown menu of a cascading popup (a library piece): b is the menu. */
public class e_2 {
    public l_2 b;
}
