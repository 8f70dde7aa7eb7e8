/*
 * Base activity that forces every screen to use the locale saved through AppInitializer.
 * attachBaseContext sets the saved locale on the incoming configuration and attaches a
 * WrappedContext built on the resulting configuration context. On API 25 and below,
 * applyOverrideConfiguration also works out an AppLanguage, applies it through
 * AppInitializer.changeLanguage, and copies that context's first locale into the override
 * configuration.
 */
package com.garsazo.amamobileapp.activity;

import startup.AppInitializer;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.garsazo.amamobileapp.R;

import app.wallet.AppLanguage;
import app.wallet.WrappedContext;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public final void applyOverrideConfiguration(Configuration apply) {

        // Runs only up to API 25; on newer versions the override is passed on unchanged.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {

            // The fallback order is the saved locale, then the default_language resource, then
            // English, so language is never null when it reaches changeLanguage.
            AppLanguage language = AppLanguage.fromLocale(AppInitializer.getSavedLocale(this));

            if(language == null) {

                language = AppLanguage.fromLanguageCode(getString(R.string.default_language));

                if(language == null) {
                    language = AppLanguage.ENGLISH;
                }

            }

            Context savedContext = AppInitializer.changeLanguage(this,
                    language,
                    true, null);

            Configuration savedConfig = savedContext.getResources().getConfiguration();

            LocaleListCompat wrapper = ConfigurationCompat.getLocales(savedConfig);
            // Only the first locale of the changed context is used, so a multi-locale list becomes
            // a single locale.
            Locale savedLocale = wrapper.get(0);

            apply.setLocale(savedLocale);
        }

        super.applyOverrideConfiguration(apply);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Make the activity use the saved locale
        Locale locale = AppInitializer.getSavedLocale(newBase);

        Configuration configuration = newBase.getResources().getConfiguration();

        String name = getClass().toString();

        Context savedContext = null;

        // From API 24 the locale list is also replaced with one holding only the saved locale, so
        // resource lookup does not fall back to other system locales.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            configuration.setLocale(locale);

            configuration.setLocales(new LocaleList(locale));

            savedContext = newBase.createConfigurationContext(configuration);

        } else {

            configuration.setLocale(locale);

            savedContext = newBase.createConfigurationContext(configuration);
        }

        // The activity is attached to the wrapper rather than newBase, so its resources resolve
        // with the saved locale.
        super.attachBaseContext(new WrappedContext(savedContext));
    }

}
