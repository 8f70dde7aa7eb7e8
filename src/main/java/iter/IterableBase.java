package iter;

import app.dispatch2.ViewFinder;

/**
 * Declares no members; everything inherited comes from ViewFinder.
 */
public abstract class IterableBase extends ViewFinder {
}
