/*
 * Startup screen that shows a logo and then moves the user on. onCreate fills the static AppConfig
 * with network settings, including certificates parsed from a raw resource, requests a messaging
 * token, queues BaseUrlTask on a single-thread executor, creates two notification channels on API
 * 26 and up, and requests provider installation. It stops with a dialog and a delayed runnable
 * when the first supported ABI is x86 or x86_64. Otherwise two boolean resources choose between a
 * config fetch plus a device-info request on the same executor, or direct navigation through
 * proceedAfterSplash or startMainActivity. Because the executor has one thread, the device-info
 * request runs only after BaseUrlTask has finished.
 */
package com.garsazo.amamobileapp.activity;

import permissions.PermissionUtils;

import startup.AppInitializer;

import app.dispatch.TaskDispatcher;

import P0.f_2;

import app.dispatch2.TaskHandler;

import app.callback.ResultRouter;

import app.listeners.SplashClickListener;
import app.listeners.SplashDismissListener;
import app.listeners.SplashRunnable;

import app.rules.AppUtils;

import app.binding.RadioRowBinding;

import notifications.NotificationChannels;
import app.wallet.BaseUrlTask;
import app.wallet.NetworkConfig;
import sync.ConfigSyncRunnable;
import app.request.ProfileRequestObj;
import app.config.AppConfig;
import app.path.AppCallbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garsazo.amamobileapp.service.firebase.WalletFirebaseMessagingService;
import com.google.android.gms.security.ProviderInstaller;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_FLAG;

    /**
     * Set once in onCreate after the logo view is found.
     */
    public RadioRowBinding binding;
    /**
     * Raised just before the config-sync thread starts, when AppUtils.items is still null.
     */
    public boolean fetchingConfig = false;
    /**
     * Set at the start of proceedAfterSplash, before any screen is started.
     */
    public boolean hasNavigated;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * The resource is appended to the package name with no separator, so it must start with its
     * own dot: ".Home" would load "com.garsazo.amamobileapp.Home".
     */
    public final void startMainActivity() {
        String className = getString(2131952553);
        try {
            Class<?> clazz = Class.forName("com.garsazo.amamobileapp" + className);
            // A class that exists but is not an Activity starts nothing; only a class that cannot
            // be found falls back to LoginActivity.
            if (Activity.class.isAssignableFrom(clazz)) {
                AppUtils.startActivityClearTop(this, clazz);
            }
        } catch (ClassNotFoundException e) {
            AppUtils.startActivityClearTop(this, LoginActivity.class);
        }
    }

    /**
     * With "GOT_STARTED" equal to "Y" the user always goes to LoginActivity; otherwise the boolean
     * resource picks LoginActivity when true and startMainActivity when false.
     */
    public final void proceedAfterSplash() {
        hasNavigated = true;
        if (!"Y".equals(SharedPreferencesUtil.getPref(this, "GOT_STARTED"))) {
            if (!getResources().getBoolean(2131034194)) {
                startMainActivity();
                return;
            } else {
                AppUtils.startActivityClearTop(this, LoginActivity.class);
                return;
            }
        }
        AppUtils.startActivityClearTop(this, LoginActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppInitializer.applyLocale(this);
        super.onCreate(savedInstanceState);
        // Only the logo view is required here; a null lookup throws with that view's resource
        // name.
        View view = getLayoutInflater().inflate(2131558474, null, false);
        ImageView logoView = (ImageView) f_2.g(view, 2131362868);
        if (logoView == null) {
            String resourceName = view.getResources().getResourceName(2131362868);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new RadioRowBinding(1, root, logoView);
        setContentView(root);

        // Apply app configuration
        AppConfig.maxRetries = 15;
        AppConfig.pinningEnabled = true;
        AppConfig.userAgentEnabled = true;
        AppConfig.appName = "wecash";
        AppConfig.appVersion = "1.1.9";

        // Certificates are read back to back from one stream while bytes remain; on an IOException
        // or CertificateException the loop stops and those parsed so far are still stored.
        InputStream certStream = getResources().openRawResource(2131886083);
        ArrayList certificates = new ArrayList();
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            while (certStream.available() > 0) {
                certificates.add(cf.generateCertificate(certStream));
            }
            certStream.close();
        } catch (IOException | CertificateException e) {
        }
        AppConfig.certificates = certificates;

        WalletFirebaseMessagingService.requestToken(this, null);

        // Receives the outcome of BaseUrlTask; tag 8 and this activity are its only inputs.
        TaskDispatcher dispatcher = new TaskDispatcher(8, this);
        String base64 = NetworkConfig.baseUrl;
        // Tasks on this executor run one at a time in the order they are queued.
        ExecutorService baseUrlExecutor = Executors.newSingleThreadExecutor();
        baseUrlExecutor.execute(new BaseUrlTask(dispatcher, DEFAULT_FLAG));

        // Create notification channels (Android 8+)
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = NotificationChannels.createDefaultChannel(
                    getString(2131951963),
                    getString(2131951964));

            // Each channel is created only when a NotificationManager is returned; a null manager
            // skips that channel silently.
            NotificationManager manager = (NotificationManager) PermissionUtils.getNotificationManager(this);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }

            NotificationChannel secondaryChannel = NotificationChannels.createSecondaryChannel(
                    getString(2131951984),
                    getString(2131951985));

            NotificationManager secondaryManager = (NotificationManager) PermissionUtils.getNotificationManager(this);
            if (secondaryManager != null) {
                secondaryManager.createNotificationChannel(secondaryChannel);
            }
        }

        Context appContext = getApplicationContext();
        AppCallbacks callback = new AppCallbacks(10);
        // Runs without blocking; AppCallbacks tagged 10 receives the result.
        ProviderInstaller.installIfNeededAsync(appContext, callback);

        // First entry of SUPPORTED_ABIS, or an empty string when the array is null or empty.
        String cpuAbi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0
                ? Build.SUPPORTED_ABIS[DEFAULT_FLAG] : "";
        String hwModel = Build.HARDWARE != null
                ? Build.HARDWARE.toLowerCase() : "";
        String deviceModel = Build.MODEL != null
                ? Build.MODEL.toLowerCase() : "";
        String brand = Build.BRAND != null
                ? Build.BRAND.toLowerCase() : "";
        String bootloader = Build.BOOTLOADER != null
                ? Build.BOOTLOADER.toLowerCase() : "";

        // Check for emulator
        List<String> emulatorKeywords = Arrays.asList("x86", "x86_64");
        // Needs an exact match, so "x86" matches but "arm64-v8a" or an empty ABI do not.
        if (emulatorKeywords.contains(cpuAbi)) {
            String emulatorMsg = getString(2131951998);
            AlertDialog.Builder alertBuilder = AppUtils.createMessageDialogBuilder(this,
                    getString(2131952790), emulatorMsg);
            alertBuilder.setPositiveButton(2131952401, new SplashClickListener(this, DEFAULT_FLAG));
            alertBuilder.setOnDismissListener(new SplashDismissListener(this, 1));
            alertBuilder.show();
            // After 10000 ms the runnable runs whether or not the dialog is still open; the return
            // keeps all routing below from running.
            new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this, DEFAULT_FLAG), 10000);
            // shutdown lets the queued BaseUrlTask finish while refusing new tasks.
            baseUrlExecutor.shutdown();
            return;
        }

        // When this flag is true the config fetch is skipped and the second flag alone picks the
        // screen.
        boolean isPlayStore = getResources().getBoolean(2131034195);
        boolean isStore = getResources().getBoolean(2131034194);

        if (!isPlayStore) {
            // A null AppUtils.items means config has not been loaded yet; otherwise the app moves
            // on at once.
            if (AppUtils.items == null) {
                fetchingConfig = true;
                // Config sync runs on its own thread, in parallel with the request queued below.
                Thread configThread = new Thread(new ConfigSyncRunnable(9, this));
                configThread.start();

                // Device info, messaging token and language are gathered on the main thread before
                // the request is queued.
                ProfileRequestObj request = AppUtils.buildDeviceInfo(this);
                request.setRegId(SharedPreferencesUtil.getFirebaseToken(this, "X"));
                request.setLang(AppConfig.language);

                // Read now and captured by the lambda; a value already stored wins over whatever
                // BaseUrlTask later sets.
                String baseUrl = SharedPreferencesUtil.getPref(this, "BASE_URL");
                // A first start has stored no base URL yet: the request then waits on the executor
                // for the one that BaseUrlTask picks.
                baseUrlExecutor.execute(() -> TaskHandler.getInstance(baseUrl != null ? baseUrl : NetworkConfig.baseUrl)
                        .requestOtp(request, new ResultRouter(19, this)));
            } else {
                proceedAfterSplash();
            }
        } else {
            if (!isStore) {
                startMainActivity();
            } else {
                AppUtils.startActivityClearTop(this, LoginActivity.class);
            }
        }
        // Queued tasks still run after shutdown, so the request above is not dropped.
        baseUrlExecutor.shutdown();
    }
}
