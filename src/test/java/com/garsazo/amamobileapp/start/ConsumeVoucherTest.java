package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
        ConsumeVoucherActivity screen = open(main);
        Dialog result = consume(screen);
        assertTrue(message(result), message(result).contains("50.00 USD paid into 100200301"));
        result.findViewById(android.R.id.button1).performClick();
        Screens.settle(200);
        assertTrue("the screen stays after its result", screen.isFinishing());

        // Its inquiry now finds the voucher cashed, and the screen shows the server's answer.
        String refused = message(consume(open(main)));
        assertTrue(refused, refused.contains("The voucher VC-4471 is ACCEPTED"));

        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        Screens.settle(3_000);
        again.findViewById(R.id.account_balance_check).performClick();
        String texts = String.join(" ", Screens.show("voucher-main", again));
        assertTrue(texts, texts.contains("1,550.00"));
    }

    /** Opens the screen from the main screen's drawer. */
    private static ConsumeVoucherActivity open(MainActivity main) {
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemTwelve), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsumeVoucherActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ConsumeVoucherActivity.class, intent).setup().get();
    }

    /**
     * Enters the voucher code and the receiver's phone, gives the password, confirms what the
     * inquiry found, and returns the dialog that shows last.
     */
    private static Dialog consume(ConsumeVoucherActivity screen) throws Exception {
        screen.binding.input11.setText("VC-4471");
        screen.binding.clearableInput3.setText("771000001");
        Screens.show("voucher", screen);
        screen.binding.label12.performClick();
        Dialog password = Screens.awaitDialog(5_000);
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        Dialog next = Screens.awaitDialogAfter(password, 20_000);
        if (next.findViewById(R.id.result_title) != null) {
            assertTrue(((TextView) next.findViewById(R.id.result_message)).getText().toString().contains("50.00 USD"));
            next.findViewById(R.id.okButton).performClick();
            next = Screens.awaitDialogAfter(next, 20_000);
        }
        return next;
    }

    private static String message(Dialog dialog) {
        return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }
}
