package accessibility;

/**
 * A page's fragment as an accessibility provider reports it (a library piece).
 */
public class FragmentRef {
}
