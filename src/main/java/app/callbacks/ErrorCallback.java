/*
 * Delivers a LocationResponse result, completion or an error response; failures arrive through
 * FailureListener.
 */
package app.callbacks;

import app.location.LocationResponse;
import app.response.ErrorResponseObj;

public interface ErrorCallback extends FailureListener {
    void onComplete();

    void onResult(LocationResponse request);

    void onErrorResponse(ErrorResponseObj e);
}
