package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ForgotPasswordActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Forgot password on the login screen: the PUK and the code the server sends for it reset the
 * password, the login screen signs in with the PUK at once, the app asks for a new password, and
 * the new one signs in.
 */
public class ForgotPasswordTest extends StandInServerTest {

    @Test
    public void thePukResetsThePasswordAndTheUserChoosesANewOne() throws Exception {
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
        // The PUK is right: the server sends a code, which the code screen gives back.
        Screens.confirmCode(forgot);
        for (int i = 0; i < 200 && !forgot.isFinishing(); i++) {
            Screens.settle(100);
        }
        assertTrue("the forgot-password screen did not close", forgot.isFinishing());
        // The login screen signs in with the login and PUK it gets back, on this new device with the
        // code the server sends for the PUK; the password has to be renewed.
        shadowOf(login).receiveResult(started, shadowOf(forgot).getResultCode(), shadowOf(forgot).getResultIntent());
        Screens.confirmCode(login);
        AlertDialog expired = (AlertDialog) Screens.awaitDialog(20_000);
        expired.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog change = Screens.awaitDialogAfter(expired, 5_000);
        ((EditText) change.findViewById(R.id.new_password_input)).setText("Renewed#2");
        ((EditText) change.findViewById(R.id.confirm_password_input)).setText("Renewed#2");
        Screens.clickRow(change.getWindow(), "OK");
        for (int i = 0; i < 200 && change.isShowing(); i++) {
            Screens.settle(100);
        }
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // The new password signs in on this device, registered by the sign-in with the PUK.
        ((CheckBox) login.findViewById(R.id.card_view)).setChecked(true);
        ((EditText) login.findViewById(R.id.user_id)).setText("Renewed#2");
        login.findViewById(R.id.service_details).performClick();
        Intent next = Screens.awaitNextActivity(login, 20_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
