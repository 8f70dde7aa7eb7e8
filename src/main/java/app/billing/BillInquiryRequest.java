/*
 * Carries a bill inquiry's data, timestamp, accounts and password as settable fields, and renders
 * them as JSON-like text in toString. No method here assigns the intent, so it is always
 * bill_inquiry.
 */
package app.billing;


import app.request.RequestBase;

import java.io.Serializable;
import java.util.Map;

public class BillInquiryRequest extends RequestBase implements Serializable {
    private Map<String, String> billInquiryData;
    private Long createtime;
    private String fromaccount;
    private char[] password;
    private String tomember;
    private String intent = "bill_inquiry";

    /**
     * Takes a raw Map and stores the caller's reference as given, so later changes to that map
     * show up here.
     */
    public final void setBillInquiryData(Map map) {
        this.billInquiryData = map;
    }

    public final void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public final void setFromaccount(String str) {
        this.fromaccount = str;
    }

    public final void setPassword(char[] password) {
        this.password = password;
    }

    public final void setTomember(String str) {
        this.tomember = str;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{\n\"createTime\": ");
        sb.append(this.createtime);
        sb.append(",\n\"tomember\": \"");
        sb.append(this.tomember);
        sb.append("\",\n\"intent\":\"");
        sb.append(this.intent);
        sb.append("\",\n\"password\":\"");
        // The password characters are never printed: only the word null or a fixed mask appears.
        sb.append(this.password == null ? "null" : "****");
        // fromaccount and the map are appended without quotes, using their own toString, so a null
        // value prints as null.
        sb.append("\",\n\"fromaccount\": ");
        sb.append(this.fromaccount);
        sb.append(",\n\"billInquiryData\": ");
        sb.append(this.billInquiryData);
        sb.append('}');
        return sb.toString();
    }
}
