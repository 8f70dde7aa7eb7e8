/*
 * Tests SharedPreferencesUtil against the "SHARED_PREFERENCES" file: plain puts and reads, removal
 * on null or empty values, the profile kept both in a static cache and as JSON, and the JSON
 * parsing of the current wallet and device ids. @Before nulls instance, sharedHolder and
 * cachedProfile, so no state carries over from an earlier test in the same class loader.
 */
package com.garsazo.amamobileapp.utils.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.model.Profile;
import app.model.ServiceItem;
import app.model.WalletAccount;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void openTheFileAfresh() {
        SharedPreferencesUtil.instance = null;
        SharedPreferencesUtil.sharedHolder = null;
        SharedPreferencesUtil.cachedProfile = null;
    }

    @Test
    public void valuesGoToTheSharedPreferencesFileAndANullValueRemovesTheKey() {
        SharedPreferencesUtil.putPref(context, "LAST_LOGIN", "ann");
        // Reading the file directly shows that putPref writes there under the very key it is
        // given.
        assertEquals("ann", context.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("LAST_LOGIN", null));
        assertTrue(SharedPreferencesUtil.hasPref(context, "LAST_LOGIN"));

        // A null value removes the key rather than storing null, so both hasPref and getPref then
        // report it absent.
        SharedPreferencesUtil.putPref(context, "LAST_LOGIN", null);
        assertFalse(SharedPreferencesUtil.hasPref(context, "LAST_LOGIN"));
        assertNull(SharedPreferencesUtil.getPref(context, "LAST_LOGIN"));
    }

    @Test
    public void anEmptyBaseUrlOrLanguageRemovesTheSavedOne() {
        SharedPreferencesUtil.setBaseUrl(context, "https://primary-host.example:8473/");
        SharedPreferencesUtil.setUsedLanguage(context, "fr");
        // The base URL is stored under "BASE_URL" exactly as given.
        assertEquals("https://primary-host.example:8473/", SharedPreferencesUtil.getPref(context, "BASE_URL"));

        // An empty base URL and a null language both remove their saved values.
        SharedPreferencesUtil.setBaseUrl(context, "");
        SharedPreferencesUtil.setUsedLanguage(context, null);
        assertFalse(SharedPreferencesUtil.hasPref(context, "BASE_URL"));
        assertFalse(SharedPreferencesUtil.hasPref(context, "USED_LANGUAGE"));
    }

    @Test
    public void theProfileIsCachedAndSavedAsJson() {
        // Gson builds the Profile from JSON whose params hold the authorized, preferred and
        // all-services lists.
        Profile profile = new Gson().fromJson("{\"firstName\":\"Ann\",\"params\":{\"AUTHORIZED_SERVICES\":[{\"iden\":\"PAY\",\"label\":\"Pay\"}],"
                + "\"PREFERED_SERVICES\":[{\"iden\":\"TOP\",\"label\":\"Top-up\"}],\"ALL_SERVICES\":[]}}", Profile.class);
        SharedPreferencesUtil.setProfile(context, profile);
        // assertSame shows that getProfile hands back the object setProfile cached, without
        // parsing anything.
        assertSame(profile, SharedPreferencesUtil.getProfile(context));
        // Even with a null argument the result is built from the profile just set: only the
        // authorized entry maps iden to label, "PAY" to "Pay", while the preferred "TOP" and the
        // empty all-services list add nothing.
        assertEquals(Collections.singletonMap("PAY", "Pay"), ServiceItem.getKeyValueAuthorized(null));

        SharedPreferencesUtil.cachedProfile = null;
        // With the cache cleared, the profile is parsed again from its saved JSON; both sides are
        // compared as Gson output, so no equals method on Profile is needed.
        assertEquals(new Gson().toJson(profile), new Gson().toJson(SharedPreferencesUtil.getProfile(context)));
    }

    @Test
    public void theCurrentWalletAndDeviceIdsAreReadFromTheirJson() {
        // Missing keys give null for both values.
        assertNull(SharedPreferencesUtil.getCurrentWallet(context));
        assertNull(SharedPreferencesUtil.getDeviceIds(context));

        SharedPreferencesUtil.putPref(context, "CURRENT_WALLET", "{\"id\":\"W1\"}");
        SharedPreferencesUtil.putPref(context, "DEVICE_IDS", "{\"ann\":\"d-1\"}");
        WalletAccount wallet = SharedPreferencesUtil.getCurrentWallet(context);
        // The wallet is checked against its own JSON parsed the same way, again compared as
        // serialized text.
        assertEquals(new Gson().toJson(new Gson().fromJson("{\"id\":\"W1\"}", WalletAccount.class)), new Gson().toJson(wallet));
        // The DEVICE_IDS object becomes a map from each key to its string value.
        assertEquals(Collections.singletonMap("ann", "d-1"), SharedPreferencesUtil.getDeviceIds(context));
    }
}
