/*
 * Models one row in a subscriber list grouped by channelIden. A row is either a header carrying
 * only a channelIden, or a subscriber row holding the subscriber and address, with channelIden
 * copied from the subscriber.
 */
package app.billing.model;

import app.model.AddressInfo;
import app.notification.SubscriberResponse;

public class SubscriberChannelItem {

    private String channelIden;

    private SubscriberResponse subscriber;
    private boolean isHeader;
    private AddressInfo address;

    public SubscriberChannelItem(SubscriberResponse subscriber, AddressInfo address) {
        this.channelIden = subscriber.getChannelIden();
        this.address = address;
        this.subscriber = subscriber;
        this.isHeader = false;
    }

    /**
     * Header rows have no subscriber, so isSubscriberActive and setSubscriberActive throw
     * NullPointerException on them; check isHeader first.
     */
    public SubscriberChannelItem(String channelIden) {
        this.channelIden = channelIden;
        this.isHeader = true;
    }

    public final AddressInfo getAddress() {
        return address;
    }

    public final String getChannelIden() {
        return channelIden;
    }

    public final boolean isSubscriberActive() {
        return subscriber.isActive();
    }

    public final SubscriberResponse getSubscriber() {
        return subscriber;
    }

    public final boolean isHeader() {
        return isHeader;
    }

    public final void setSubscriberActive(boolean subscriberActive) {
        // Writes through to the referenced SubscriberResponse, so anything else holding that
        // object sees the change.
        subscriber.setActive(subscriberActive);
    }
}
