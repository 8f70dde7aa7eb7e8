package com.google.android.gms.internal.measurement;

/**
 * The session referrer flag values (a library piece).
 */
public final class T2_2 {
}
