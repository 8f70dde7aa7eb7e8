/*
 * Signs in, opens the profile from the menu button, confirms sign out in its dialog, and checks
 * that the login screen opens and the server no longer holds the session.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The profile's sign out, once confirmed, ends the session on the server and opens the login screen. */
public class SignOutTest extends StandInServerTest {

    @Test
    public void confirmedSignOutEndsTheSession() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        // Checked first, so the final assertion shows a session ended by signing out, not one that
        // never existed.
        assertTrue(server.wallet.signedIn("771000001"));
        main.menuButton.performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, Screens.awaitNextActivity(main, 5_000)).setup().get();
        // This control opens the sign-out confirmation dialog.
        profile.binding.firstPicker.performClick();
        AlertDialog confirm = (AlertDialog) Screens.awaitDialog(5_000);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = Screens.awaitNextActivity(profile, 5_000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The server may answer after the login screen is started, so pending work runs before the
        // session is checked.
        Screens.settle(2_000);
        assertFalse("the server still holds the session", server.wallet.signedIn("771000001"));
    }
}
