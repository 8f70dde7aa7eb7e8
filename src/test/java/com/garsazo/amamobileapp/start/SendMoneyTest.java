package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.PaymentActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The drawer's "Send money": a wallet transfer from 771000001 to 771000002, quoted by the server for
 * review, then sent with the transaction password; the form's checks first refuse it without the
 * recipient's wallet.
 */
public class SendMoneyTest extends StandInServerTest {

    @Test
    public void walletTransferMovesMoneyToTheOtherWallet() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.drawerList.performItemClick(null, main.drawerAdapter.items.indexOf(main.drawerItemNine), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity2.class.getName(), intent.getComponent().getClassName());
        PaymentActivity2 pay = Robolectric.buildActivity(PaymentActivity2.class, intent).setup().get();
        pay.findViewById(R.id.account_input).performClick();
        ((AlertDialog) Screens.awaitDialog(5_000)).getListView().performItemClick(null, 0, 0);
        EditText wallet = pay.findViewById(R.id.wallet_number_input);
        ((EditText) pay.findViewById(R.id.amount_input)).setText("25");
        Screens.clickText(pay, "Send money");
        assertEquals("This field is required.", String.valueOf(wallet.getError()));

        wallet.setText("771000002");
        Screens.show("send-money", pay);
        Screens.clickText(pay, "Send money");
        // The server's quote is shown for review first: the 1 % fee and the total.
        Dialog password = Screens.acceptQuote(Screens.awaitDialog(15_000), "Amount: 25.00 USD\nFees: 0.25 USD\nTotal: 25.25 USD");
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        Dialog result = Screens.awaitDialogAfter(password, 20_000);
        String shown = Screens.message(result);
        assertTrue(shown, shown.endsWith("25.00 USD accepted"));

        // Read again: the sender's main wallet pays 25.00 and the 1 % fee, the recipient's gets 25.00.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        Screens.settle(3_000);
        again.findViewById(R.id.account_balance_check).performClick();
        assertTrue(String.join(" ", Screens.show("sender-after", again)).contains("1,474.75"));
        MainActivity recipient = Screens.signIn("771000002", "Secret#2", "87654321");
        recipient.findViewById(R.id.account_balance_check).performClick();
        assertTrue(String.join(" ", Screens.show("recipient-after", recipient)).contains("325.00"));
    }
}
