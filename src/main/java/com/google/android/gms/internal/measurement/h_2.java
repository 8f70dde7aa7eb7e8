package com.google.android.gms.internal.measurement;

/**
 * A number value of the measurement script engine (a library piece).
 */
public final class h_2 extends o_2 {
    public final double value;

    public h_2(double value) {
        this.value = value;
    }
}
