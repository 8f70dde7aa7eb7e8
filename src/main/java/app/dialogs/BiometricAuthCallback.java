/*
 * Receives the result of the biometric prompt that
 * TransactionPasswordDialog.authenticateWithBiometric starts. On success it uses the unlocked
 * Cipher to decrypt the saved password for the stored login name, puts it in the dialog's password
 * field and hands it to the dialog's listener. Failures show a toast. An invalidated key also
 * clears the saved login, which hides the biometric footer. The dialog, key wrapper and alias are
 * fixed at construction.
 */
package app.dialogs;

import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.view.View;
import android.widget.Toast;

import app.keys.KeyWrapper;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesSecuredUtil;
import androidx.biometric.BiometricPrompt;


import java.util.Objects;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final TransactionPasswordDialog dialog;
    public final KeyWrapper keyWrapper;
    /**
     * Login name read from the LAST_LOGIN preference; it is passed to decryptWallet together with
     * the cipher.
     */
    public final String keyAlias;

    public BiometricAuthCallback(TransactionPasswordDialog dialog, KeyWrapper keyWrapper, String keyAlias) {
        this.dialog = dialog;
        this.keyWrapper = keyWrapper;
        this.keyAlias = keyAlias;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence sequence) {
        Objects.toString(sequence);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        final TransactionPasswordDialog dialog = this.dialog;
        BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
        // A success without a CryptoObject or Cipher cannot decrypt anything, so the footer that
        // retries biometric unlock is hidden and the user must type the password.
        if (cryptoObject == null) {
            Toast.makeText(this.dialog.activity, this.dialog.activity.getString(2131951752), 1).show();
            ((View) dialog.binding.footer).setVisibility(View.GONE);
            return;
        }
        Cipher firstObject = cryptoObject.getCipher();
        if (firstObject == null) {
            Toast.makeText(this.dialog.activity, this.dialog.activity.getString(2131951752), 1).show();
            ((View) dialog.binding.footer).setVisibility(View.GONE);
            return;
        }

        try {
            dialog.password = SharedPreferencesSecuredUtil.decryptWallet(dialog.getContext(), firstObject, this.keyAlias);
            // A null or empty decrypted password is treated as a failure: a toast is shown,
            // progress is never turned on and the listener is not called.
            if (this.dialog.password == null || this.dialog.password.length == 0) {
                Toast.makeText(this.dialog.activity, this.dialog.activity.getString(2131951752), 1).show();
                return;
            }
            dialog.showProgress(true);
            final com.bumptech.glide.c_2 listener = dialog.listener;
            if (listener != null) {
                // True marks the password as the saved one, so a later showPasswordError clears
                // the saved login rather than only flagging the field.
                dialog.usingSavedPassword = true;
                listener.r(this.dialog.password);
            }
        }
        catch (GeneralSecurityException ex2) {
            // On API 26 an IllegalBlockSizeException is handled like an invalidated key
            if (this.keyWrapper.enabled && 26 == Build.VERSION.SDK_INT && ex2 instanceof IllegalBlockSizeException) {
                try {
                    KeyWrapper.deleteKey((String) this.keyWrapper.keyAlias);
                }
                catch (Exception d) {}
                ex2 = new KeyPermanentlyInvalidatedException();
            }
            // An invalidated key can no longer decrypt the stored password, so the saved login and
            // its biometric state are cleared and the footer is hidden.
            if (ex2 instanceof KeyPermanentlyInvalidatedException) {
                Toast.makeText(this.dialog.activity, this.dialog.activity.getString(2131951751), 1).show();
                this.dialog.clearSavedLogin();
            } else {
                Toast.makeText(this.dialog.activity, this.dialog.activity.getString(2131951752), 1).show();
            }
        }
        catch (Exception d) {
            Toast.makeText(this.dialog.activity, this.dialog.activity.getString(2131951752), 1).show();
        }
    }
}
