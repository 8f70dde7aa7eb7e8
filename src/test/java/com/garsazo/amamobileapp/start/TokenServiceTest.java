package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.service.firebase.FirebaseTokenRetrieverService;
import com.garsazo.amamobileapp.service.firebase.WalletFirebaseMessagingService;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Without a messaging token the login screen starts the token service: once a network is there it
 * asks Firebase, which has none to give here, and retries. Once a token is stored (Firebase hands
 * the app a new one), the login screen no longer starts the service and a service started stops.
 */
public class TokenServiceTest extends StandInServerTest {

    @Test
    public void theTokenServiceRetriesWhileNoTokenIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FirebaseTokenRetrieverService.class.getName(), started.getComponent().getClassName());
        FirebaseTokenRetrieverService service = Robolectric.buildService(FirebaseTokenRetrieverService.class, started).create().get();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        long end = System.currentTimeMillis() + 20_000;
        while (service.retryCount == 0 && System.currentTimeMillis() < end) {
            Screens.settle(200);
        }
        assertEquals("the failed request is tried again", 1, service.retryCount);
        assertNull(SharedPreferencesUtil.getFirebaseToken(service, null));
        // The code gives up after 100 tries; the test skips to that end, so that no try outlives it.
        service.retryCount = 100;

        Robolectric.setupService(WalletFirebaseMessagingService.class)
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-7"));
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent startedNow = shadowOf(app).getNextStartedService();
        while (startedNow != null && startedNow.getComponent() == null) {
            startedNow = shadowOf(app).getNextStartedService(); // Firebase's own calls to Play services
        }
        assertNull("a stored token: the login screen starts no service", startedNow);
        Robolectric.buildService(FirebaseTokenRetrieverService.class, started).create();
        assertEquals(FirebaseTokenRetrieverService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
