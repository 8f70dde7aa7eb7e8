/*
 * Read-only holder of one offer's id, name and expiry value; nothing in this class assigns the
 * fields.
 */
package app.billing.model;

public class OfferInfo {

    private String offer_id;
    private String offer_name;
    private Long exp_date;

    public final Long getExpDate() {
        return exp_date;
    }

    public final String getOfferId() {
        return offer_id;
    }

    public final String getOfferName() {
        return offer_name;
    }
}
