package callbacks;

import app.response.ErrorResponseObj;
import app.payment2.PaymentRequest;

/**
 * Told how a bill payment sent with its password dialog ended: paid, refused, to be tried again,
 * a rejected password, or no answer at all.
 */
public interface BillingCallback {
    void onBillingSuccess(PaymentRequest result);

    void onBillingRetry(ErrorResponseObj error);

    void onBillingFailure(ErrorResponseObj error);

    void cancelPending();

    void onBillingException(Throwable th);
}
