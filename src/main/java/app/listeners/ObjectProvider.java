package app.listeners;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Type;

/**
 * Gson's last resort for a class with no no-argument constructor (a library piece): it
 * allocates the object without running any constructor.
 */
public final class ObjectProvider implements ObjectConstructor {
    private final UnsafeAllocator allocator = UnsafeAllocator.create();
    public final Class rawType;
    public final Type type;

    public ObjectProvider(Class rawType, Type type) {
        this.rawType = rawType;
        this.type = type;
    }

    @Override
    public Object construct() {
        try {
            return allocator.newInstance(rawType);
        } catch (Exception e) {
            throw new RuntimeException("Unable to invoke no-args constructor for " + type + ". Registering an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }
}
