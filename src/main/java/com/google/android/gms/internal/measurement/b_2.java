package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of a measurement event (a library piece): its parameters. A script works on a copy so
 * that its changes can be dropped.
 */
public final class b_2 implements Cloneable {
    public Map<String, Object> params = new HashMap<>();

    @Override
    public b_2 clone() {
        b_2 copy = new b_2();
        copy.params = new HashMap<>(params);
        return copy;
    }
}
