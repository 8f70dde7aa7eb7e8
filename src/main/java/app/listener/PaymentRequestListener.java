package app.listener;

import app.payment2.PaymentRequest;
import app.response.ErrorResponseObj;

/**
 * Receives a payment request read from the server, or why it could not be read: an expired
 * session, an invalid token, another refusal, or a failed call.
 */
public interface PaymentRequestListener {
    void onPaymentRequest(PaymentRequest request);

    void onUnauthorized();

    void onInvalidToken(ErrorResponseObj error);

    void onRequestFailed(ErrorResponseObj error);

    void onError(Throwable error);
}
