package l;

/** A menu item (a library piece). */
public class n_2 {
}
