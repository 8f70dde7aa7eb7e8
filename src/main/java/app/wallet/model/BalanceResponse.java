/*
 * Serializable balance reply: balance, currency, a list of TransactionHistoryItem entries and
 * chart data, plus identifier, status date and paging counts that only toString exposes. Only
 * balance and currency have setters.
 */
package app.wallet.model;

import java.io.Serializable;
import java.util.List;

public class BalanceResponse implements Serializable {

    private String identifier;
    private Double balance;
    private String currency;
    private Long statusDate;
    private Long totalCount;
    private Integer currentPage;
    private List<TransactionHistoryItem> history;
    private GraphData graphdata;

    /**
     * Boxed, so null until it is set or filled.
     */
    public final Double getBalance() {
        return this.balance;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final GraphData getGraphData() {
        return this.graphdata;
    }

    /**
     * Returns the stored list itself with a raw type; its elements are TransactionHistoryItem
     * objects, and changes made through it change this response.
     */
    public final List getHistory() {
        return this.history;
    }

    public final void setBalance(Double balance) {
        this.balance = balance;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public final String toString() {
        // Strings go in single quotes and numbers do not; history and graphdata print through
        // their own toString, and nulls print as null.
        StringBuilder sb = new StringBuilder();
        sb.append("{identifier='");
        sb.append(this.identifier);
        sb.append("', balance=");
        sb.append(this.balance);
        sb.append(", currency='");
        sb.append(this.currency);
        sb.append("', statusDate=");
        sb.append(this.statusDate);
        sb.append(", totalCount=");
        sb.append(this.totalCount);
        sb.append(", currentPage=");
        sb.append(this.currentPage);
        sb.append(", history=");
        sb.append(this.history);
        sb.append(", graphdata=");
        sb.append(this.graphdata);
        sb.append("}");
        return sb.toString();
    }
}
