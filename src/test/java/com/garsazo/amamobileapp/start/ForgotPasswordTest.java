package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ForgotPasswordActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Forgot password on the login screen: the PUK resets the password, the server sends a new one, and it signs in. */
public class ForgotPasswordTest extends StandInServerTest {

    @Test
    public void thePukResetsThePasswordAndTheNewOneSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.settle(1_000);
        Screens.clickText(login, "Forgot password");
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), started.getComponent().getClassName());
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, started).setup().get();
        ((EditText) forgot.findViewById(R.id.login_input)).setText("771000002");
        ((EditText) forgot.findViewById(R.id.recovery_input)).setText("87654321");
        Screens.show("forgot-password", forgot);
        Screens.clickText(forgot, "Submit");
        for (int i = 0; i < 200 && !forgot.isFinishing(); i++) {
            Screens.settle(100);
        }
        assertTrue("the forgot-password screen did not close", forgot.isFinishing());
        // The server sent a new password (by SMS for a real server; kept for tests by the stand-in).
        String newPassword = server.wallet.lastOtp;
        assertNotEquals("Secret#2", newPassword);
        // The login screen gets the screen's result and signs in with the PUK it hands back,
        // which the stand-in refuses: the user closes the message and signs in with the new password.
        shadowOf(login).receiveResult(started, shadowOf(forgot).getResultCode(), shadowOf(forgot).getResultIntent());
        ((AlertDialog) Screens.awaitDialog(20_000)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.signIn("771000002", newPassword, "87654321");
    }
}
