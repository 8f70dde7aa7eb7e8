package com.google.android.gms.internal.measurement;

/**
 * A measurement event as the event scripts see it (a library piece): its current data in b.
 */
public final class c_2 {
    public b_2 b;

    public c_2(b_2 b) {
        this.b = b;
    }
}
