package app.callbacks;

import app.response.ErrorResponseObj;
import app.location.LocationResponse;

/**
 * Extends FailureListener rather than BaseListener, so it has no onError.
 */
public interface ErrorCallback extends FailureListener {
    void onComplete();

    void onResult(LocationResponse request);

    void onErrorResponse(ErrorResponseObj e);
}
