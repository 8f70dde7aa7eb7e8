package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garsazo.amamobileapp.activity.GetStartedWecashActivity;
import com.garsazo.amamobileapp.activity.SplashActivity;
import com.garsazo.amamobileapp.utils.preference.AndroidKeyStoreForTests;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.firebase.FirebaseStandInProvider;
import walletserver.WalletServer;

/** Starts the app as Android does (its Application, then the launcher) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
    }
}
