/*
 * A mutable cell starting at Sentinel.EMPTY, so a stored null differs from unset.
 */
package app.flow.ref;

import app.flow.internal.Sentinel;

public final class ValueHolder {
    public Object value = Sentinel.EMPTY;
}
