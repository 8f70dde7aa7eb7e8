package i0;

/** The extras a view model is created from (a library piece). */
public class c_2 {
}
