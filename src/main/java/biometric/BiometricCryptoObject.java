package biometric;

import com.google.android.gms.internal.measurement.o_2;

import java.util.HashMap;
import java.util.Map;

/**
 * A scope of the measurement script engine (a library piece): its names and values, its parent
 * scope and the evaluator of its commands.
 */
public final class BiometricCryptoObject {
    public final BiometricCryptoObject parent;
    public final Object evaluator;
    public final Map<String, o_2> values = new HashMap<>();
    /** The names declared in this scope itself. */
    public final Map<String, Boolean> declared = new HashMap<>();

    public BiometricCryptoObject(BiometricCryptoObject parent, Object evaluator) {
        this.parent = parent;
        this.evaluator = evaluator;
    }

    public BiometricCryptoObject createChild() {
        return new BiometricCryptoObject(this, evaluator);
    }

    public void define(String name, o_2 value) {
        values.put(name, value);
    }
}
