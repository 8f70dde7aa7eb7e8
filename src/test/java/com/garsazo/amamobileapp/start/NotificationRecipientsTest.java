/*
 * Drives the notification settings against the server the base class provides: sign in as
 * 771000001, open Settings from the drawer, open the notification messages, then the recipients of
 * "Money received". Each screen is built by Robolectric from the intent the screen before it
 * started. After one switch is turned off and the screen is saved, the test reads the member's
 * first notificationCfg entry straight from the server's wallet data to see what was stored.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.settings.NotificationCfgMsgSubscribersSettingsActivity;
import com.garsazo.amamobileapp.activity.settings.NotificationCfgSettingsActivity;
import com.garsazo.amamobileapp.activity.settings.SettingsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Settings' notification row: the user's notification messages load from the server, one of them
 * opens with its recipients per channel, and the recipients switched are saved.
 */
public class NotificationRecipientsTest extends StandInServerTest {

    @Test
    public void recipientsOfAMessageLoadAndAreSaved() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        // The drawer click is simulated with a null view, and the position is looked up in
        // menuItems, so it follows wherever drawerItemNineteen sits in the menu.
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemNineteen), 0);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, Screens.awaitNextActivity(main, 5_000)).setup().get();
        settings.findViewById(R.id.settings_notifications_row).performClick();
        // The wait here is 20 000 ms, against 5 000 elsewhere, which leaves room for the messages
        // to load from the server.
        Intent toMessages = Screens.awaitNextActivity(settings, 20_000);
        assertEquals(NotificationCfgSettingsActivity.class.getName(), toMessages.getComponent().getClassName());
        NotificationCfgSettingsActivity messages = Robolectric.buildActivity(NotificationCfgSettingsActivity.class, toMessages).setup().get();
        Screens.show("notification-messages", messages);

        Screens.tapText(messages, "Money received");
        Intent toRecipients = Screens.awaitNextActivity(messages, 5_000);
        NotificationCfgMsgSubscribersSettingsActivity recipients = Robolectric.buildActivity(
                NotificationCfgMsgSubscribersSettingsActivity.class, toRecipients).setup().get();
        // Screens.show returns the screen's texts. Joining them with " | " makes the assertion
        // message readable when the number or the address is missing.
        String texts = String.join(" | ", Screens.show("notification-recipients", recipients));
        assertTrue(texts, texts.contains("771000001") && texts.contains("amal@example.com"));

        // The SMS to 771000001 is switched off; the e-mail (the default address) stays on.
        RecyclerView list = recipients.findViewById(R.id.subscriber_list);
        // Only the RecyclerView's attached child rows are searched, so the 771000001 row must be
        // among them. If several rows match, the last one's switch is kept.
        SwitchCompat sms = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView contact = row.findViewById(R.id.contact_info);
            if (contact != null && "771000001".contentEquals(contact.getText())) {
                sms = row.findViewById(R.id.switcher);
            }
        }
        assertTrue("the SMS recipient is on", sms.isChecked());
        sms.performClick();
        // The add_subscriber_button saves the switches. The screen is then expected to finish, and
        // the 3 000 ms settle allows for that.
        recipients.findViewById(R.id.add_subscriber_button).performClick();
        Screens.settle(3_000);
        assertTrue("the recipients screen closed", recipients.isFinishing());

        // The member's first notificationCfg entry holds the saved recipients. toString gives
        // currentSubscribers as compact JSON, which the exact substrings below rely on.
        JsonObject saved = server.wallet.member("771000001").getAsJsonArray("notificationCfg").get(0).getAsJsonObject();
        String subscribers = saved.get("currentSubscribers").toString();
        // Both entries share location ADDR-1 and differ only by channel. The one switched off must
        // now be inactive, and the other must still be active.
        assertTrue(subscribers, subscribers.contains("{\"channelIden\":\"3\",\"externalLocationId\":\"ADDR-1\",\"active\":false}"));
        assertTrue(subscribers, subscribers.contains("{\"channelIden\":\"2\",\"externalLocationId\":\"ADDR-1\",\"active\":true}"));
    }
}
