package com.garsazo.amamobileapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import app.language.LanguageCallback;
import app.wallet.AppLanguage;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import startup.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    public static final class Screen extends BaseActivity {
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void openThePreferencesAfresh() {
        SharedPreferencesUtil.instance = null;
        SharedPreferencesUtil.sharedHolder = null;
    }

    @Test
    public void aScreenRunsOnAppCompatUnderTheSavedLanguage() {
        SharedPreferencesUtil.setUsedLanguage(context, "fr");

        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertNotNull(screen.getSupportActionBar());
        assertEquals(new Locale("fr"), screen.getResources().getConfiguration().getLocales().get(0));

        // AppCompat's own saved state goes through a restart once, under its own key.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved).pause().stop().destroy();
        Robolectric.buildActivity(Screen.class).setup(saved);
    }

    @Test
    public void aChosenLanguageIsSavedAndReportedWhileAStartOnlyAppliesIt() {
        List<AppLanguage> told = new ArrayList<>();
        LanguageCallback callback = told::add;

        Context started = AppInitializer.changeLanguage(context, AppLanguage.SPANISH, true, null);
        assertEquals(new Locale("es"), started.getResources().getConfiguration().getLocales().get(0));
        assertEquals(Locale.getDefault(), AppInitializer.getSavedLocale(context));

        Context chosen = AppInitializer.changeLanguage(context, AppLanguage.ARABIC, false, callback);
        assertEquals(new Locale("ar"), chosen.getResources().getConfiguration().getLocales().get(0));
        assertEquals(new Locale("ar"), AppInitializer.getSavedLocale(context));
        assertEquals(List.of(AppLanguage.ARABIC), told);
        assertTrue(SharedPreferencesUtil.hasPref(context, "USED_LANGUAGE"));
    }
}
