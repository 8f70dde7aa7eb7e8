package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Marks the cached settings flags stale when the settings provider changes (a library piece).
 */
public final class Y0_2 extends ContentObserver {
    public final int kind;

    public Y0_2(Handler handler, int kind) {
        super(handler);
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        Z0.d.set(true);
    }
}
