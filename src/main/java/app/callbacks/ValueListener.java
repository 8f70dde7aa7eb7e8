/*
 * Delivers a SerializableProducts result and reports an expired session apart from BaseListener's
 * errors.
 */
package app.callbacks;

import app.response.ErrorResponseObj;
import app.response.SerializableProducts;

public interface ValueListener extends BaseListener {
    void onResult(SerializableProducts response);

    void onSessionExpired(ErrorResponseObj e);
}
