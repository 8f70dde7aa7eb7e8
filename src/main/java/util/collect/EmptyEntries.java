/*
 * Gives one shared immutable empty Map; the private constructor blocks instances.
 */
package util.collect;

import java.util.Collections;
import java.util.Map;

/**
 * The shared empty map.
 */
public final class EmptyEntries {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyEntries() {
    }
}
