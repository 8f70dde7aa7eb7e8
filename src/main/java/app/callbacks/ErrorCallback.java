package app.callbacks;

import app.data.DataResponse;
import app.response.ErrorResponseObj;

/**
 * Extends FailureListener rather than BaseListener, so it has no onError.
 */
public interface ErrorCallback extends FailureListener {
    void onComplete();

    void onResult(DataResponse request);

    void onErrorResponse(ErrorResponseObj e);
}
