package com.garsazo.amamobileapp.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import androidx.core.content.FileProvider;

import com.garsazo.amamobileapp.utils.preference.AndroidKeyStoreForTests;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import app.rules.AppUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import app.dispatch2.ServiceHolder;
import java.lang.reflect.Proxy;
import okhttp3.OkHttpClient;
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

    @After
    public void awaitAnswers() throws InterruptedException {
        // Answers still on their way reach this test's app, not the next test's.
        if (ServiceHolder.instance != null && ServiceHolder.instance.api != null) {
            Object restClient = ReflectionHelpers.getField(Proxy.getInvocationHandler(ServiceHolder.instance.api), "restClient");
            OkHttpClient client = ReflectionHelpers.getField(restClient, "client");
            for (long end = System.currentTimeMillis() + 10_000; client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
                Screens.settle(100);
            }
            Screens.settle(100);
        }
    }

    @Before
    public void setUpDevice() throws Exception {
        // Each test is a new app process: the preference holders kept from the last test's app go.
        SharedPreferencesUtil.instance = null;
        SharedPreferencesUtil.sharedHolder = null;
        SharedPreferencesUtil.cachedProfile = null;
        // Made again at once on this app's preferences: the last test's app may still run its periodic
        // task (on a thread of its own), which would make them on that app's preferences.
        SharedPreferencesUtil.getHolder(RuntimeEnvironment.getApplication());
        SharedPreferencesSecuredUtil.securedInstance = null;
        SharedPreferencesSecuredUtil.runtimeInstance = null;
        // FileProvider keeps its roots (the last app's data folders) in a static cache.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        AppUtils.items = null;
        AndroidKeyStoreForTests.install();
        Robolectric.setupContentProvider(FirebaseStandInProvider.class);
        // USE_BIOMETRIC is a normal permission: the app has it from its install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.USE_BIOMETRIC);
        installPlayServices();
    }

    /**
     * The device has Google Play services and the Play Store, as a phone has: both packages signed
     * with Google's certificate, the first of those that play-services-basement 17.0.0 knows
     * (com.google.android.gms.common.zzh).
     */
    private static void installPlayServices() throws Exception {
        Field table = Class.forName("com.google.android.gms.common.zzh").getDeclaredField("zzx");
        table.setAccessible(true);
        Object known = ((Object[]) table.get(null))[0];
        Method bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes");
        bytes.setAccessible(true);
        Signature google = new Signature((byte[]) bytes.invoke(known));
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[]{google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }
}
