package app.measurement;

import android.os.Bundle;

/**
 * Told of a measurement call that the client side does not expect (a library piece).
 */
public interface EventListener {
    void reportUnexpectedCall(String function, Bundle params);
}
