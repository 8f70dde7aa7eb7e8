/*
 * Runs the drawer's internal transfer screen against the server's account data. The first test
 * sends 100 USD from the savings account to the main wallet with the transaction password, then
 * checks the wallet balance on a newly built main screen. The second adds two savings accounts and
 * checks that changing the currency replaces both the source and the target. The source helper
 * builds those accounts, which are added to the member's shared account array and removed in
 * finally.
 */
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
import com.garsazo.amamobileapp.activity.InternalTransferActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's internal transfer: from the savings account to the main wallet, with the transaction password. */
public class InternalTransferTest extends StandInServerTest {

    @Test
    public void transferMovesMoneyIntoTheMainWallet() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        // The clicked position is drawerItemEight's index in the adapter's items. The test passes
        // no view, only that position.
        main.drawerList.performItemClick(null, main.drawerAdapter.items.indexOf(main.drawerItemEight), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(InternalTransferActivity.class.getName(), intent.getComponent().getClassName());
        InternalTransferActivity transfer = Robolectric.buildActivity(InternalTransferActivity.class, intent).setup().get();
        // The first currency picks its wallet as the target; the user picks the savings account as the source.
        transfer.findViewById(R.id.account_input).performClick();
        ((AlertDialog) Screens.awaitDialog(5_000)).getListView().performItemClick(null, 0, 0);
        // Reading the form after the choice checks both sides and the first currency, USD.
        String form = String.join(" ", Screens.show("internal-transfer", transfer));
        assertTrue(form, form.contains("Savings account") && form.contains("Main wallet") && form.contains("USD"));

        ((EditText) transfer.findViewById(R.id.amount_input)).setText("100");
        ((EditText) transfer.findViewById(R.id.description_input)).setText("Savings to wallet");
        // Sending should ask for the transaction password in a dialog before anything reaches the
        // server.
        Screens.clickText(transfer, "Send money");
        Dialog password = Screens.awaitDialog(5_000);
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        Dialog result = password;
        // Waits up to 20 seconds, in 200 ms steps, for a dialog other than the password one to
        // become the latest. If none shows, result stays the password dialog.
        for (long end = System.currentTimeMillis() + 20_000; result == password && System.currentTimeMillis() < end; ) {
            Screens.settle(200);
            result = ShadowDialog.getLatestDialog();
        }
        String shown = Screens.message(result);
        assertTrue(shown, shown.contains("100.00 USD accepted"));

        // The main screen, opened again, reads the wallet's balance: 1,500.00 + 100.00.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        // The new main screen is built from the signed-in screen's own intent and gets three
        // seconds before its balance check is clicked. 1,500.00 plus 100.00 is shown with a
        // thousands separator as 1,600.00.
        Screens.settle(3_000);
        again.findViewById(R.id.account_balance_check).performClick();
        String texts = String.join(" ", Screens.show("main-after-transfer", again));
        assertTrue(texts, texts.contains("1,600.00"));
    }

    @Test
    public void aNewCurrencyReplacesASourceOfAnotherCurrency() throws Exception {
        // Two savings accounts the server gives no pay right at all: sources, as the savings account.
        JsonArray accounts = server.wallet.member("771000001").getAsJsonArray("accounts");
        // 840 and 978 are the ISO 4217 numeric codes for USD and EUR, which matches the Dollar and
        // Euro descriptions.
        JsonObject dollars = source("100200304", "840", "Dollar savings"), euros = source("100200305", "978", "Euro savings");
        accounts.add(dollars);
        accounts.add(euros);
        try {
            MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
            main.drawerList.performItemClick(null, main.drawerAdapter.items.indexOf(main.drawerItemEight), 0);
            InternalTransferActivity transfer = Robolectric.buildActivity(InternalTransferActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            String form = String.join(" ", Screens.show("internal-transfer-dollars", transfer));
            // With USD as the starting currency, the dollar savings account is the source shown
            // next to the main wallet.
            assertTrue(form, form.contains("Dollar savings") && form.contains("Main wallet"));

            // The user picks euros: both sides follow.
            transfer.findViewById(R.id.currency_input).performClick();
            ((AlertDialog) Screens.awaitDialog(5_000)).getListView().performItemClick(null, 1, 1);
            // Item 1 of the currency list is euros. Afterwards no "Dollar" text may remain, which
            // proves both the source and the target were replaced.
            form = String.join(" ", Screens.show("internal-transfer-euros", transfer));
            assertTrue(form, form.contains("Euro savings") && form.contains("Euro wallet") && !form.contains("Dollar"));
        } finally {
            // Removed in finally so that other tests see the member's seeded accounts even after a
            // failed assertion.
            accounts.remove(dollars);
            accounts.remove(euros);
        }
    }

    /**
     * Builds an ACCOUNT-type entry with a 90.0 balance. It holds an explicit JSON null for
     * ispayauthorized rather than a missing key, which the second test counts as no pay right.
     */
    private static JsonObject source(String id, String currency, String description) {
        JsonObject account = new JsonObject();
        account.addProperty("id", id);
        account.addProperty("currency", currency);
        account.addProperty("description", description);
        account.addProperty("accountType", "ACCOUNT");
        account.addProperty("balance", 90.0);
        account.add("ispayauthorized", JsonNull.INSTANCE);
        return account;
    }
}
