/*
 * Responds to the result of a biometric prompt started from the profile screen. On success it
 * encrypts the wallet credentials with the cipher from the prompt's crypto object, records
 * biometric login as on for the username, and turns the profile switch on. Every path through the
 * callback ends by dismissing the dialog it was given.
 */
package app.listeners;

import androidx.biometric.BiometricPrompt;
import android.content.Context;
import android.widget.Toast;


import app.dialogs.TransactionPasswordDialog;
import app.rules.AppUtils;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ProfileActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil;
import com.garsazo.amamobileapp.widgets.views.CustomSwitchView;

import java.util.Objects;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public final class ProfileCipherCallback extends BiometricPrompt.AuthenticationCallback {
    public final ProfileActivity activity;
    public final TransactionPasswordDialog dialog;
    public final String username;
    /**
     * Kept as a char array and handed directly to encryptWallet.
     */
    public final char[] password;

    public ProfileCipherCallback(ProfileActivity activity, TransactionPasswordDialog dialog, String username, char[] password) {
        this.activity = activity;
        this.dialog = dialog;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence charSequence) {
        Objects.toString(charSequence);
        // An authentication error only closes the dialog and leaves the biometric state as it was.
        this.dialog.dismiss();
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult controller) {
        String username = this.username;
        char[] password = this.password;
        int i = ProfileActivity.NO_FLAG;
        ProfileActivity activity = this.activity;
        BiometricPrompt.CryptoObject cryptoObject = controller.getCryptoObject();
        // Without a crypto object there is no cipher to encrypt with, so this ends like the other
        // failures, with the encryption error toast and the dialog closed.
        if (cryptoObject == null) {
            Toast.makeText((Context) activity, (CharSequence) activity.getString(R.string.encryption_error), 1).show();
            this.dialog.dismiss();
            return;
        }
        Cipher cipher = cryptoObject.getCipher();
        if (cipher != null) {
            try {
                // The wallet is encrypted before the biometric state is set, so a failure during
                // encryption leaves the state unchanged.
                SharedPreferencesSecuredUtil.encryptWallet((Context) activity, cipher, username, password);
                Map map = SharedPreferencesSecuredUtil.getBiometricStates(activity);
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put(username, Boolean.TRUE);
                // The username's biometric state is saved through setBiometricState.
                SharedPreferencesSecuredUtil.setBiometricState(activity, username, true);
                this.dialog.dismiss();
                ((CustomSwitchView) activity.binding.secondPicker).setChangeListenerLocked(true);
                ((CustomSwitchView) activity.binding.secondPicker).setChecked(true);
                ((CustomSwitchView) activity.binding.secondPicker).setChangeListenerLocked(false);
                return;
            } catch (GeneralSecurityException | IOException e) {
                Toast.makeText((Context) activity, (CharSequence) activity.getString(R.string.encryption_error), 1).show();
                this.dialog.dismiss();
                return;
            }
        }
        // Reached when the crypto object has no cipher.
        Toast.makeText((Context) activity, (CharSequence) activity.getString(R.string.encryption_error), 1).show();
        this.dialog.dismiss();
    }
}
