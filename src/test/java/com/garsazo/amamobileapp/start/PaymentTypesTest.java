/*
 * Pays 10 USD once with each payment type the form offers to 771000004, all on one
 * PaymentActivity2 instance. The types table drives the loop. Each round picks the type, fills
 * that type's extra fields, submits, and passes the quote and password dialogs in the order that
 * type uses. It then checks the state the result message ends with. The wallet balance is checked
 * once, after all 13 types.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.PaymentActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The payment form's other types, each paid once by the agent 771000004 (whose services offer them)
 * with its own fields: the server keeps each and debits the agent's wallet.
 */
public class PaymentTypesTest extends StandInServerTest {

    @Test
    public void eachTypeOfTheFormIsPaid() throws Exception {
        MainActivity main = Screens.signIn("771000004", "Secret#4", "44443333");
        main.drawerList.performItemClick(null, main.drawerAdapter.items.indexOf(main.drawerItemNine), 0);
        PaymentActivity2 pay = Robolectric.buildActivity(PaymentActivity2.class, shadowOf(main).getNextStartedActivity()).setup().get();
        pick(pay, R.id.account_input, "AMA Wallet");
        // label, state, then the fields the type's branch shows (the others are preselected: the
        // profile's phone, the default wallet, the operator, the card, the other wallet provider)
        Object[][] types = {
                {"ATM Transfer", "pending"}, {"Cash Out", "pending"}, {"Ecommerce Withdrawal", "pending"},
                {"Prepaid reload", "accepted"}, {"Mobile eTopUp", "accepted", pay.mobileNumberField, "771000001"},
                {"Merchant purchase", "accepted", pay.walletNumberField, "771000001"},
                {"Intern Wallet Transfer", "accepted", pay.walletNumberField, "771000001"},
                {"Extern Wallet Transfer", "accepted", pay.walletNumberField, "966500000001"},
                {"Cash In", "accepted", pay.walletNumberField, "771000002"},
                {"Account to Wallet Transfer", "accepted", pay.walletNumberField, "771000002"},
                {"Bank account transfer", "accepted", pay.accountNumberField, "100200401"},
                {"Incoming Remittance", "pending", pay.receiverFirstNameField, "Hana", pay.receiverPhoneField, "771000009"},
                {"Remittance to a mobile number", "pending", pay.receiverFirstNameField, "Hana", pay.receiverPhoneField, "771000009",
                        pay.senderFirstNameField, "Karim", pay.senderPhoneField, "771000004"}};
        for (Object[] type : types) {
            pick(pay, R.id.payment_type_input, (String) type[0]);
            // Pairs run from index 2, each an EditText followed by its text, so every row has an
            // even length. Rows with no extra fields skip this loop.
            for (int i = 2; i < type.length; i += 2) {
                ((EditText) type[i]).setText((String) type[i + 1]);
            }
            pay.amountField.setText("10");
            Screens.show("payment-type", pay);
            // Every round submits the same 10 USD. The first dialog that appears tells which order
            // the type uses.
            pay.findViewById(R.id.transfer_submit_button).performClick();
            // A transfer to another member's wallet asks for the password before the quote, the others after it.
            Dialog first = Screens.awaitDialog(15_000);
            // A dialog holding R.id.inputText is the password prompt. Any other first dialog is
            // taken as the quote.
            boolean passwordFirst = first.findViewById(R.id.inputText) != null;
            // Only "Extern Wallet Transfer" may ask for the password first. The type's label is
            // the assertion message, so a failure names the type.
            assertEquals((String) type[0], "Extern Wallet Transfer".equals(type[0]), passwordFirst);
            Dialog password = passwordFirst ? first : Screens.acceptQuote(first);
            ((EditText) password.findViewById(R.id.inputText)).setText("Secret#4");
            password.findViewById(R.id.okButton).performClick();
            Dialog result = Screens.awaitDialogAfter(password, 20_000);
            // In this order the quote comes after the password, so it is accepted from the dialog
            // that follows.
            if (passwordFirst) {
                result = Screens.acceptQuote(result);
            }
            String shown = Screens.message(result);
            // The message must end with the amount and the expected state, e.g. "10.00 USD
            // pending" for ATM Transfer.
            assertTrue(type[0] + ": " + shown, shown.endsWith("10.00 USD " + type[1]));
            // The result is dismissed so it is not still open when the next round waits for its
            // first dialog.
            result.dismiss();
        }
        // 13 x 10.00 USD, and the fee of the two wallet transfers (1 %).
        assertEquals(1869.80, server.wallet.member("771000004").getAsJsonArray("accounts").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
    }

    /**
     * Opens the field's picker and finds the row whose text equals the label exactly. Each row
     * view is built through the adapter's getView with nothing to reuse, so the match does not
     * depend on what the dialog has laid out. The search has no bound, so the label must be
     * present. The 200 ms settle lets the form react to the choice before the next field is
     * filled.
     */
    private static void pick(PaymentActivity2 pay, int field, String label) throws Exception {
        pay.findViewById(field).performClick();
        ListView list = ((AlertDialog) Screens.awaitDialog(5_000)).getListView();
        int row = 0;
        while (!label.equals(String.valueOf(((TextView) list.getAdapter().getView(row, null, list)).getText()))) {
            row++;
        }
        list.performItemClick(null, row, row);
        Screens.settle(200);
    }
}
