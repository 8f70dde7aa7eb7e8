package com.google.android.gms.internal.measurement;

/**
 * Reads the measurement session flags before they are checked (a library piece; nothing to read
 * here).
 */
public final class w3_2 {
    private w3_2() {
    }

    public static void b() {
    }
}
