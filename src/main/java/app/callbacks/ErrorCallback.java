package app.callbacks;

import app.response.ErrorResponseObj;
import app.charge.ChargeRequest;

/**
 * Extends FailureListener rather than BaseListener, so it has no onError.
 */
public interface ErrorCallback extends FailureListener {
    void onComplete();

    void onResult(ChargeRequest request);

    void onErrorResponse(ErrorResponseObj e);
}
