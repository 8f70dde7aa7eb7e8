/*
 * Gives one shared immutable empty List; adding to it throws UnsupportedOperationException.
 */
package util.collect;

import java.util.Collections;
import java.util.List;

/**
 * The shared empty list.
 */
public final class PhoneFieldComponent {
    public static final List INSTANCE = Collections.emptyList();

    private PhoneFieldComponent() {
    }
}
