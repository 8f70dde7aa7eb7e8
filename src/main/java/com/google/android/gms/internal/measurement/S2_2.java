package com.google.android.gms.internal.measurement;

/**
 * Holds the session referrer flags (a library piece): r is the shared holder and q.a() gives
 * its values.
 */
public final class S2_2 {
    public static final S2_2 r = new S2_2();
    public final Values q = new Values();

    /** Hands out the flag values. */
    public static final class Values {
        private final T2_2 values = new T2_2();

        public Object a() {
            return values;
        }
    }
}
