/*
 * Holds a subscriber's bill data: amount visibility, balance, pay range, offers, name and mobile
 * type. Only three of these fields have getters.
 */
package app.billing.model;

import java.util.List;

public class SubscriberBillInfo {

    private boolean hideAmount;

    private String balance;

    private String lowestToPay;
    private String highestToPay;

    private List<OfferInfo> subscriberDetails;
    private String subscriberName;
    private String mobileType;

    public final boolean isHideAmount() {
        return hideAmount;
    }

    public final String getBalance() {
        return balance;
    }

    /**
     * Returns the List<OfferInfo> as a raw List, so callers get no element type.
     */
    public final List getSubscriberDetails() {
        return subscriberDetails;
    }
}
