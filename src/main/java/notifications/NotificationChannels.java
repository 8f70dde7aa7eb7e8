package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The app's notification channels (Android 8+), made from their shown name and description. */
public final class NotificationChannels {
    /** The channel of the wallet's messages; the same id as R.string.default_notification_channel_id. */
    public static final String DEFAULT_CHANNEL_ID = "wallet_notifications";
    public static final String SECONDARY_CHANNEL_ID = "wallet_news";

    private NotificationChannels() {
    }

    public static NotificationChannel createDefaultChannel(String name, String description) {
        NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        return channel;
    }

    public static NotificationChannel createSecondaryChannel(String name, String description) {
        NotificationChannel channel = new NotificationChannel(SECONDARY_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        return channel;
    }
}
