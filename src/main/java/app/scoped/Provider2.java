package app.scoped;

import javax.inject.Provider;

/**
 * Adds nothing to Provider; DoubleCheck.of takes this type.
 */
public interface Provider2 extends Provider {
}
