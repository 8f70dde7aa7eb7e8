package com.google.android.gms.internal.measurement;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The cached flags of the Google services settings provider (a library piece): a is the
 * provider, d is set when the provider reports a change, e holds the string values read so far
 * (f to i the typed ones), j marks the cache generation and k lists the key prefixes to preload.
 */
public final class Z0 {
    public static final Uri a = Uri.parse("content://com.google.android.gsf.gservices");
    public static final AtomicBoolean d = new AtomicBoolean();
    public static HashMap e;
    public static final HashMap f = new HashMap();
    public static final HashMap g = new HashMap();
    public static final HashMap h = new HashMap();
    public static final HashMap i = new HashMap();
    public static Object j;
    public static final String[] k = new String[0];

    private Z0() {
    }

    /** Caches the value read for key, unless the cache was reset since version was taken. */
    public static void a(Object version, String key, String value) {
        synchronized (Z0.class) {
            if (version == j) {
                e.put(key, value);
            }
        }
    }
}
