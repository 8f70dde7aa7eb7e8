package app.callbacks;

import app.bill.model.BillPaymentRequest;
import app.response.ErrorResponseObj;

/**
 * Reports a BillPaymentRequest result, success and completion, and three error kinds.
 */
public interface RequestCallback {
    void onComplete();

    void onResult(BillPaymentRequest request);

    void onSuccess();

    void onErrorResponse(ErrorResponseObj e);

    void onFailure(Throwable t);

    void onRequestError(ErrorResponseObj e);
}
