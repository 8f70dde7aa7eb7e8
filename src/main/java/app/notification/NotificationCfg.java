package app.notification;

import java.io.Serializable;
import java.util.List;

/**
 * The user's notification settings: one entry per message.
 */
public class NotificationCfg implements Serializable {
    private List<AccountEntry> items;

    public final List<AccountEntry> getItems() {
        return items;
    }
}
