package com.google.android.gms.internal.measurement;

import biometric.BiometricCryptoObject;

/**
 * Binds a value of the measurement script engine in a new scope (a library piece): J gives the
 * scope the value is bound in.
 */
public interface u_2 {
    BiometricCryptoObject J(o_2 value);
}
