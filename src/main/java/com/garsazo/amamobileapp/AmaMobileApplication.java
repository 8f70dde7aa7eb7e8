/*
 * Application subclass that keeps a process-wide static list of account balances, with a lookup by
 * account id and a way to flag balances for forced refresh. Before anything else runs,
 * attachBaseContext calls InstallHelper.install once with the APK source directory and the app
 * data directory, unless InstallHelper.installed is already set. onCreate then registers a
 * LifecycleTracker for activity lifecycle callbacks.
 */
package com.garsazo.amamobileapp;

import lifecycle.LifecycleTracker;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import app.billing.model.AccountBalance;

import loader.InstallHelper;

import java.io.File;
import java.util.ArrayList;

public class AmaMobileApplication extends Application {

    /**
     * Shared by every caller in the process; findByIden checks it for null before looping,
     * markRead does not.
     */
    public static ArrayList<AccountBalance> items;

    /**
     * Returns the first balance whose account id equals the argument, or null when the id is null
     * or empty, the list is null, or nothing matches.
     */
    public static AccountBalance findByIden(String accountBalanceId) {

        AccountBalance ab = null;

        if(TextUtils.isEmpty(accountBalanceId)) {
            return ab;
        }

        if(items != null) {

            for (AccountBalance item: items) {

                if (accountBalanceId.equals(item.getAccountId())) {
                    ab = item;
                    break;
                }
            }
        }

        return ab;
    }

    /**
     * A null or empty id flags every balance; otherwise the loop does not break, so with duplicate
     * ids only the last match is flagged.
     */
    public static void markRead(String accountBalanceId) {

        if(TextUtils.isEmpty(accountBalanceId)) {
            for (AccountBalance item : items) {
                item.setForceRefresh(true);
            }
        } else {

            AccountBalance ab = null;

            for (AccountBalance item : items) {

                if (accountBalanceId.equals(item.getAccountId())) {
                    ab = item;
                }
            }

            if (ab != null) {
                ab.setForceRefresh(true);
            }
        }

    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // The flag stops a second install when the base context is attached again in the same
        // process.
        if (!InstallHelper.installed) {
            try {

                ApplicationInfo appInfo = null;
                // A runtime failure here leaves appInfo null, so install is skipped rather than
                // failing.
                try {
                    appInfo = getApplicationInfo();
                } catch (RuntimeException ignored) {
                }

                if(appInfo != null) {
                    InstallHelper.install(this,
                            new File(appInfo.sourceDir), new File(appInfo.dataDir));
                }

            } catch (Exception e) {
                // Any exception from install becomes an unchecked exception carrying its message,
                // so app startup stops.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new LifecycleTracker(2));
    }


}
