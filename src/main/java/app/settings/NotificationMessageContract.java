/*
 * Activity result contract that opens NotificationCfgMsgSubscribersSettingsActivity with an
 * AccountEntry and reads an AccountEntry back. Both directions use the extra key
 * "NOTIFICATION_CFG_MSG". The launched screen must return its entry under that key for parseResult
 * to find it.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.notification.AccountEntry;

import com.garsazo.amamobileapp.activity.settings.NotificationCfgMsgSubscribersSettingsActivity;
import com.garsazo.amamobileapp.activity.settings.NotificationCfgSettingsActivity;

public final class NotificationMessageContract extends androidx.activity.result.contract.ActivityResultContract {
    public final NotificationCfgSettingsActivity activity;

    public NotificationMessageContract(NotificationCfgSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Intent createIntent(Context context, Object _accountEntry) {
        AccountEntry accountEntry = (AccountEntry) _accountEntry;
        // The intent is built from the stored activity, not from the context argument.
        Intent intent = new Intent(this.activity, NotificationCfgMsgSubscribersSettingsActivity.class);

        intent.putExtra("NOTIFICATION_CFG_MSG", accountEntry);
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // A cancelled result or a missing intent yields null, which NotificationResultCallback
        // ignores.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return (AccountEntry) intent.getSerializableExtra("NOTIFICATION_CFG_MSG");
        }
        return null;
    }
}
