/*
 * Exercises the static helpers in AppUtils against profiles, accounts and billers that Gson builds
 * from inline JSON. The test looks at the whole range of helpers: currency-to-account matching,
 * error texts, authorised-service checks and bill favourite lookup, plus the device-id and logout
 * steps that go through SharedPreferencesUtil and text clean-up. Profiles placed in the static
 * SharedPreferencesUtil.cachedProfile are cleared after each test, so no test sees another's
 * profile.
 */
package app.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import app.bill.model.FavoriteBillSelection;
import app.model.Biller;
import app.model.Currency;
import app.model.Profile;
import app.model.WalletAccount;
import app.payment3.TransactionType;
import app.response.ErrorResponseObj;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import wallet.payment.RemittanceCustomer;

import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wraps the given JSON members in a params object, so one Profile can carry only the
     * parameters a test needs.
     */
    private static Profile profile(String params) {
        return new Gson().fromJson("{\"params\":{" + params + "}}", Profile.class);
    }

    /**
     * USD and YER have explicit exponents; EUR has none.
     */
    private static final String CURRENCIES = "\"CURRENCIES\":[{\"isoNum\":\"840\",\"isoAlph\":\"USD\",\"exponent\":2},"
            + "{\"isoNum\":\"886\",\"isoAlph\":\"YER\",\"exponent\":0},{\"isoNum\":\"978\",\"isoAlph\":\"EUR\"}]";

    @After
    public void forgetProfile() {
        // cachedProfile is static and outlives a single test, so it is reset here after each one.
        SharedPreferencesUtil.cachedProfile = null;
    }

    @Test
    public void anAccountInTheCurrencyIsTheFirstThatMayPay() {
        // Account 1 is in USD but has ispayauthorized false, account 2 is in USD with no flag at
        // all, and account 3 is the only YER account.
        List<WalletAccount> accounts = new Gson().fromJson("[{\"id\":\"1\",\"currency\":\"840\",\"ispayauthorized\":false},"
                + "{\"id\":\"2\",\"currency\":\"840\"},{\"id\":\"3\",\"currency\":\"886\",\"ispayauthorized\":true}]",
                new TypeToken<List<WalletAccount>>() { }.getType());
        List<Currency> currencies = profile(CURRENCIES).getParams().getCurrencies();

        // For USD the search skips account 1 and returns account 2, so an account with no flag is
        // picked and one marked false is not. No account holds EUR, so that lookup gives null, and
        // a null currency also gives null.
        assertEquals("2", AppUtils.findMatchingCountryItem(AppUtils.findCountryByCode("840", currencies), accounts).getId());
        assertEquals("3", AppUtils.findMatchingCountryItem(AppUtils.findCountryByCode("886", currencies), accounts).getId());
        assertNull(AppUtils.findMatchingCountryItem(AppUtils.findCountryByCode("978", currencies), accounts));
        assertNull(AppUtils.findMatchingCountryItem(null, accounts));
    }

    @Test
    public void anErrorMessageIsTheServersOrAGeneralOne() {
        ErrorResponseObj described = new ErrorResponseObj();
        described.setError(ErrorResponseObj.BUSINESS_EXCEPTION);
        described.setErrorDescription("Insufficient balance");
        ErrorResponseObj silent = new ErrorResponseObj();
        silent.setError(ErrorResponseObj.BUSINESS_EXCEPTION);
        // A business error with an empty description falls back to the general error_occurred
        // text.
        silent.setErrorDescription("");

        assertEquals("Insufficient balance", AppUtils.getErrorMessage(context, described));
        assertEquals(context.getString(R.string.error_occurred), AppUtils.getErrorMessage(context, silent));
        assertEquals(context.getString(R.string.error_occurred), AppUtils.getErrorMessage(context, (ErrorResponseObj) null));
        // An UnknownHostException is reported as no internet connection. Any other exception, such
        // as the IllegalStateException below, gets the general text.
        assertEquals(context.getString(R.string.no_internet_connection), AppUtils.getErrorMessage(context, new UnknownHostException("primary-host.example")));
        assertEquals(context.getString(R.string.error_occurred), AppUtils.getErrorMessage(context, new IllegalStateException("parse")));
    }

    @Test
    public void transactionTypesAreAllowedByTheProfilesAuthorisedServices() {
        // The profile authorises unreg_inc_remit and loan_check only.
        Profile remitter = profile("\"AUTHORIZED_SERVICES\":[{\"iden\":\"unreg_inc_remit\"},{\"iden\":\"loan_check\"}]");

        assertTrue(AppUtils.isFlagEnabled(remitter, TransactionType.UNREG_INC_REMIT));
        assertFalse(AppUtils.isFlagEnabled(remitter, TransactionType.MOBILE_RELOAD));
        assertFalse(AppUtils.isFlagEnabled(null, TransactionType.MOBILE_RELOAD));
        // With true, every listed type must be authorised, and loan_pay is not. With false, the
        // authorised loan_check is enough, so the same list passes.
        assertFalse(AppUtils.containsAllTypes(remitter, Arrays.asList(TransactionType.LOAN_CHECK, TransactionType.LOAN_PAY), true));
        assertTrue(AppUtils.containsAllTypes(remitter, Arrays.asList(TransactionType.LOAN_CHECK, TransactionType.LOAN_PAY), false));
        assertTrue(AppUtils.hasRemitTypes(remitter));
        // A profile whose only service is inc_wal_remit does not count as having remit types,
        // while unreg_inc_remit does.
        assertFalse(AppUtils.hasRemitTypes(profile("\"AUTHORIZED_SERVICES\":[{\"iden\":\"inc_wal_remit\"}]")));
    }

    @Test
    public void aSavedBillFavouriteFindsItsBillerServiceAndQueryMethod() {
        // Billers nest services, and services nest query methods. WATER has no services, and ELEC
        // has PREPAID with METER and POSTPAID with CONTRACT and PHONE.
        List<Biller> billers = new Gson().fromJson("[{\"billerRef\":\"WATER\",\"services\":[]},{\"billerRef\":\"ELEC\",\"services\":["
                + "{\"serviceRef\":\"PREPAID\",\"queryMethods\":[{\"queryRef\":\"METER\"}]},"
                + "{\"serviceRef\":\"POSTPAID\",\"queryMethods\":[{\"queryRef\":\"CONTRACT\"},{\"queryRef\":\"PHONE\"}]}]}]",
                new TypeToken<List<Biller>>() { }.getType());

        // The three references are matched at each level in turn. ELEC is index 1 among billers,
        // POSTPAID index 1 among its services and PHONE index 1 among POSTPAID's query methods,
        // which gives 1, 1, 1.
        FavoriteBillSelection selection = AppUtils.findMatchingItem("ELEC", "POSTPAID", "PHONE", billers);
        assertSame(billers.get(1), selection.getSelectedBiller());
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(selection.getSelectedBillerIndex(), selection.getSelectedServiceIndex(), selection.getSelectedQueryMethodIndex()));
        // METER exists only under PREPAID, so it finds nothing under POSTPAID. An unknown biller
        // also gives null rather than a partial selection.
        assertNull(AppUtils.findMatchingItem("ELEC", "POSTPAID", "METER", billers));
        assertNull(AppUtils.findMatchingItem("GAS", "POSTPAID", "PHONE", billers));
    }

    @Test
    public void theSessionBelongsToTheLastLoginAndEndsAtTheLoginScreen() {
        // DEVICE_IDS is a JSON map from login name to device id; buildDeviceInfo picks the entry
        // for LAST_LOGIN, here DEV-1.
        SharedPreferencesUtil.putPref(context, "LAST_LOGIN", "771000001");
        SharedPreferencesUtil.putPref(context, "DEVICE_IDS", "{\"771000001\":\"DEV-1\",\"771000002\":\"DEV-2\"}");
        assertEquals("771000001", AppUtils.getLastLoginName(context));
        assertEquals("DEV-1", AppUtils.buildDeviceInfo(context).getDeviceId());

        // Only the named login's entry is removed and the other device id stays.
        AppUtils.removeDeviceId(context, "771000001");
        assertEquals(Collections.singletonMap("771000002", "DEV-2"), SharedPreferencesUtil.getDeviceIds(context));

        // A cached profile is set so the test can see that logout clears it.
        SharedPreferencesUtil.cachedProfile = profile(CURRENCIES);
        AppUtils.logoutUser(context, true);
        // Robolectric records started activities on the application shadow, so the login intent is
        // read from there.
        Intent next = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals("com.garsazo.amamobileapp.activity.LoginActivity", next.getComponent().getClassName());
        // The flags are masked to these two, so other flags the intent may carry do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertNull(SharedPreferencesUtil.cachedProfile);
        // With the true argument, the toast shown is the session_expired text.
        assertEquals(context.getString(R.string.session_expired), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedTextIsCleaned() {
        // A zero-width space and a byte-order mark are dropped; the ordinary space stays.
        assertEquals("ab c", AppUtils.stripInvisibleChars("a\u200Bb\uFEFF c"));
        // Arabic-Indic digits become ASCII digits and other characters are kept.
        assertEquals("12/03", AppUtils.normalizeDigits("\u0661\u0662/\u0660\u0663"));
        // Spaces and hyphens go and Arabic-Indic digits are converted; the leading plus stays.
        assertEquals("+967771000001", AppUtils.normalizePhoneNumber("+967 77-100 \u0660\u0660\u0660\u0661"));
        // With true the number is written in its national form (leading 0); with false it is
        // written in international form with the country code.
        assertEquals("06 12 34 56 78", AppUtils.formatPhoneNumber(context, "+33612345678", true));
        assertEquals("+33 6 12 34 56 78", AppUtils.formatPhoneNumber(context, "+33612345678", false));

        RemittanceCustomer customer = new RemittanceCustomer();
        customer.setFirstname(" Amal ");
        customer.setMiddlename("");
        customer.setSurname("Al  Sayed");
        // Each name part is trimmed and the empty middle name is skipped. The double space inside
        // the surname collapses to one.
        assertEquals("Amal Al Sayed", AppUtils.formatAddressFrom(customer));
    }
}
