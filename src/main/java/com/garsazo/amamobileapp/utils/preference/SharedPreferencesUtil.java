/*
 * Reads and writes plain app settings in the private "SHARED_PREFERENCES" file and keeps static
 * caches of some parsed values. getHolder builds two linked instances once: sharedHolder wraps the
 * SharedPreferences object and instance points at sharedHolder, so every accessor reaches the file
 * through instance.storage.storage. Structured values such as the profile, current wallet and
 * device ids are stored as Gson JSON strings and parsed on each read. Writes use apply, which
 * updates the in-memory values at once, so a following getPref sees them before the disk write
 * ends.
 */
package com.garsazo.amamobileapp.utils.preference;

import app.model.Profile;
import app.model.ServiceItem;
import app.model.WalletAccount;
import app.model.WalletHolder;

import app.token.TokenResponse;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.garsazo.amamobileapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;

public final class SharedPreferencesUtil {

  public static SharedPreferencesUtil instance;
  public static Long cachedId;
  /**
   * Filled by setProfile and by the first getProfile that finds a stored profile.
   */
  public static Profile cachedProfile;
  public static Bitmap cachedBitmap;
  public static TokenResponse walletCache;
  public Object storage;
  public static SharedPreferencesUtil sharedHolder;

  /**
   * Parses CURRENT_WALLET as a WalletAccount, the same JSON that getWalletHolder reads as a
   * WalletHolder.
   */
  public static WalletAccount getCurrentWallet(Context context) {
    String currentWallet = getPref(context, "CURRENT_WALLET");
    if (!TextUtils.isEmpty(currentWallet)) {
      Gson gson = new Gson();
      Class<WalletAccount> walletAccountClass = WalletAccount.class;
      return gson.fromJson(currentWallet, walletAccountClass);
    }
    return null;
  }

  /** The current wallet (CURRENT_WALLET) read as a wallet holder, or null when none is saved. */
  public static WalletHolder getWalletHolder(Context context) {
    String currentWallet = getPref(context, "CURRENT_WALLET");
    return TextUtils.isEmpty(currentWallet) ? null : new Gson().fromJson(currentWallet, WalletHolder.class);
  }

  /**
   * Returns null when DEVICE_IDS is missing or empty, otherwise a String-to-String map parsed from
   * its JSON.
   */
  public static Map getDeviceIds(Context context) {
    String deviceIds = getPref(context, "DEVICE_IDS");
    if (TextUtils.isEmpty(deviceIds)) {
      return null;
    }
    TypeToken<Map<String, String>> typeToken = new TypeToken<Map<String, String>>() {};
    Gson gson = new Gson();
    return (Map) gson.fromJson(deviceIds, typeToken.getType());
  }

  /**
   * A non-empty stored token is returned as is. Otherwise the is_wallet_mode resource decides:
   * when true the caller's defaultValue is returned, else the stored value itself, which is then
   * missing or empty. Example: no token saved, wallet mode on and defaultValue null, as
   * FirebaseTokenRetrieverService passes, gives null.
   */
  public static String getFirebaseToken(Context context, String defaultValue) {
    String firebaseToken = getPref(context, "FIREBASE_TOKEN");
    if (!TextUtils.isEmpty(firebaseToken)) {
      return firebaseToken;
    }
    boolean isWalletMode = context.getResources().getBoolean(R.bool.is_wallet_mode);
    if (isWalletMode) {
      return defaultValue;
    }
    return firebaseToken;
  }

  /**
   * Only the first call's context opens the file, in MODE_PRIVATE; later calls return the same
   * instance whatever context they pass.
   */
  public static SharedPreferencesUtil getHolder(Context context) {
    if (instance == null) {
      SharedPreferencesUtil holder = new SharedPreferencesUtil();
      if (sharedHolder == null) {
        SharedPreferencesUtil shared = new SharedPreferencesUtil();
        String prefsName = "SHARED_PREFERENCES";
        Context ctx = context;
        Object prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        shared.storage = prefs;
        sharedHolder = shared;
      }
      Object storageRef = sharedHolder;
      holder.storage = storageRef;
      instance = holder;
    }
    return instance;
  }

  /**
   * Creates one TokenResponse on first use and returns that same object afterwards; it is not
   * persisted here.
   */
  public static TokenResponse getWalletCache() {
    if (walletCache == null) {
      walletCache = new TokenResponse();
    }
    return walletCache;
  }

  public static Profile getProfile(Context context) {
    // The cache wins, so a PROFILE value changed directly through putPref is not seen while
    // cachedProfile is set; a missing profile gives null and is not cached.
    if (cachedProfile != null) {
      return cachedProfile;
    }
    String profileJson = getPref(context, "PROFILE");
    if (!TextUtils.isEmpty(profileJson)) {
      Gson gson = new Gson();
      Class<Profile> profileClass = Profile.class;
      Profile profile = gson.fromJson(profileJson, profileClass);
      cachedProfile = profile;
      return profile;
    }
    return null;
  }

  /**
   * Returns null when the key is absent.
   */
  public static String getPref(Context context, String key) {
    try {
      if (false) {
        throw (GeneralSecurityException) null;
      }
      if (false) {
        throw (IOException) null;
      }
      SharedPreferencesUtil holder = getHolder(context);
      Object prefs = ((SharedPreferencesUtil) holder.storage).storage;
      String defaultValue = null;
      SharedPreferences sharedPreferences = (SharedPreferences) prefs;
      String value = sharedPreferences.getString(key, defaultValue);
      return value;
    } catch (GeneralSecurityException | IOException e) {
      return null;
    }
  }

  public static boolean hasPref(Context context, String key) {
    try {
      if (false) {
        throw (GeneralSecurityException) null;
      }
      if (false) {
        throw (IOException) null;
      }
      SharedPreferencesUtil holder = getHolder(context);
      Object prefs = ((SharedPreferencesUtil) holder.storage).storage;
      SharedPreferences sharedPreferences = (SharedPreferences) prefs;
      boolean containsKey = sharedPreferences.contains(key);
      return containsKey;
    } catch (GeneralSecurityException | IOException e) {
      return false;
    }
  }

  /**
   * Remove and put share one editor and one apply, so the key is replaced in a single step; a null
   * value leaves it removed.
   */
  public static void putPref(Context context, String key, String value) {
    try {
      if (false) {
        throw (GeneralSecurityException) null;
      }
      if (false) {
        throw (IOException) null;
      }
      SharedPreferencesUtil holder = getHolder(context);
      Object prefs = ((SharedPreferencesUtil) holder.storage).storage;
      SharedPreferences sharedPreferences = (SharedPreferences) prefs;
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.remove(key);
      editor.putString(key, value);
      editor.apply();
    } catch (GeneralSecurityException | IOException e) {
      // Silent fail
    }
  }

  public static void removePref(Context context, String key) {
    try {
      if (false) {
        throw (GeneralSecurityException) null;
      }
      if (false) {
        throw (IOException) null;
      }
      SharedPreferencesUtil holder = getHolder(context);
      Object prefs = ((SharedPreferencesUtil) holder.storage).storage;
      SharedPreferences sharedPreferences = (SharedPreferences) prefs;
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.remove(key);
      editor.apply();
    } catch (GeneralSecurityException | IOException e) {
      // Unlike the other accessors, this catch rethrows as a RuntimeException instead of returning
      // quietly.
      throw new RuntimeException(e);
    }
  }

  /**
   * A non-empty url is saved; null or empty removes an existing BASE_URL, the entry onNewToken
   * reads to reach the server.
   */
  public static void setBaseUrl(Context context, String url) {
    if (!TextUtils.isEmpty(url)) {
      putPref(context, "BASE_URL", url);
      return;
    }
    boolean hasBaseUrl = hasPref(context, "BASE_URL");
    if (hasBaseUrl) {
      removePref(context, "BASE_URL");
    }
  }

  /**
   * Same rule for USED_LANGUAGE: a non-empty value is stored, and null or empty removes an
   * existing one.
   */
  public static void setUsedLanguage(Context context, String language) {
    if (!TextUtils.isEmpty(language)) {
      putPref(context, "USED_LANGUAGE", language);
      return;
    }
    boolean hasLanguage = hasPref(context, "USED_LANGUAGE");
    if (hasLanguage) {
      removePref(context, "USED_LANGUAGE");
    }
  }

  public static void setProfile(Context context, Profile profile) {
    // The cache is set first and the profile is passed to three ServiceItem methods before it is
    // saved as JSON, so getProfile returns this object at once.
    cachedProfile = profile;
    ServiceItem.getAuthorizedServicesMap(profile);
    ServiceItem.refreshPreferredServices(profile);
    ServiceItem.refreshAllServices(profile);
    Gson gson = new Gson();
    String profileJson = gson.toJson(profile);
    putPref(context, "PROFILE", profileJson);
  }
}
