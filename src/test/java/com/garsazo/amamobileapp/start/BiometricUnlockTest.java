/*
 * Turns the profile's biometric unlock on with the password dialog and a fingerprint, pays a 10
 * USD internal transfer with the fingerprint alone, then turns it off again. touchSensor is the
 * shared step: it waits for the shadow's current session, takes the CryptoObject the app gave
 * androidx's BiometricFragment, and answers the session's callback with that cipher. Both the
 * profile and the transfer screen are opened from one signed-in MainActivity.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.InternalTransferActivity;
import com.garsazo.amamobileapp.activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.rules.AppUtils;

/**
 * The profile's biometric unlock: turned on, the password is checked with the server and kept
 * under the keystore key, and a payment's password dialog unlocks it with the fingerprint; turned
 * off, it is forgotten.
 */
public class BiometricUnlockTest extends StandInServerTest {

    @Test
    public void theSwitchKeepsThePasswordForAPaymentsFingerprint() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.menuButton.performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, Screens.awaitNextActivity(main, 5_000)).setup().get();
        TextView unlock = profile.binding.secondPicker;
        // Turning the switch on asks for the password first, and the fingerprint is taken only
        // after OK, so touchSensor must come after the dialog.
        unlock.performClick();
        Dialog password = Screens.awaitDialog(5_000);
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        touchSensor(profile);
        // Both the view's checked state and the stored flag must be on; either alone would mean
        // the screen and the saved setting disagree.
        assertTrue(((android.widget.Checkable) unlock).isChecked() && AppUtils.isBiometricEnabled(profile));

        main.drawerList.performItemClick(null, main.drawerAdapter.items.indexOf(main.drawerItemEight), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        InternalTransferActivity transfer = Robolectric.buildActivity(InternalTransferActivity.class, intent).setup().get();
        transfer.findViewById(R.id.account_input).performClick();
        ((androidx.appcompat.app.AlertDialog) Screens.awaitDialog(5_000)).getListView().performItemClick(null, 0, 0);
        ((EditText) transfer.findViewById(R.id.amount_input)).setText("10");
        Screens.clickText(transfer, "Send money");
        Dialog payment = Screens.awaitDialog(5_000);
        touchSensor(transfer);
        // The payment dialog stays the latest one until the transfer answers. The loop polls every
        // 200 ms for at most 20 s until another dialog replaces it; if none comes, result is still
        // the payment dialog and the text check below fails.
        Dialog result = payment;
        for (long end = System.currentTimeMillis() + 20_000; result == payment && System.currentTimeMillis() < end; ) {
            Screens.settle(200);
            result = ShadowDialog.getLatestDialog();
        }
        String shown = Screens.message(result);
        assertTrue(shown, shown.contains("10.00 USD accepted"));

        // A second click turns the unlock off without asking for a password, and both the switch
        // and the stored flag must then be clear.
        unlock.performClick();
        assertFalse(((android.widget.Checkable) unlock).isChecked() || AppUtils.isBiometricEnabled(profile));
    }

    /**
     * The fingerprint is taken on the prompt the app opened. Robolectric's prompt answers without
     * the crypto object; a device's answers with the one the app gave, unlocked.
     */
    private static void touchSensor(FragmentActivity activity) throws InterruptedException {
        // currentAuthenticateSession is set once the app calls authenticate, which happens after
        // the click returns. Polling every 200 ms for up to 20 s waits for it; if it stays null,
        // reading its callback below fails.
        Object session = null;
        for (long end = System.currentTimeMillis() + 20_000; session == null && System.currentTimeMillis() < end; ) {
            Screens.settle(200);
            session = ReflectionHelpers.getStaticField(ShadowBiometricPrompt.class, "currentAuthenticateSession");
        }
        // Clearing the shadow here means the second call, for the payment, waits for the new
        // prompt instead of finding this session.
        ShadowBiometricPrompt.reset();
        // androidx.biometric adds its fragment under this tag, and its view model holds the
        // CryptoObject the app passed when it asked for authentication.
        Fragment prompt = activity.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment");
        androidx.biometric.BiometricPrompt.CryptoObject crypto = ReflectionHelpers.callInstanceMethod(
                ReflectionHelpers.getField(prompt, "mViewModel"), "getCryptoObject");
        BiometricPrompt.AuthenticationCallback callback = ReflectionHelpers.getField(session, "callback");
        // The result is built through its constructor by reflection, with the app's cipher wrapped
        // in a platform CryptoObject and the biometric result type. The app's success callback
        // therefore gets the cipher it gave.
        callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, new BiometricPrompt.CryptoObject(crypto.getCipher())),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)));
        // Gives the app's success handling time to run before the caller checks the result.
        Screens.settle(1_000);
    }
}
