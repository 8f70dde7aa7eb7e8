package com.google.android.gms.internal.measurement;

import biometric.BiometricCryptoObject;

/**
 * Helpers of the measurement script engine (a library piece): d gives a statement's value, q
 * checks a scope is given.
 */
public final class g1_2 {
    private g1_2() {
    }

    public static o_2 d(X0_2 statement) {
        return statement.value;
    }

    public static void q(BiometricCryptoObject scope) {
        if (scope == null) {
            throw new NullPointerException("scope");
        }
    }

    /** A script number as an int: its integer part, 0 for NaN. */
    public static int g(double value) {
        return (int) value;
    }
}
