package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.garsazo.amamobileapp.activity.LoginActivity;

import app.dispatch2.MultiCallback;
import app.language.LanguageCallback;
import app.wallet.AppLanguage;

/**
 * The login screen's language menu (kind 0): the chosen item switches the app's language through
 * MultiCallback's menu handler, and the screen is then shown again in it.
 */
public final class SimpleSelectionListener implements MenuBuilder.Callback, LanguageCallback {
    public final LoginActivity activity;
    public final int kind;

    public SimpleSelectionListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return new MultiCallback(activity, this, kind, false).onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public void onLanguageChanged(AppLanguage language) {
        activity.recreate();
    }
}
