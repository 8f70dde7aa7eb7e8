package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home shortcut "Organization Account Transfer": 25 USD from the main wallet to City Market's account. */
public class OrganizationPaymentTest extends StandInServerTest {

    @Test
    public void paysTheOrganisationsAccountFromTheWallet() throws Exception {
        // City Market also lists the user's main wallet among its accounts, which the app refuses as the target.
        JsonArray cityAccounts = server.wallet.organization("ORG-3").getAsJsonArray("accounts");
        JsonObject wallet = server.wallet.member("771000001").getAsJsonArray("accounts").get(0).getAsJsonObject().deepCopy();
        cityAccounts.add(wallet);
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        Screens.tapText(main, "Organization Account Transfer");
        Intent intent = Screens.awaitNextActivity(main, 5_000);
        assertEquals(OrganizationPaymentActivity.class.getName(), intent.getComponent().getClassName());
        OrganizationPaymentActivity pay = Robolectric.buildActivity(OrganizationPaymentActivity.class, intent).setup().get();
        EditText amount = pay.findViewById(R.id.amount_input);
        TextView source = pay.findViewById(R.id.account_input), target = pay.findViewById(R.id.target_input);
        // Sent with no organisation account and no amount, both fields show the app's message.
        Screens.clickText(pay, "Submit");
        assertEquals(pay.getString(R.string.error_field_required), String.valueOf(amount.getError()));
        assertEquals(pay.getString(R.string.error_field_required), String.valueOf(target.getError()));

        // The user picks City Market among the organisations the server lists, then an account of it.
        pay.findViewById(R.id.org_service_input).performClick();
        Dialog orgs = Screens.awaitDialog(20_000);
        AutoCompleteTextView search = orgs.findViewById(R.id.search_input);
        search.setText("ORG-3 - City Market");
        orgs.findViewById(R.id.select_dialog_label).performClick();
        amount.setText("25");
        // City Market's entry for the main wallet (listed second) is refused, then its own account is taken.
        AlertDialog accounts = pickTarget(pay, orgs, 1);
        Screens.clickText(pay, "Submit");
        assertEquals(pay.getString(R.string.err_debit_credit_must_differ), String.valueOf(source.getError()));
        accounts = pickTarget(pay, accounts, 0);
        String form = String.join(" ", Screens.show("org-payment", pay));
        assertTrue(form, form.contains("City Market") && form.contains("City Market account (USD)") && form.contains("Main wallet (USD)")
                && form.contains("Currency USD"));
        Screens.clickText(pay, "Submit");
        Dialog password = Screens.acceptQuote(Screens.awaitDialogAfter(accounts, 15_000));
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        Dialog result = Screens.awaitDialogAfter(password, 20_000);
        String message = Screens.message(result);
        assertTrue(message, message.contains("25.00 USD accepted"));
        assertEquals(25.0, cityAccounts.get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
        assertEquals(1475.0, server.wallet.member("771000001").getAsJsonArray("accounts").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
    }

    /** Taps the organisation account field and picks the account at the position from its list. */
    private static AlertDialog pickTarget(OrganizationPaymentActivity pay, Dialog previous, int position) throws Exception {
        pay.findViewById(R.id.target_input).performClick();
        AlertDialog accounts = (AlertDialog) Screens.awaitDialogAfter(previous, 20_000);
        accounts.getListView().performItemClick(null, position, 0);
        return accounts;
    }
}
