/*
 * Describes one offer of an operator service: an amount in a currency, whether the user may change
 * the amount, and a start and end time.
 */
package app.model;

import java.io.Serializable;

public class QueryOffer implements Serializable {
    private String iden;
    private String label;
    /**
     * Boxed, so it is null when the offer has no fixed amount in the data.
     */
    private Double amount;
    private String currency;
    /**
     * When true, the offer's amount is not meant to be edited.
     */
    private boolean readOnlyAmount;
    /**
     * startDate and endDate have no getters and are read only by toString.
     */
    private long startDate;
    private long endDate;

    public final Double getAmount() {
        return amount;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getIden() {
        return iden;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isReadOnlyAmount() {
        return readOnlyAmount;
    }

    @Override
    public final String toString() {
        return "ServiceQueryMethods{" +
                "iden='" + iden + '\'' +
                ", label='" + label + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", readOnlyAmount='" + readOnlyAmount + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                '}';
    }
}
