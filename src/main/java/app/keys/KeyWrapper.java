package app.keys;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * The Android keystore key that guards the saved wallet password: an AES key that only a
 * biometric authentication unlocks. Ciphers made with it are handed to the biometric prompt.
 */
public final class KeyWrapper {
    private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    public final Object keyAlias = "wallet_biometric_key";
    /** The key can only be used after the user authenticated. */
    public final boolean enabled = true;
    public final KeyStore keyStore;

    public KeyWrapper(Context context) throws GeneralSecurityException, IOException {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
    }

    /** The key under this alias, made when there is none yet. */
    public SecretKey getKey(String alias) throws GeneralSecurityException {
        if (keyStore.containsAlias(alias)) {
            return (SecretKey) keyStore.getKey(alias, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(enabled)
                .build());
        return generator.generateKey();
    }

    /** A cipher that decrypts what was encrypted with this key and the given IV. */
    public Cipher createDecryptCipher(byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey((String) keyAlias), new IvParameterSpec(iv));
        return cipher;
    }

    public static void deleteKey(String alias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        keyStore.deleteEntry(alias);
    }
}
