package app.language;

import app.wallet.AppLanguage;

/**
 * Told when the user has switched the app to another language, so that the screen can be shown
 * again in it.
 */
public interface LanguageCallback {
    void onLanguageChanged(AppLanguage language);
}
