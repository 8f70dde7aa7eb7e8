/*
 * Builds an empty EnumSet for Gson by reading the enum class from the first type argument of a
 * parameterized set type.
 */
package util.factory;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * Gson's constructor of an empty EnumSet of the set type's element enum (a library piece).
 */
public final class EnumSetFactory implements ObjectConstructor {
    public final Type type;

    public EnumSetFactory(Type type) {
        this.type = type;
    }

    @Override
    public Object construct() {
        if (type instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (elementType instanceof Class) {
                return EnumSet.noneOf((Class) elementType);
            }
        }
        // A raw EnumSet, or an argument that is not a Class (for example an unresolved type
        // variable E in EnumSet<E>), ends here.
        throw new JsonIOException("Invalid EnumSet type: " + type);
    }
}
