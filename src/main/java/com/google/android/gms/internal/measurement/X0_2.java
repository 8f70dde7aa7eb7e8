package com.google.android.gms.internal.measurement;

/**
 * A statement of a measurement script: the value it evaluates to (a library piece).
 */
public final class X0_2 {
    public final o_2 value;

    public X0_2(o_2 value) {
        this.value = value;
    }
}
