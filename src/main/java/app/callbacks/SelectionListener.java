/*
 * Delivers a FavoriteResponse result, or two kinds of error response, or a thrown failure.
 */
package app.callbacks;

import app.payment.FavoriteResponse;
import app.response.ErrorResponseObj;

public interface SelectionListener {
    void onErrorResponse(ErrorResponseObj e);

    void onError(ErrorResponseObj response);

    void onRequestFailure(Throwable t);

    void onResult(FavoriteResponse response);
}
