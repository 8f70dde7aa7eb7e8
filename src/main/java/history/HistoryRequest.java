/*
 * Carries the filters, paging and sort settings of one transaction-history query, filled in
 * through setters. A new instance starts with the state list from
 * ListableStatus.listListableNames, both issuer and acquirer flags on, ordering by createTime and
 * ascending off. toString writes out most fields as text.
 */
package history;

import app.request.RequestBase;

import java.util.List;

import app.payment3.ListableStatus;

public class HistoryRequest extends RequestBase {
    private String accountid;
    /**
     * Boxed Integers, so paging start and size stay null until their setters are called.
     */
    private Integer firstelement;
    private Integer pagesize;
    private String paymentreference;
    private String vouchercode;
    /**
     * Amount bounds of the listed transactions; null leaves that side open.
     */
    private Double minAmount;
    private Double maxAmount;
    /**
     * Both role flags start true; setAsIssuer and setAsAcquirer can turn either one off.
     */
    private boolean asissuer = true;
    private boolean asacquirer = true;
    private List<String> intents;
    private List<String> state;

    private boolean ascending;
    private boolean withgraph;
    /**
     * The date bounds are primitive longs, so an unset bound is 0 rather than null.
     */
    private long fromdate;
    private long todate;
    /**
     * No setter changes the sort field, so every request orders by createTime; only the ascending
     * direction can be changed.
     */
    private String orderby = "createTime";
    /** Set when the history is asked for as a mini statement. */
    private boolean ministatement;

    public final long getFromDate() {
        return this.fromdate;
    }

    /**
     * Returns the list object the request holds, the same one passed to setIntents, so changes
     * made through it show up in this request.
     */
    public final List getIntents() {
        return this.intents;
    }

    public final List getState() {
        return this.state;
    }

    public final long getToDate() {
        return this.todate;
    }

    public final boolean isAsAcquirer() {
        return this.asacquirer;
    }

    public final boolean isAsIssuer() {
        return this.asissuer;
    }

    public final void setAccountId(String accountId) {
        this.accountid = accountId;
    }

    public final void setAsAcquirer(boolean asAcquirer) {
        this.asacquirer = asAcquirer;
    }

    public final void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public final void setAsIssuer(boolean asIssuer) {
        this.asissuer = asIssuer;
    }

    public final void setFirstElement(Integer firstElement) {
        this.firstelement = firstElement;
    }

    public final void setFromDate(long fromDate) {
        this.fromdate = fromDate;
    }

    public final void setIntents(List intents) {
        this.intents = intents;
    }

    public final void setPageSize(Integer pageSize) {
        this.pagesize = pageSize;
    }

    public final void setState(List state) {
        this.state = state;
    }

    public final void setToDate(long toDate) {
        this.todate = toDate;
    }

    public final void setVoucherCode(String voucherCode) {
        this.vouchercode = voucherCode;
    }

    public final void setPaymentReference(String paymentReference) {
        this.paymentreference = paymentReference;
    }

    public final Double getMinAmount() {
        return this.minAmount;
    }

    public final void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public final Double getMaxAmount() {
        return this.maxAmount;
    }

    public final void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public final void setMiniStatement(boolean miniStatement) {
        this.ministatement = miniStatement;
    }

    public final void setWithGraph(boolean withGraph) {
        this.withgraph = withGraph;
    }

    @Override
    public final String toString() {
        // The text covers paging, filters, dates and sort settings but leaves out minAmount,
        // maxAmount and ministatement.
        return "WHistoryRequestObj{accountid='" + accountid + "', asissuer=" + this.asissuer + ", asacquirer=" + this.asacquirer + ", paymentreference='" + paymentreference + "', vouchercode='" + this.vouchercode + "', intents=" + this.intents + ", state=" + this.state + ", firstelement=" + this.firstelement + ", pagesize=" + this.pagesize + ", orderby='" + this.orderby + "', ascending=" + this.ascending + ", withgraph=" + this.withgraph + ", fromdate=" + this.fromdate + ", todate=" + this.todate + "}";
    }

    /**
     * Because the state list is filled here, getState returns the listable status names unless
     * setState replaces them.
     */
    public HistoryRequest() {
        this.state = ListableStatus.listListableNames();
    }
}
