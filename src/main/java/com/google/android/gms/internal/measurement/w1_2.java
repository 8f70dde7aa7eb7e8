package com.google.android.gms.internal.measurement;

import java.net.URL;

/**
 * The event upload backend's HTTP answer (a library piece): the status code, the redirect
 * location if any, and how long to wait before the next request.
 */
public final class w1_2 {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public w1_2(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
