/*
 * Checks how AppLanguage turns a language code or a Locale into one of its constants and how
 * NetworkConfig.countryCodes maps country codes to string resources.
 */
package app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageAndCountryTest {

    @Test
    public void aLanguageCodeIsMatchedOnItsFirstTwoLettersInAnyCase() {
        // Case is ignored and text after the first two letters, such as a region, does not matter.
        assertEquals(AppLanguage.FRENCH, AppLanguage.fromLanguageCode("FR-ca"));
        // A single letter also matches French.
        assertEquals(AppLanguage.FRENCH, AppLanguage.fromLanguageCode("f"));
        assertNull(AppLanguage.fromLanguageCode("de"));
        // An unsupported language and an empty code both give null rather than a default.
        assertNull(AppLanguage.fromLanguageCode(""));
    }

    @Test
    public void aLocaleIsMatchedOnItsLanguage() {
        // Only the language of the Locale counts; the country TN is ignored.
        assertEquals(AppLanguage.ARABIC, AppLanguage.fromLocale(new Locale("ar", "TN")));
        assertNull(AppLanguage.fromLocale(new Locale("de")));
    }

    @Test
    public void countryCodesNameTheirCountriesAndAreCaseSensitive() {
        Context context = RuntimeEnvironment.getApplication();
        // countryCodes maps a three-letter code to a string resource id, which is then resolved to
        // the country's name.
        assertEquals("Tunisia", context.getString(NetworkConfig.countryCodes.get("TUN")));
        // The map's keys are exact strings, so lower case finds nothing.
        assertNull(NetworkConfig.countryCodes.get("tun"));
    }
}
