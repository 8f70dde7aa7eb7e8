/*
 * Makes the server treat the user's password as expired, signs in, and answers the app's dialogs.
 * The expiry alert's positive button opens the change dialog, which takes the old, new and
 * confirmation passwords. The test ends by checking the toast and the password now held in the
 * member's record.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the password, as the app offers it: the server refuses the sign-in of an expired
 * password, the user gives a new one in the app's password dialog, and the server takes it.
 */
public class ChangePasswordTest extends StandInServerTest {

    @Test
    public void anExpiredPasswordIsChangedInTheApp() throws Exception {
        // A past expiry date makes the server refuse the sign-in; it must be set before the login
        // screen sends it.
        server.wallet.member("771000001").addProperty("passwordExpiryDate", "2024-01-01");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.settle(1_000);
        ((CheckBox) login.findViewById(R.id.card_view)).setChecked(true);
        ((EditText) login.findViewById(R.id.scanned_code)).setText("771000001");
        ((EditText) login.findViewById(R.id.user_id)).setText("Secret#1");
        login.findViewById(R.id.service_details).performClick();
        Screens.givePuk(login, "12345678");
        Dialog expired = Screens.awaitDialog(20_000);
        ((AlertDialog) expired).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog change = Screens.awaitDialogAfter(expired, 5_000);
        ((EditText) change.findViewById(R.id.inputText)).setText("Secret#1");
        ((EditText) change.findViewById(R.id.new_password_input)).setText("NewSecret#9");
        ((EditText) change.findViewById(R.id.confirm_password_input)).setText("NewSecret#9");
        Screens.clickRow(change.getWindow(), "OK");
        // Polls in 100 ms steps, at most 200 times (about 20 s), and stops once the dialog closes.
        // The toast is read only after that; read earlier, it would not yet exist.
        for (int i = 0; i < 200 && change.isShowing(); i++) {
            Screens.settle(100);
        }
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals("NewSecret#9", server.wallet.member("771000001").get("password").getAsString());
    }
}
