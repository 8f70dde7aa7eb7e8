package com.google.android.gms.internal.measurement;

import biometric.BiometricCryptoObject;

import java.util.List;

/**
 * A control-flow value of the measurement script engine, such as a return (a library piece).
 */
public final class n_2 extends o_2 {
    public final String kind;
    public final o_2 value;

    public n_2(String kind, o_2 value) {
        this.kind = kind;
        this.value = value;
    }

    /** Evaluated in scope with args, it gives the value it carries. */
    public o_2 d(BiometricCryptoObject scope, List<o_2> args) {
        return value;
    }
}
