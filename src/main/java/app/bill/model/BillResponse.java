/*
 * Models one bill: its reference, creation and due times, due amount, payment time, currency,
 * status, description, a checked flag and extra string data. The copy constructor duplicates
 * another instance field by field. isUnpaid derives the unpaid state from the first letter of
 * status. Only billRef, checked, currency and dueAmount have setters in this class.
 */
package app.bill.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class BillResponse implements Serializable {

    private String billRef;
    private Long createTime;
    private Long dueTime;
    private Double dueAmount;
    private Long paymentTime;
    private String currency;
    private String status;
    private String description;
    /**
     * checked is a primitive boolean, so a new instance starts as false and a copy takes the
     * source's value.
     */
    private boolean checked;
    private Map<String, String> additionalData;

    public BillResponse() {
    }

    /**
     * Copies reference by reference, so additionalData is shared with the source and edits to that
     * map show in both objects. A null obj throws NullPointerException on the first field read.
     */
    public BillResponse(BillResponse obj) {
        this.billRef = obj.billRef;
        this.createTime = obj.createTime;
        this.dueTime = obj.dueTime;
        this.dueAmount = obj.dueAmount;
        this.paymentTime = obj.paymentTime;
        this.currency = obj.currency;
        this.status = obj.status;
        this.description = obj.description;
        this.checked = obj.checked;
        this.additionalData = obj.additionalData;
    }

    public final Map getAdditionalData() {
        return additionalData;
    }

    public final String getBillRef() {
        return billRef;
    }

    public final Long getCreateTime() {
        return createTime;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getDescription() {
        return description;
    }

    public final Double getDueAmount() {
        return dueAmount;
    }

    public final Long getDueTime() {
        return dueTime;
    }

    public final String getStatus() {
        return status;
    }

    public final boolean isChecked() {
        return checked;
    }

    /**
     * Unpaid means status is non-empty and its upper-cased first letter is U. For example,
     * "unpaid" and "U" give true, while null, "" and "PAID" give false.
     */
    public final boolean isUnpaid() {
        return !TextUtils.isEmpty(status) && status.toUpperCase().charAt(0) == 'U';
    }

    public final void setBillRef(String billRef) {
        this.billRef = billRef;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setDueAmount(Double dueAmount) {
        this.dueAmount = dueAmount;
    }

    @Override
    public final String toString() {
        return "BillResponseObj{" +
            "billRef='" + billRef + '\'' +
            ", createTime=" + createTime +
            ", dueTime=" + dueTime +
            ", dueAmount=" + dueAmount +
            ", currency='" + currency + '\'' +
            ", status='" + status + '\'' +
            ", description='" + description + '\'' +
            ", checked=" + checked +
            ", additionalData=" + additionalData +
            '}';
    }
}
