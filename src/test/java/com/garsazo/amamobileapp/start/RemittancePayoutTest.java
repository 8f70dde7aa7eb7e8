package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity;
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
        JsonObject remittance = server.wallet.transaction(sent.replaceAll(".*Reference (\\S+):.*", "$1"));
        assertEquals("733555666", remittance.get("receivermobile").getAsString());
        String code = remittance.get("vouchercode").getAsString();

        String refused = payOut(main, code, "733555000");
        assertTrue(refused, refused.contains("no voucher " + code));
        String paid = payOut(main, code, "733555666");
        assertTrue(paid, paid.contains("Voucher " + code + ": 40.00 USD paid into 100200301"));
    }

    /** Remittance updates: the code and the receiver's phone, the password, the inquiry's answer confirmed; the last message. */
    private static String payOut(MainActivity main, String code, String phone) throws Exception {
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemTwelve), 0);
        ConsumeVoucherActivity screen = Robolectric.buildActivity(ConsumeVoucherActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        screen.binding.input11.setText(code);
        screen.binding.clearableInput3.setText(phone);
        screen.binding.label12.performClick();
        Dialog password = Screens.awaitDialog(5_000);
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        Dialog next = Screens.awaitDialogAfter(password, 20_000);
        if (next.findViewById(R.id.result_title) != null) {
            next.findViewById(R.id.okButton).performClick();
            next = Screens.awaitDialogAfter(next, 20_000);
        }
        return String.valueOf(((TextView) next.findViewById(android.R.id.message)).getText());
    }
}
