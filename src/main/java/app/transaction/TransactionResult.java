package app.transaction;

import app.exchange.Beneficiary;

/** The outcome of a payment: its reference, amount and beneficiary, and the server's message. */
public class TransactionResult {
    private String reference;
    private Double amount;
    private String currency;
    private Beneficiary beneficiary;
    private String message;

    public final String getReference() {
        return reference;
    }

    public final Double getAmount() {
        return amount;
    }

    public final String getCurrency() {
        return currency;
    }

    public final Beneficiary getBeneficiary() {
        return beneficiary;
    }

    public final String getMessage() {
        return message;
    }
}
