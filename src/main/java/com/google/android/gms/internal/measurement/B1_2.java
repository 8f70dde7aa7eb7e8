package com.google.android.gms.internal.measurement;

import java.util.HashMap;

/**
 * The modules the measurement script engine can require, by name (a library piece); kind tells
 * which registry it is.
 */
public final class B1_2 {
    public final int kind;
    public final Object r = new HashMap();

    public B1_2(int kind) {
        this.kind = kind;
    }
}
