package app.pool;

import android.os.SystemClock;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.gson.internal.ObjectConstructor;
import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

import app.util2.Transformer;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * By kind (a library piece): Gson's constructors of a sorted set (20), a sorted map (19) or a
 * plain list (21), the event store's uptime clock (26), and the phone metadata container's
 * region-code key (27).
 */
public final class ArrayPool implements ObjectConstructor, Clock, Transformer {
    public final int kind;

    public ArrayPool(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 19:
                return new TreeMap();
            case 20:
                return new TreeSet();
            default:
                return new ArrayList();
        }
    }

    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Object transform(PhoneMetadata request) {
        return request.getId();
    }
}
