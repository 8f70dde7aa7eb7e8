/*
 * Checks CharArrays.resolveAccount, which maps a scanned payment type to the type the user is
 * offered. The test profiles all have wallet holder AMA and list their authorised services.
 */
package codes;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.model.Profile;
import app.model.ServiceItem;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CharArraysTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Profile offering(String... services) {
        // Joins the service names into a JSON array of {"iden": ...} objects, one per name.
        String items = "{\"iden\":\"" + String.join("\"},{\"iden\":\"", services) + "\"}";
        Profile profile = new Gson().fromJson("{\"walletholder\":{\"iden\":\"AMA\"},\"params\":{\"AUTHORIZED_SERVICES\":["
                + items + "]}}", Profile.class);
        // The returned map is not kept; the call runs on the profile before any resolveAccount
        // reads it.
        ServiceItem.getAuthorizedServicesMap(profile);
        return profile;
    }

    /** A scanned wallet transfer is told apart as intern or extern only where the user is offered that type. */
    @Test
    public void aScannedPaymentTakesATypeTheUserIsOffered() {
        Profile plain = offering("mobile_transfer");
        // Without intern_mobile_transfer among the services, the scanned type stays as it is.
        assertEquals("mobile_transfer", CharArrays.resolveAccount(context, "mobile_transfer", "AMA", plain));
        Profile agent = offering("mobile_transfer", "intern_mobile_transfer");
        // The scanned code AMA equals the profile's wallet holder, and intern_mobile_transfer is
        // offered, so the transfer becomes internal.
        assertEquals("intern_mobile_transfer", CharArrays.resolveAccount(context, "mobile_transfer", "AMA", agent));
        // A different code does not make it internal. With no extern type offered, it stays
        // mobile_transfer.
        assertEquals("mobile_transfer", CharArrays.resolveAccount(context, "mobile_transfer", "XPAY", agent));
        // Types other than mobile_transfer pass through unchanged.
        assertEquals("merchant_purchase", CharArrays.resolveAccount(context, "merchant_purchase", "AMA", agent));
    }
}
