package app.scoped;

import inject.ValueProvider;

/**
 * Adds nothing to ValueProvider; DoubleCheck.of takes this type.
 */
public interface Provider2 extends ValueProvider {
}
