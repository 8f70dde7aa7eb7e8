package cards;

import java.io.Serializable;

/** One operation of an attached card's history, as the wallet server lists it. */
public class CardTransaction implements Serializable {
    private String issuertrxref;
    private String intent;
    private Long createtime;
    private String state;
    private Double amount;
    private String currency;
    private String description;

    public final Double getAmount() {
        return amount;
    }

    public final String getCurrency() {
        return currency;
    }

    public final Long getCreateTime() {
        return createtime;
    }

    public final String getState() {
        return state;
    }

    public final String getDescription() {
        return description;
    }
}
