/*
 * Abstract holder whose class loading creates a WeakHashMap-backed set through
 * Collections.newSetFromMap.
 */
package app.client;

import java.util.Collections;
import java.util.WeakHashMap;

public abstract class WeakSetHolder {

    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
