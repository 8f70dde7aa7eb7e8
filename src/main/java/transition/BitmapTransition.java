package transition;

/**
 * How a loaded bitmap is brought on screen.
 */
public interface BitmapTransition {
}
