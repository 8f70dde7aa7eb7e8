/*
 * Receives the AccountEntry returned by NotificationMessageContract and copies its subscribers
 * onto the first matching entry in activity.config's items. A null result, as on cancellation,
 * changes nothing.
 */
package app.settings;

import app.notification.AccountEntry;
import app.listeners.FilterPredicate;

import com.garsazo.amamobileapp.activity.settings.NotificationCfgSettingsActivity;


public final class NotificationResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final NotificationCfgSettingsActivity activity;

    public NotificationResultCallback(NotificationCfgSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object _accountEntry) {
        AccountEntry accountEntry = (AccountEntry) _accountEntry;

        if (accountEntry == null) {
            int defAddressKey = NotificationCfgSettingsActivity.DEFAULT_MODE;
            return;
        }

        // copy the returned value onto the matching entry
        AccountEntry cachedAccountEntry = (AccountEntry) this.activity.config.getItems().stream()
                .filter(new FilterPredicate(3, accountEntry))
                .findFirst()
                .orElse(null);

        // If no item matches, the returned subscribers are dropped. Only the first match is
        // updated, because findFirst stops there.
        if (cachedAccountEntry != null) {
            cachedAccountEntry.setSubscribers(accountEntry.getSubscribers());
        }
    }
}
