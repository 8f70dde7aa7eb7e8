package iter;

/**
 * Declares no members.
 */
public abstract class IterableBase {
}
