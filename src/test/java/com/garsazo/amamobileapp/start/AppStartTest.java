/*
 * Drives the app's start under Robolectric against the test server, where each screen's started
 * Intent is checked and then used to build the next screen. One test walks splash, get-started and
 * login and expects no dialog at the end. The other signs in and reads the main screen's texts for
 * both wallets.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.GetStartedWecashActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as Android does (its Application, then the launcher) against the stand-in server. */
public class AppStartTest extends StandInServerTest {

    @Test
    public void launcherOpensTheGetStartedScreen() throws Exception {
        // ACTION_MAIN with CATEGORY_LAUNCHER is the intent the home screen sends, and setup() runs
        // the lifecycle up to resume, so the splash logic starts as on a device.
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Screens.show("splash", splash);
        Intent next = Screens.awaitNextActivity(splash, 20_000);
        // The helper can return null when no screen is started in time; this assertion reports
        // that case instead of letting the next line throw.
        assertNotNull("the launcher opened no screen", next);
        assertEquals(GetStartedWecashActivity.class.getName(), next.getComponent().getClassName());
        Activity getStarted = Robolectric.buildActivity(GetStartedWecashActivity.class, next).setup().get();
        Screens.show("get-started", getStarted);
        getStarted.findViewById(R.id.get_started_button).performClick();
        Intent login = Screens.awaitNextActivity(getStarted, 5_000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The device has Google Play services, as a phone has: no alert that the app needs them.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        // Settling first gives a dialog posted later by the login screen time to show; reading
        // getLatestDialog at once would miss it.
        Screens.settle(2_000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginReachesTheMainScreenWithTheUsersWallets() throws Exception {
        Activity main = Screens.signIn("771000001", "Secret#1", "12345678");
        // The balance shows once its box is ticked.
        main.findViewById(R.id.account_balance_check).performClick();
        String texts = String.join(" ", Screens.show("main", main));
        // The balance text appears only after the box is ticked above. Each assertion's message is
        // the joined screen text, so a failure prints what the screen showed.
        assertTrue(texts, texts.contains("Main wallet (USD)") && texts.contains("100200301") && texts.contains("1,500.00 USD"));
        assertTrue(texts, texts.contains("Euro wallet (EUR)") && texts.contains("100200302"));
    }
}
