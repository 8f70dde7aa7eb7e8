package carousel;

/**
 * The layout manager of a carousel of items (a library piece; the Material release in use has
 * none): o0 lays the items out again once posted.
 */
public abstract class CarouselLayoutManager {
    public abstract void o0();
}
