/*
 * Two drawer checks after sign-in. The NFC entry must start NfcHomeActivity, which stays open
 * after setup. Choosing 'Français' from the language popup must change the locale that
 * AppInitializer saves.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.NfcHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import startup.AppInitializer;

/** The drawer's NFC entry and its language menu. */
public class DrawerMenusTest extends StandInServerTest {

    @Test
    public void nfcEntryOpensTheNfcScreen() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemThirteen), 0);
        Intent toNfc = Screens.awaitNextActivity(main, 5_000);
        assertEquals(NfcHomeActivity.class.getName(), toNfc.getComponent().getClassName());
        // isFinishing is false after setup when the NFC screen did not close itself while it was
        // created or resumed.
        assertFalse(Robolectric.buildActivity(NfcHomeActivity.class, toNfc).setup().get().isFinishing());
    }

    @Test
    public void languageMenuSwitchesTheAppsLanguage() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.selectorField.performClick();
        Screens.choosePopupItem("Français");
        // Only the language is compared, so any region in the saved locale does not matter.
        assertEquals("fr", AppInitializer.getSavedLocale(main).getLanguage());
    }
}
