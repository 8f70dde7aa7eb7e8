package app.callbacks;

import app.model.BillingFavorite;
import app.response.ErrorResponseObj;

/**
 * Receives a BillingFavorite plus error, failure and completion callbacks.
 */
public interface ErrorListener {
    void onErrorResponse(ErrorResponseObj e);

    void onFailure(Throwable t);

    void onComplete();

    void onResult(BillingFavorite response);

    /** The registered favorite, as the bill-favorite dispatcher (MultiHandler) hands it on. */
    default void onFavoriteLoaded(BillingFavorite response) {
        onResult(response);
    }

    /** A 401 without a body: the session is over. */
    default void onUnauthorized() {
        onComplete();
    }

    default void onRequestFailed(ErrorResponseObj e) {
        onErrorResponse(e);
    }
}
