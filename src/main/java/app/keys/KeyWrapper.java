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
 * The Android keystore key that biometric login encrypts the saved password with. The key needs
 * the user's biometric authentication for each use and is invalidated when biometrics change.
 */
public final class KeyWrapper {
    private static final String KEYSTORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    public final String keyAlias;
    public final KeyStore keyStore;

    public KeyWrapper(Context context) throws GeneralSecurityException, IOException {
        keyAlias = context.getPackageName() + ".biometric";
        keyStore = KeyStore.getInstance(KEYSTORE);
        keyStore.load(null);
    }

    /** The key under the alias, made on first use. */
    public final SecretKey getKey(String alias) throws GeneralSecurityException {
        if (keyStore.containsAlias(alias)) {
            return (SecretKey) keyStore.getKey(alias, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE);
        generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true)
                .build());
        return generator.generateKey();
    }

    /** A cipher that decrypts what the key encrypted with the given IV. */
    public final Cipher createDecryptCipher(byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey(keyAlias), new IvParameterSpec(iv));
        return cipher;
    }

    public static void deleteKey(String alias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        keyStore.load(null);
        keyStore.deleteEntry(alias);
    }
}
