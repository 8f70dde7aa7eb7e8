/*
 * Cashes voucher VC-4471 twice from one signed-in MainActivity. The first payout lands in account
 * 100200301 and closes the screen; the second is refused with the voucher's status. A new
 * MainActivity then reads the balance: 1,500.00 + 50.00 = 1,550.00.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The voucher sent to the user (VC-4471, 50 USD) is cashed from the drawer's voucher screen. */
public class ConsumeVoucherTest extends StandInServerTest {

    @Test
    public void voucherIsPaidIntoTheWalletOfItsCurrencyOnceOnly() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        ConsumeVoucherActivity screen = Screens.openVoucherScreen(main);
        Dialog result = Screens.payOutVoucher(screen, "VC-4471", "771000001", "50.00 USD");
        assertTrue(Screens.message(result), Screens.message(result).contains("50.00 USD paid into 100200301"));
        // button1 is the alert's positive button, and pressing it should finish the voucher
        // screen.
        result.findViewById(android.R.id.button1).performClick();
        Screens.settle(200);
        assertTrue("the screen stays after its result", screen.isFinishing());

        // Its inquiry now finds the voucher cashed, and the screen shows the server's answer.
        String refused = Screens.message(Screens.payOutVoucher(Screens.openVoucherScreen(main), "VC-4471", "771000001", "50.00 USD"));
        assertTrue(refused, refused.contains("The voucher VC-4471 is ACCEPTED"));

        // Building a new MainActivity from the first one's intent makes a fresh screen read the
        // wallet, so the new balance is checked there and not on the old views.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        Screens.settle(3_000);
        again.findViewById(R.id.account_balance_check).performClick();
        String texts = String.join(" ", Screens.show("voucher-main", again));
        assertTrue(texts, texts.contains("1,550.00"));
    }
}
