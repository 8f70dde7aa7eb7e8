package startup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import android.view.MenuInflater;

import androidx.appcompat.view.menu.MenuBuilder;

import app.language.LanguageCallback;
import app.wallet.AppLanguage;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.Locale;

import l.v_2;

/**
 * The app's language: the one the user chose is saved as USED_LANGUAGE and applied to the
 * configuration of the screens' contexts.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    /** The saved language as a locale; the device's locale while none is saved. */
    public static Locale getSavedLocale(Context context) {
        String language = SharedPreferencesUtil.getPref(context, "USED_LANGUAGE");
        return TextUtils.isEmpty(language) ? Locale.getDefault() : new Locale(language);
    }

    /**
     * Returns a context whose resources use the language. At a screen's start the language is only
     * applied; a choice made later is also saved and reported to the callback.
     */
    public static Context changeLanguage(Context context, AppLanguage language, boolean atStart, LanguageCallback callback) {
        if (!atStart) {
            SharedPreferencesUtil.setUsedLanguage(context, language.getLang());
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language.getLang()));
        Context localized = context.createConfigurationContext(configuration);
        if (!atStart && callback != null) {
            callback.onLanguageChanged(language);
        }
        return localized;
    }

    /** Applies the saved language to the resources of a screen before it inflates anything. */
    public static void applyLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(getSavedLocale(context));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The locale of numbers and dates that the app writes: English, whatever the language shown. */
    public static Locale getLocale() {
        return Locale.ENGLISH;
    }

    /** Pads the view by the system bars of the activity's window once it is shown there. */
    public static void applyWindowInsets(Activity activity, View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    /**
     * The language menu under the anchor, one item a language; the chosen item goes to the
     * callback. The caller shows it.
     */
    public static v_2 createMenu(Context context, View anchor, MenuBuilder.Callback callback) {
        MenuBuilder menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(R.menu.menu_language, menu);
        menu.setCallback(callback);
        return new v_2(context, menu, anchor);
    }

    /** Lays the row out in the direction of the saved language (right to left for Arabic). */
    public static void setupLayout(Context context, LinearLayout layout) {
        layout.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(getSavedLocale(context)));
    }

    /** The language menu of createMenu, held as a popup menu's helper holds it. */
    public static MenuHelper createHelper(Context context, View anchor, MenuBuilder.Callback callback) {
        return new MenuHelper(createMenu(context, anchor, callback));
    }

    /** A menu's popup, which the caller shows. */
    public static final class MenuHelper {
        public final v_2 popup;

        MenuHelper(v_2 popup) {
            this.popup = popup;
        }
    }
}
