/*
 * Delivers a PaymentRequest result or completion, or reports an error response, a request error or
 * a Throwable.
 */
package app.callbacks;

import app.payment2.PaymentRequest;
import app.response.ErrorResponseObj;

public interface ProgressListener {
    void onErrorResponse(ErrorResponseObj e);

    void onRequestError(ErrorResponseObj response);

    void onFailure(Throwable t);

    void onResult(PaymentRequest request);

    void onComplete();
}
