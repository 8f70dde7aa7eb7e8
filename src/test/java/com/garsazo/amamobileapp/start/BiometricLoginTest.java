package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * Biometric login: turned on at a sign-in with the login screen's box ticked, the next start
 * offers the fingerprint and signs in with the refresh token the server issued then.
 */
public class BiometricLoginTest extends StandInServerTest {

    @Test
    public void theNextStartSignsInWithTheFingerprint() throws Exception {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.settle(1_000);
        ((CheckBox) first.findViewById(R.id.checkbox_Student)).setChecked(true);
        ((EditText) first.findViewById(R.id.scanned_code)).setText("771000001");
        Screens.signIn(first, "Secret#1", "12345678");
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.settle(1_000);
        assertTrue("no fingerprint prompt", ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Intent main = Screens.awaitNextActivity(next, 20_000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
