package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import android.widget.CheckBox;
import android.widget.EditText;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.GetStartedWecashActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.SplashActivity;
import com.garsazo.amamobileapp.utils.preference.AndroidKeyStoreForTests;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import standin.firebase.FirebaseStandInProvider;
import walletserver.WalletServer;

/** Starts the app as Android does (its Application, then the launcher) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The stand-in server runs in this JVM on the JDK's TLS, which Conscrypt as first provider breaks.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStartTest {
    private static WalletServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Screens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Before
    public void setUp() {
        AndroidKeyStoreForTests.install();
        Robolectric.setupContentProvider(FirebaseStandInProvider.class);
        // What the user allows when the screens ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void launcherOpensTheGetStartedScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Screens.show("splash", splash);
        Intent next = Screens.awaitNextActivity(splash, 20_000);
        assertNotNull("the launcher opened no screen", next);
        assertEquals(GetStartedWecashActivity.class.getName(), next.getComponent().getClassName());
        Activity getStarted = Robolectric.buildActivity(GetStartedWecashActivity.class, next).setup().get();
        Screens.show("get-started", getStarted);
        getStarted.findViewById(R.id.get_started_button).performClick();
        Intent login = Screens.awaitNextActivity(getStarted, 5_000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void loginReachesTheMainScreenWithTheUsersWallets() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.settle(1_000);
        Screens.show("login", login);
        ((CheckBox) login.findViewById(R.id.card_view)).setChecked(true);
        ((EditText) login.findViewById(R.id.scanned_code)).setText("771000001");
        ((EditText) login.findViewById(R.id.user_id)).setText("Secret#1");
        login.findViewById(R.id.service_details).performClick();
        // A first login from this device: the app asks for the user's PUK.
        Dialog puk = Screens.awaitDialog(20_000);
        ((EditText) puk.findViewById(R.id.otp_text)).setText("12345678");
        puk.findViewById(R.id.small_header_title).performClick();
        Intent next = Screens.awaitNextActivity(login, 20_000);
        assertNotNull("the login opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screens.settle(3_000);
        // The balance shows once its box is ticked.
        main.findViewById(R.id.account_balance_check).performClick();
        String texts = String.join(" ", Screens.show("main", main));
        assertTrue(texts, texts.contains("Main wallet (USD)") && texts.contains("100200301") && texts.contains("1,500.00"));
        assertTrue(texts, texts.contains("Euro wallet (EUR)") && texts.contains("100200302"));
    }
}
