/*
 * Holds the fields of a bill payment request as a serializable bean that extends RequestBase. The
 * caller fills it through setters and reads it back through getters, and none of them checks a
 * value. The no-argument constructor presets intent, so intent changes only through a later
 * setIntent call. billList carries the selected BillResponse entries and billInquiryData carries
 * string pairs. toString gives a one-line text of the request.
 */
package app.bill.model;


import java.io.Serializable;
import java.util.List;
import java.util.Map;

import app.request.RequestBase;

public class BillPaymentRequest extends RequestBase implements Serializable {

    private Long createtime;
    private String issuerTrxRef;
    private String acquirerTrxRef;
    private String tomember;
    private String service;
    private String intent;
    /**
     * getPassword hands back this same array and setPassword keeps the caller's array, so any
     * change to its contents on either side is shared with this request.
     */
    private char[] password;
    private String fromaccount;
    /**
     * amount is a primitive double, so an unset request reads 0.0, whereas the boxed createtime
     * reads null.
     */
    private double amount;
    private String currency;
    private Map<String, String> billInquiryData;
    private List<BillResponse> billList;

    public BillPaymentRequest() {
        // Preset so that a request built with this constructor is tagged as a bill payment without
        // any setIntent call.
        intent = "bill_payment";
    }

    public final String getAcquirerTrxRef() {
        return acquirerTrxRef;
    }

    public final double getAmount() {
        return amount;
    }

    /**
     * Returns the stored map itself as a raw Map, so changes made through the returned reference
     * reach this request.
     */
    public final Map getBillInquiryData() {
        return billInquiryData;
    }

    public final List getBillList() {
        return billList;
    }

    public final Long getCreatetime() {
        return createtime;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getFromaccount() {
        return fromaccount;
    }

    public final String getIntent() {
        return intent;
    }

    public final String getIssuerTrxRef() {
        return issuerTrxRef;
    }

    public final char[] getPassword() {
        return password;
    }

    public final String getService() {
        return service;
    }

    public final String getTomember() {
        return tomember;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setBillInquiryData(Map billInquiryData) {
        this.billInquiryData = billInquiryData;
    }

    /**
     * Accepts a raw List and stores the reference as given, with no copy and no check of the
     * element type.
     */
    public final void setBillList(List billList) {
        this.billList = billList;
    }

    public final void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setFromaccount(String fromaccount) {
        this.fromaccount = fromaccount;
    }

    /**
     * The password is masked instead of being appended as-is; keep that
     * when adding fields. billInquiryData is left out of this text.
     */
    @Override
    public final String toString() {
        // Numbers and billList are appended without quotes and strings inside single quotes. A
        // null String field prints as null.
        return "BillPaymentRequestObj{" +
            "createtime=" + createtime +
            ", issuerTrxRef='" + issuerTrxRef + '\'' +
            ", acquirerTrxRef='" + acquirerTrxRef + '\'' +
            ", tomember='" + tomember + '\'' +
            ", service='" + service + '\'' +
            ", intent='" + intent + '\'' +
            ", password='" + (password == null ? "null" : "****") + '\'' +
            ", fromaccount='" + fromaccount + '\'' +
            ", amount=" + amount +
            ", currency='" + currency + '\'' +
            ", billList=" + billList +
            '}';
    }

    public final void setIntent(String intent) {
        this.intent = intent;
    }

    public final void setPassword(char[] password) {
        this.password = password;
    }

    public final void setService(String service) {
        this.service = service;
    }

    public final void setTomember(String tomember) {
        this.tomember = tomember;
    }
}
