package com.garsazo.amamobileapp.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.garsazo.amamobileapp.utils.preference.AndroidKeyStoreForTests;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import app.rules.AppUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import standin.firebase.FirebaseStandInProvider;
import walletserver.WalletServer;

/**
 * Base of the tests that run the app's screens against the stand-in server (port 8473, where the
 * app's host names point): the server, Firebase's stand-in settings, an in-memory keystore and the
 * permissions a user allows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The stand-in server runs in this JVM on the JDK's TLS, which Conscrypt as first provider breaks.
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class StandInServerTest {
    protected static WalletServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Screens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    @Before
    public void setUpDevice() {
        // Each test is a new app process: the preference holders kept from the last test's app go.
        SharedPreferencesUtil.instance = null;
        SharedPreferencesUtil.sharedHolder = null;
        SharedPreferencesUtil.cachedProfile = null;
        SharedPreferencesSecuredUtil.securedInstance = null;
        SharedPreferencesSecuredUtil.runtimeInstance = null;
        AppUtils.items = null;
        AndroidKeyStoreForTests.install();
        Robolectric.setupContentProvider(FirebaseStandInProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
