/*
 * Stores secret data in two EncryptedSharedPreferences files, each opened lazily and kept in a
 * static field. "RUNTIME_SEC_PREFS", held by runtimeInstance, keeps per-wallet ciphertext and IVs
 * as Base64 strings under "WALLET_MAP_" and "IV_WALLET_MAP_" keys built with the wallet id;
 * "SECURED_SHARED_PREFERENCES", held by securedInstance, keeps a JSON map of biometric flags.
 * encryptWallet and decryptWallet take a Cipher the caller has already initialised, so key choice
 * and cipher mode lie with the caller; this class converts between char arrays and bytes and
 * persists the results.
 */
package com.garsazo.amamobileapp.utils.preference;

import app.beneficiary.StringFormatter;
import app.security.PasswordUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;
import androidx.security.crypto.MasterKeys;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public final class SharedPreferencesSecuredUtil {

  public SharedPreferences securedPrefs;
  public static SharedPreferencesSecuredUtil securedInstance;
  public static SharedPreferencesSecuredUtil runtimeInstance;

  public SharedPreferencesSecuredUtil() {

  }

  public SharedPreferencesSecuredUtil(Context context) throws IOException, GeneralSecurityException {
    // Both files use the master key from MasterKeys.getOrCreate, with preference names encrypted
    // deterministically by AES256-SIV and values by AES256-GCM.
    securedPrefs = EncryptedSharedPreferences.create("RUNTIME_SEC_PREFS", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), context, PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM);
  }

  /**
   * Returns the stored ciphertext bytes, or null when the entry is absent, empty, or decodes to
   * zero bytes; errors opening the store propagate.
   */
  public static byte[] getWalletBytes(Context context, String walletId) throws IOException, GeneralSecurityException {
    String key = StringFormatter.join("WALLET_MAP_", walletId);
    if (runtimeInstance == null) {
      runtimeInstance = new SharedPreferencesSecuredUtil(context);
    }
    String encodedWallet = runtimeInstance.securedPrefs.getString(key, null);
    if (TextUtils.isEmpty(encodedWallet)) {
      return null;
    }
    byte[] decoded = Base64.decode(encodedWallet, Base64.DEFAULT);
    if (decoded != null && decoded.length != 0) {
      return decoded;
    }
    return null;
  }

  /**
   * Opens the biometric-state file on the first call only; later calls return the same instance
   * and ignore context.
   */
  public static SharedPreferencesSecuredUtil getSecuredInstance(Context context) throws IOException, GeneralSecurityException {
    if (securedInstance == null) {
      SharedPreferencesSecuredUtil instance = new SharedPreferencesSecuredUtil();
      instance.securedPrefs = EncryptedSharedPreferences.create("SECURED_SHARED_PREFERENCES", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), context, PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM);
      securedInstance = instance;
    }
    return securedInstance;
  }

  /**
   * Unlike getWalletBytes, errors opening the store are caught and give null, as does a missing or
   * empty IV entry.
   */
  public static byte[] getWalletIv(Context context, String walletId) {
    String ivKey = StringFormatter.join("IV_WALLET_MAP_", walletId);
    byte[] result = null;
    try {
      if (runtimeInstance == null) {
        runtimeInstance = new SharedPreferencesSecuredUtil(context);
      }
      String encodedIv = runtimeInstance.securedPrefs.getString(ivKey, null);
      if (!TextUtils.isEmpty(encodedIv)) {
        result = Base64.decode(encodedIv, Base64.DEFAULT);
      }
    } catch (GeneralSecurityException | IOException e) {
      // Silent fail
    }
    return result;
  }

  /**
   * Returns null both for a missing entry and when the store cannot be opened, so callers see both
   * as no saved states.
   */
  public static Map getBiometricStates(Context context) {
    String json = null;
    try {
      SharedPreferencesSecuredUtil secured = getSecuredInstance(context);
      json = secured.securedPrefs.getString("PAYMENT_BIOMETRICS_STATES", null);
    } catch (GeneralSecurityException | IOException exception) {
      return null;
    }
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    TypeToken<Map<String, Boolean>> typeToken = new TypeToken<Map<String, Boolean>>() {
    };
    return (Map) new Gson().fromJson(json, typeToken.getType());
  }

  /**
   * doFinal's exceptions propagate to the caller. The UTF-8 decoder's CharBuffer can have a
   * backing array longer than the text, so only position to limit is copied before the whole
   * backing array goes to PasswordUtils.clearChars. Null means no stored wallet or an empty
   * result.
   */
  public static char[] decryptWallet(Context context, Cipher cipher, String mapId) throws IOException, GeneralSecurityException {
    byte[] walletBytes = getWalletBytes(context, mapId);
    if (walletBytes != null) {
      if (walletBytes.length != 0) {
        byte[] decrypted = cipher.doFinal(walletBytes);
        if (decrypted != null) {
          if (decrypted.length != 0) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(decrypted);
            CharBuffer charBuffer = StandardCharsets.UTF_8.decode(byteBuffer);
            int pos = charBuffer.position();
            int limit = charBuffer.limit();
            char[] decryptedChars = Arrays.copyOfRange(charBuffer.array(), pos, limit);
            PasswordUtils.clearChars(charBuffer.array());
            if (decryptedChars.length == 0) {
              return null;
            }
            return decryptedChars;
          }
        }
      }
    }
    return null;
  }

  public static void putSecureString(Context context, String key, String value) throws IOException, GeneralSecurityException {
    if (runtimeInstance == null) {
      runtimeInstance = new SharedPreferencesSecuredUtil(context);
    }
    // Remove and put go through one editor and one apply, so the key is replaced in a single
    // commit written asynchronously; a null value leaves the key absent, which removeWallet and
    // encryptWallet use for deletion.
    SharedPreferences.Editor editor = runtimeInstance.securedPrefs.edit();
    editor.remove(key);
    editor.putString(key, value);
    editor.apply();
  }

  /**
   * Clears both the ciphertext entry and its IV entry for the wallet.
   */
  public static void removeWallet(Context context, String walletId) throws IOException, GeneralSecurityException {
    String nameId = "WALLET_MAP_" + walletId;
    putSecureString(context, nameId, null);
    putSecureString(context, "IV_" + nameId, null);
  }

  /**
   * Rewrites the whole map: with {"a":true} stored, setBiometricState(context, "b", false) saves
   * {"a":true,"b":false}, and an existing key is overwritten. If the store cannot be opened the
   * change is dropped.
   */
  public static void setBiometricState(Context context, String key, boolean enabled) {
    Map states = getBiometricStates(context);
    if (states == null) {
      states = new HashMap();
    }
    states.put(key, enabled);
    String json = null;
    try {
      json = new Gson().toJson(states);
      SharedPreferencesSecuredUtil secured = getSecuredInstance(context);
      SharedPreferences.Editor editor = secured.securedPrefs.edit();
      editor.remove("PAYMENT_BIOMETRICS_STATES");
      editor.putString("PAYMENT_BIOMETRICS_STATES", json);
      editor.apply();
    } catch (GeneralSecurityException | IOException e) {
      // Silent fail
    }
  }

  public static void encryptWallet(Context context, Cipher cipher, String walletId, char[] password) throws IOException, GeneralSecurityException {
    String walletKey = StringFormatter.join("WALLET_MAP_", walletId);
    // A null password deletes the wallet's ciphertext and IV instead of encrypting anything.
    if (password == null) {
      putSecureString(context, walletKey, null);
      putSecureString(context, "IV_" + walletKey, null);
    } else {
      CharBuffer charBuffer = CharBuffer.wrap(password);
      // The encoder's ByteBuffer can be larger than the encoded text, so only position to limit is
      // copied; "pin1" gives 4 bytes. The whole backing array is then filled with random bytes and
      // afterwards zeros, so the plain bytes remain only in encryptedBytes until doFinal.
      ByteBuffer byteBuffer = StandardCharsets.UTF_8.encode(charBuffer);
      int startPos = byteBuffer.position();
      int endPos = byteBuffer.limit();
      byte[] encryptedBytes = Arrays.copyOfRange(byteBuffer.array(), startPos, endPos);
      byte[] backingArray = byteBuffer.array();
      if (backingArray != null) {
        int length = backingArray.length;
        SecureRandom random = new SecureRandom();
        byte[] noise = new byte[length];
        random.nextBytes(noise);
        for (int i = 0; i < backingArray.length; i++) {
          backingArray[i] = noise[i % length];
        }
      }
      Arrays.fill(byteBuffer.array(), (byte) 0);
      byte[] encrypted = cipher.doFinal(encryptedBytes);
      // The IV is read after doFinal from the caller's cipher and saved before the ciphertext; an
      // error while saving the IV is caught, and the ciphertext is written regardless.
      byte[] iv = cipher.getIV();
      String ivKey = StringFormatter.join("IV_WALLET_MAP_", walletId);
      try {
        String encodedIv = Base64.encodeToString(iv, Base64.DEFAULT);
        putSecureString(context, ivKey, encodedIv);
      } catch (GeneralSecurityException | IOException exception) {
        // Silent fail
      }
      byte[] encoded = Base64.encode(encrypted, Base64.DEFAULT);
      String encodedString = new String(encoded);
      String finalKey = "WALLET_MAP_" + walletId;
      putSecureString(context, finalKey, encodedString);
    }
  }
}
