/*
 * Changes the password from the dialog behind the profile's fourthRow (current password, then the
 * new one twice). It then proves the change with a fresh LoginActivity that must reach
 * MainActivity using the new password.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The password changed from the profile screen: the server takes it, and the next sign-in uses it. */
public class ProfilePasswordTest extends StandInServerTest {

    @Test
    public void theNextSignInTakesTheNewPassword() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.menuButton.performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, Screens.awaitNextActivity(main, 5_000)).setup().get();
        profile.binding.fourthRow.performClick();
        Dialog change = Screens.awaitDialog(5_000);
        ((EditText) change.findViewById(R.id.inputText)).setText("Secret#1");
        ((EditText) change.findViewById(R.id.new_password_input)).setText("Profile#7");
        ((EditText) change.findViewById(R.id.confirm_password_input)).setText("Profile#7");
        // The OK button is found through the dialog's window by its text. The dialog is then
        // polled until closed, for at most 200 rounds of settle(100), before the toast is read.
        Screens.clickRow(change.getWindow(), "OK");
        for (int i = 0; i < 200 && change.isShowing(); i++) {
            Screens.settle(100);
        }
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());

        // A new LoginActivity is built instead of reusing the signed-in MainActivity, so the
        // sign-in below starts from the login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.settle(1_000);
        ((CheckBox) login.findViewById(R.id.card_view)).setChecked(true);
        ((EditText) login.findViewById(R.id.scanned_code)).setText("771000001");
        ((EditText) login.findViewById(R.id.user_id)).setText("Profile#7");
        // The member number went into scanned_code and the new password into user_id; the click on
        // service_details must then start MainActivity within 20 000.
        login.findViewById(R.id.service_details).performClick();
        assertEquals(MainActivity.class.getName(), Screens.awaitNextActivity(login, 20_000).getComponent().getClassName());
    }
}
