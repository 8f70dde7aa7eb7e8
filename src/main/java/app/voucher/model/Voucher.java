/*
 * Holds a payment's reference, amount, currency and beneficiary, each set one by one, in a
 * Serializable form; the message is the only value that can be read back.
 */
package app.voucher.model;

import app.exchange.Beneficiary;

import java.io.Serializable;

public class Voucher implements Serializable {
    private String reference;
    private Double amount;
    private String currency;
    private Beneficiary beneficiary;
    private String message;

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final void setAmount(Double amount) {
        this.amount = amount;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setBeneficiary(Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
    }

    /**
     * message has no setter here, so it stays null unless deserialization filled it.
     */
    public final String getMessage() {
        return message;
    }
}
