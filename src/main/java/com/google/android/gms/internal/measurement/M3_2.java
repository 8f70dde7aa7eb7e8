package com.google.android.gms.internal.measurement;

/**
 * The require function of the measurement script engine: it looks modules up in its registry
 * (a library piece).
 */
public final class M3_2 extends o_2 {
    public final B1_2 registry;

    public M3_2(B1_2 registry) {
        this.registry = registry;
    }
}
