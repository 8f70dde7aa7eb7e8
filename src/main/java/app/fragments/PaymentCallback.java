/*
 * Receives either an error reason or a balance result for a payment.
 */
package app.fragments;

import app.wallet.model.BalanceResponse;
import app.billing.model.AccountBalance;

public interface PaymentCallback {
    void onPaymentError(String reason);
    void onPaymentResult(BalanceResponse balance, AccountBalance account);
}
