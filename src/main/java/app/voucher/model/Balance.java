package app.voucher.model;

import java.io.Serializable;

public class Balance implements Serializable {
    private Double amount;
    private String currency;

    public final Double getAmount() {
        return amount;
    }

    public final void setAmount(Double amount) {
        this.amount = amount;
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }
}
