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
}
