package app.factory;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gson's constructors of a queue (20), a concurrent map (18) or a map with string keys (19), by
 * kind (a library piece).
 */
public final class ObjectFactory implements ObjectConstructor {
    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 18:
                return new ConcurrentHashMap();
            case 19:
                return new LinkedTreeMap();
            default:
                return new ArrayDeque();
        }
    }
}
