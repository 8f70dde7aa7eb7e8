/*
 * Sends a remittance through the first partner of ExternalRemittanceActivity and looks it up in
 * the server by the reference in the result message. It then tries the voucher payout twice, each
 * on a freshly opened voucher screen: first with a phone that differs from the stored receiver,
 * then with the stored one.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.ExternalRemittanceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A remittance sent to 733555666 keeps that phone, and its payout on "Remittance updates" is
 * refused for another phone and made for that one.
 */
public class RemittancePayoutTest extends StandInServerTest {

    @Test
    public void payoutChecksTheReceiversPhone() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemSeven), 0);
        ExternalRemittanceActivity remit = Robolectric.buildActivity(ExternalRemittanceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView partners = (ListView) remit.binding.pane1;
        partners.performItemClick(partners.getChildAt(0), 0, 0);
        String sent = Screens.sendRemittance(remit.getSendFragment().binding, "733555666", "Amal", "Haddad", "40", "Secret#1");
        // The regex keeps only the token after "Reference " up to its colon: a line like
        // "Reference R-9: 40.00 USD sent" becomes "R-9". The dot does not match line breaks, so
        // any other lines of the message would stay in the key.
        JsonObject remittance = server.wallet.transaction(sent.replaceAll(".*Reference (\\S+):.*", "$1"));
        assertEquals("733555666", remittance.get("receivermobile").getAsString());
        String code = remittance.get("vouchercode").getAsString();

        // 733555000 differs from the stored 733555666 only in its last digits, and the server must
        // answer as if the voucher did not exist.
        String refused = Screens.message(Screens.payOutVoucher(Screens.openVoucherScreen(main), code, "733555000", null));
        assertTrue(refused, refused.contains("no voucher " + code));
        String paid = Screens.message(Screens.payOutVoucher(Screens.openVoucherScreen(main), code, "733555666", null));
        assertTrue(paid, paid.contains("Voucher " + code + ": 40.00 USD paid into 100200301"));
    }
}
