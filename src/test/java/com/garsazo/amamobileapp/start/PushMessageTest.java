/*
 * Feeds push messages straight to WalletFirebaseMessagingService.handleIntent after a normal
 * sign-in, then reads the results back from Robolectric's NotificationManager and application
 * shadows. The two data messages must post exactly two notifications on the app's default channel.
 * The payment's content intent is fired and the activity it starts is built to show the
 * transaction, while the plain message's must lead to SplashActivity. A NEW_TOKEN intent must then
 * both store the token in SharedPreferencesUtil and reach the server under the device id saved at
 * sign-in.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.SplashActivity;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;
import com.garsazo.amamobileapp.service.firebase.WalletFirebaseMessagingService;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Push messages reach the app's messaging service as Firebase hands them: a payment and a plain
 * message each post a notification, the payment's opens its transaction; a new token is saved and
 * the device registered again with it.
 */
public class PushMessageTest extends StandInServerTest {

    @Test
    public void pushesPostNotificationsAndANewTokenIsRegistered() throws Exception {
        Screens.signIn("771000001", "Secret#1", "12345678");
        Application app = RuntimeEnvironment.getApplication();
        WalletFirebaseMessagingService service = Robolectric.setupService(WalletFirebaseMessagingService.class);
        // Keys and values alternate in the push arguments; the issuertrxref TRX-1 is the reference
        // the details screen later has to show.
        service.handleIntent(push("payloadtype", "PAYMENT", "title", "Money received", "body", "You received 20.00 USD",
                "issuertrxref", "TRX-1", "image", "https://primary-host.example:8473/walletmobileproxy/images/offer.png"));
        service.handleIntent(push("title", "Maintenance", "body", "The service stops tonight."));

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, posted.size());
        for (Notification notification : posted) {
            assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        }
        // Index 0 is taken as the payment's notification and index 1 as the plain message's, in
        // the order the two intents were handled.
        Notification payment = posted.get(0), plain = posted.get(1);
        assertNotNull("the picture the message names", payment.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("Maintenance", plain.extras.getString(Notification.EXTRA_TITLE));
        // The plain message's content intent is only inspected, not sent, since its target class
        // is all this checks.
        assertEquals(SplashActivity.class.getName(), shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());
        // Sending the payment's PendingIntent records the started activity on the application's
        // shadow, which is where the next line takes it from.
        payment.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(TransactionDetailsActivity.class, opened).setup().get();
        Screens.settle(2_000);
        String shown = String.join(" ", Screens.show("push-transaction-details", details));
        // "Lunch" is not in the push, so finding it shows the details screen displays more than
        // the message carried.
        assertTrue(shown, shown.contains("TRX-1") && shown.contains("20.00") && shown.contains("Lunch"));

        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-42"));
        Screens.settle(2_000);
        // null is passed as the default, so a token that was never saved makes this assertion fail
        // with null.
        assertEquals("fcm-token-42", SharedPreferencesUtil.getFirebaseToken(service, null));
        // The server keeps the token for the device the app registered at sign-in.
        String device = (String) SharedPreferencesUtil.getDeviceIds(service).get("771000001");
        // The devices array is searched by deviceId, and the matching entry must carry the new
        // token as reg_id. The test ends at the return; if no entry matches, the loop falls
        // through to the AssertionError below.
        for (JsonElement e : server.wallet.member("771000001").getAsJsonArray("devices")) {
            if (device.equals(e.getAsJsonObject().get("deviceId").getAsString())) {
                assertEquals("fcm-token-42", e.getAsJsonObject().get("reg_id").getAsString());
                return;
            }
        }
        throw new AssertionError("no device " + device);
    }

    /** A data message as Firebase's receiver hands it to the messaging service. */
    private static Intent push(String... data) {
        // One Intent with the RECEIVE action carries the whole message as string extras. Arguments
        // come in key/value pairs: an odd count makes data[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        return intent;
    }
}
