/*
 * Types the login and a wrong password on LoginActivity, presses the login control, and expects
 * the server's refusal in an AlertDialog with no next screen started.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A wrong password on the login screen is refused, with the server's error shown. */
public class WrongPasswordTest extends StandInServerTest {

    @Test
    public void aWrongPasswordIsRefusedWithTheServersError() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.settle(1_000);
        ((CheckBox) login.findViewById(R.id.card_view)).setChecked(true);
        ((EditText) login.findViewById(R.id.scanned_code)).setText("771000001");
        ((EditText) login.findViewById(R.id.user_id)).setText("Secret#9");
        login.findViewById(R.id.service_details).performClick();
        // The cast lets shadowOf expose the dialog's message; a dialog of any other class fails
        // here with a ClassCastException.
        AlertDialog error = (AlertDialog) Screens.awaitDialog(20_000);
        assertEquals("Bad credentials", shadowOf(error).getMessage().toString());
        // No activity may have been started once the error is shown.
        assertNull("the login went on", shadowOf(login).getNextStartedActivity());
    }
}
