/*
 * Exercises SharedPreferencesSecuredUtil on Robolectric's application with the in-memory keystore
 * provider installed. @Before drops both static instances, so each test reopens the stores, and a
 * test clears securedInstance mid-way to force a read back from the file. One test round-trips
 * biometric states through the encrypted file; the other encrypts a wallet password with a
 * caller's AES/GCM cipher, decrypts it with the saved IV and then removes both entries.
 */
package com.garsazo.amamobileapp.utils.preference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesSecuredUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void openTheStoresAfresh() {
        // This must come before the first store is opened, since opening it makes its master key
        // through the "AndroidKeyStore" provider.
        AndroidKeyStoreForTests.install();
        SharedPreferencesSecuredUtil.securedInstance = null;
        SharedPreferencesSecuredUtil.runtimeInstance = null;
    }

    @Test
    public void biometricStatesAreKeptPerKeyInTheEncryptedFile() {
        // With nothing stored yet the result is null, not an empty map.
        assertNull(SharedPreferencesSecuredUtil.getBiometricStates(context));

        SharedPreferencesSecuredUtil.setBiometricState(context, "PAY", true);
        SharedPreferencesSecuredUtil.setBiometricState(context, "LOGIN", false);
        // Dropping the cached instance makes the next read go through the file rather than memory.
        SharedPreferencesSecuredUtil.securedInstance = null;

        Map<String, Boolean> expected = new HashMap<>();
        expected.put("PAY", true);
        expected.put("LOGIN", false);
        assertEquals(expected, SharedPreferencesSecuredUtil.getBiometricStates(context));
        String raw = context.getSharedPreferences("SECURED_SHARED_PREFERENCES", Context.MODE_PRIVATE).getAll().toString();
        // The raw file is read directly: the key name under which the states are kept must not
        // appear in plain text among its entries.
        assertFalse(raw.contains("PAYMENT_BIOMETRICS_STATES"));
    }

    @Test
    public void aWalletPasswordComesBackThroughTheCipherAndItsSavedIv() throws Exception {
        // This key comes from the default provider and exists only to build the caller's cipher.
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        Cipher encrypt = Cipher.getInstance("AES/GCM/NoPadding");
        // Without an IV, GCM encryption picks a random one, which encryptWallet has to save for
        // getWalletIv to return.
        encrypt.init(Cipher.ENCRYPT_MODE, key);

        SharedPreferencesSecuredUtil.encryptWallet(context, encrypt, "W1", "pässword".toCharArray());

        Cipher decrypt = Cipher.getInstance("AES/GCM/NoPadding");
        // 128 is the GCM tag length in bits; the IV is the one read back from the store.
        decrypt.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, SharedPreferencesSecuredUtil.getWalletIv(context, "W1")));
        // The non-ASCII letter checks that the char-to-byte round trip keeps it intact.
        assertArrayEquals("pässword".toCharArray(), SharedPreferencesSecuredUtil.decryptWallet(context, decrypt, "W1"));

        SharedPreferencesSecuredUtil.removeWallet(context, "W1");
        assertNull(SharedPreferencesSecuredUtil.getWalletBytes(context, "W1"));
        assertNull(SharedPreferencesSecuredUtil.getWalletIv(context, "W1"));
    }
}
