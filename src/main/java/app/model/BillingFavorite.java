/*
 * Holds a saved bill-payment favorite: its identifier, the target member, a user-given label and
 * the key/value data used to look up the bill. Because it extends RequestBase, the same object can
 * also be sent as a request.
 */
package app.model;

import app.request.RequestBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A saved bill-payment favorite. It is also a RequestBase.
 */
public class BillingFavorite extends RequestBase implements Serializable {
    private String iden;
    private String tomember;
    private String label;
    private Map<String, String> billInquiryData;

    /**
     * Stores the map reference as given. Later changes the caller makes to that map show up here
     * too.
     */
    public BillingFavorite(String iden, String tomember, String label, Map<String, String> billInquiryData) {
        this.iden = iden;
        this.tomember = tomember;
        this.label = label;
        this.billInquiryData = billInquiryData;
    }

    /**
     * Returns the stored map itself, as a raw Map.
     */
    public final Map getBillInquiryData() {
        return billInquiryData;
    }

    public final String getIden() {
        return iden;
    }

    public final String getLabel() {
        return label;
    }

    public final String getToMember() {
        return tomember;
    }

    /**
     * Accepts only a HashMap, although the field is declared as any Map.
     */
    public final void setBillInquiryData(HashMap<String, String> billInquiryData) {
        this.billInquiryData = billInquiryData;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    @Override public final String toString() {
        return "BillingFavoriteResponseObj{" +
                "iden=" + iden +
                ", tomember=" + tomember +
                ", label=" + label +
                ", billInquiryData=" + billInquiryData + '}';
    }
}
