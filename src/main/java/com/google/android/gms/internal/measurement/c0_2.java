package com.google.android.gms.internal.measurement;

/**
 * The platform object of the measurement script engine (a library piece).
 */
public final class c0_2 extends o_2 {
    public static final c0_2 a = new c0_2();
}
