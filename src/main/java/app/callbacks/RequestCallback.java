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

    /** The names ApiResponseHandler's kind 16 calls: the bill, a 401, an expired token, no data, no answer. */
    default void onBalanceLoaded(BillPaymentRequest request) {
        onResult(request);
    }

    /** A 401 "unauthorized": the transaction password was wrong. */
    default void onUnauthorized() {
        onSuccess();
    }

    default void onInvalidToken(ErrorResponseObj e) {
        onErrorResponse(e);
    }

    /** A 400 NoDataFound: the biller has nothing for the request. */
    default void onNoData() {
        onComplete();
    }

    default void onLoadFailure(Throwable t) {
        onFailure(t);
    }
}
