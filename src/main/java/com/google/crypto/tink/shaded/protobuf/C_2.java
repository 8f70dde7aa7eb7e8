package com.google.crypto.tink.shaded.protobuf;

/**
 * Reports a number identifying a kind (a library piece; AppCallbacks answers 2).
 */
public interface C_2 {
    int h();
}
