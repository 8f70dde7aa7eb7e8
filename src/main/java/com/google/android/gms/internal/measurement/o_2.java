package com.google.android.gms.internal.measurement;

/**
 * A value of the measurement script engine (a library piece); d is the undefined value.
 */
public class o_2 {
    public static final o_2 d = new o_2();
}
