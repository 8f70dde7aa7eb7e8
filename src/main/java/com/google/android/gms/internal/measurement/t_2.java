package com.google.android.gms.internal.measurement;

import biometric.BiometricCryptoObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of operators of the measurement script engine (a library piece): the operators it
 * handles (a), by kind; a(name, scope, arguments) runs one.
 */
public final class t_2 {
    public final int kind;
    public final List<v_2> a = new ArrayList<>();

    public t_2(int kind) {
        this.kind = kind;
    }

    public o_2 a(String name, BiometricCryptoObject scope, ArrayList arguments) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}
