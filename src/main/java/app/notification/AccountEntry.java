package app.notification;

import java.io.Serializable;
import java.util.List;

/**
 * One message of the user's notification settings: the channels it can be sent on and the
 * subscribers it currently goes to. The server's answer to an edit is the message with its new
 * subscribers.
 */
public class AccountEntry implements Serializable {
    private String notifMsgIden;
    private String label;
    private List<String> channels;
    private List<SubscriberResponse> currentSubscribers;

    public final String getNotifMsgIden() {
        return notifMsgIden;
    }

    public final String getName() {
        return label;
    }

    public final List<String> getChannels() {
        return channels;
    }

    public final List<SubscriberResponse> getSubscribers() {
        return currentSubscribers;
    }

    public final void setSubscribers(List<SubscriberResponse> subscribers) {
        this.currentSubscribers = subscribers;
    }
}
