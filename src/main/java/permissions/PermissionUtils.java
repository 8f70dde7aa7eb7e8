/*
 * Looks up the notification system service through ContextCompat; the class has no instances and
 * only this static helper.
 */
package permissions;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.content.ContextCompat;

/** System services the app asks for. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static NotificationManager getNotificationManager(Context context) {
        return ContextCompat.getSystemService(context, NotificationManager.class);
    }
}
