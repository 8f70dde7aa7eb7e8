/*
 * Switches the login screen to mobile-number mode and types twelve digits into the masked field as
 * key events. It then checks how the mask formats them, signs in, and looks for the member's
 * account number on the main screen.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Signing in with the mobile number: the login screen's mask takes the digits as the user types them, and the server knows the number. */
public class MobileLoginTest extends StandInServerTest {

    @Test
    public void theMobileNumberTypedIntoTheMaskSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.settle(1_000);
        Screens.clickText(login, "Mobile number");
        EditText name = login.findViewById(R.id.scanned_code);
        // Before typing, the field holds the bare mask, with one # for each digit still to fill.
        assertEquals("(+###) ### ### ###", name.getText().toString());
        for (char digit : "967771000002".toCharArray()) {
            // The digit key codes run in order, so KEYCODE_0 + (digit - '0') gives each
            // character's key: '7' becomes KEYCODE_0 + 7, which is KEYCODE_7. Each digit is sent
            // as both a down and an up event.
            name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
            name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + digit - '0'));
        }
        Screens.show("login-mobile", login);
        // The 12 digits fill the mask's four groups of three in order: 967, 771, 000, 002.
        assertEquals("(+967) 771 000 002", name.getText().toString());
        Activity main = Screens.signIn(login, "Secret#2", "87654321");
        String texts = String.join(" ", Screens.show("main-mobile", main));
        assertTrue(texts, texts.contains("100200401"));
    }
}
