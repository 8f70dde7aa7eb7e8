package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/**
 * A command of the measurement script engine (a library piece): its name (q) and arguments (r).
 */
public final class p_2 extends o_2 {
    public final String q;
    public final ArrayList r;

    public p_2(String q, ArrayList r) {
        this.q = q;
        this.r = r;
    }
}
