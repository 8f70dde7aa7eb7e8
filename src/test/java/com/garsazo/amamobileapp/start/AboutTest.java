/*
 * Runs the About screen end to end from a signed-in MainActivity. It goes through the Contact us
 * screen's popup to About, checks the version texts, counts taps on the footer until the hidden
 * view shows, and confirms the reset dialog. Each started activity is built by hand from the
 * intent the previous screen started, since Robolectric records started activities but does not
 * launch them.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.AboutApplicationActivity;
import com.garsazo.amamobileapp.activity.ContactUsActivity;
import com.garsazo.amamobileapp.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * About (Contact us' menu): the version shows, five taps on it and one more show the hidden view,
 * and the confirmed reset clears the app's data and starts it again at the splash screen.
 */
public class AboutTest extends StandInServerTest {

    @Test
    public void aboutShowsTheVersionAndResetsTheApp() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        // The drawer position is looked up from the menu item itself, so the test does not depend
        // on the menu's order.
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemEighteen), 0);
        // awaitNextActivity waits up to 5000 ms for the intent the drawer click starts.
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, Screens.awaitNextActivity(main, 5_000)).setup().get();
        contact.footerBinding.imageBinding.performClick();
        Screens.choosePopupItem("About");
        Intent toAbout = Screens.awaitNextActivity(contact, 5_000);
        AboutApplicationActivity about = Robolectric.buildActivity(AboutApplicationActivity.class, toAbout).setup().get();
        String texts = String.join(" | ", Screens.show("about", about));
        // The joined texts double as the failure message, so a failed check shows what the screen
        // displayed.
        assertTrue(texts, texts.contains("1.1.9") && texts.contains("249"));

        for (int tap = 1; tap <= 5; tap++) {
            about.binding.footerBinding.performClick();
            // The message names the tap, so a view shown too early points to the tap that showed
            // it.
            assertEquals("hidden after tap " + tap, View.GONE, about.binding.dividerBinding.getVisibility());
        }
        about.binding.footerBinding.performClick();
        assertEquals(View.VISIBLE, about.binding.dividerBinding.getVisibility());

        ((View) about.binding.extraBinding).performClick();
        ((AlertDialog) Screens.awaitDialog(5_000)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait gives the reset time to show its toast and start the splash screen before they
        // are checked.
        Screens.settle(200);
        // The system cleared the app's data (clearApplicationUserData answered true).
        assertEquals(about.getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
        // After the reset, the next activity started from About is the splash screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
