package com.google.android.gms.internal.measurement;

/**
 * A measurement event handed to an event script as a script value (a library piece).
 */
public final class Z1_2 extends o_2 {
    public final c_2 event;

    public Z1_2(c_2 event) {
        this.event = event;
    }
}
