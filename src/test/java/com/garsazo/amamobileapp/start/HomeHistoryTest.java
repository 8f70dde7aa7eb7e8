/*
 * Signs in, reads the main screen's transaction history and opens a row's details screen. This
 * runs once with the seeded data and once after TRX-1 is turned into a bulk transfer. The second
 * test edits the server's wallet JSON in place and puts it back in a finally block, so later tests
 * see the original TRX-1 and service list even if an assertion fails.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The main screen's history lists the wallet's transactions; a tap opens the transaction's details. */
public class HomeHistoryTest extends StandInServerTest {

    @Test
    public void historyShowsTheTransactionAndItsDetails() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        Screens.show("home-history", main);
        // The list makes its rows when laid out, which the first show does.
        String texts = String.join(" ", Screens.show("home-history", main));
        assertTrue(texts, texts.contains("TRX-1") && texts.contains("+20.00"));
        // The sticky-header view wraps a plain ListView, and the click goes to that wrapped list.
        // Its child 0 is the TRX-1 row that the details assertion expects.
        ListView list = ((StickyListHeadersListView) main.findViewById(2131362314)).getWrappedList();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The click only records an intent, so the details activity is built from that intent and
        // given a second to load.
        Intent details = Screens.awaitNextActivity(main, 5_000);
        assertEquals(TransactionDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(TransactionDetailsActivity.class, details).setup().get();
        Screens.settle(1_000);
        String shown = String.join(" ", Screens.show("transaction-details", screen));
        assertTrue(shown, shown.contains("TRX-1") && shown.contains("20.00") && shown.contains("Lunch"));
    }

    @Test
    public void aBulkTransferShowsEachCompanyOnItsSide() throws Exception {
        // The server offers bulk transfers, and the lunch was one.
        JsonArray services = ((JsonObject) ReflectionHelpers.getField(server.wallet, "data")).getAsJsonArray("services");
        // This service entry carries the same iden as the intent given to TRX-1 below, which ties
        // the transaction to the bulk transfer service.
        JsonObject bulk = new JsonObject();
        bulk.addProperty("iden", "bulk_mobile_transfer");
        bulk.addProperty("label", "Bulk transfer");
        services.add(bulk);
        // TRX-1 gets the bulk intent and both company names, which the details screen should show
        // as the values of its account rows.
        JsonObject lunch = server.wallet.transaction("TRX-1");
        lunch.addProperty("intent", "bulk_mobile_transfer");
        lunch.addProperty("srccompanyname", "Acme Payroll");
        lunch.addProperty("dstcompanyname", "Staff Wallets");
        try {
            MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
            Screens.show("home-history-bulk", main);
            // The screen is shown twice, as in the first test, so the history rows exist before
            // the click.
            Screens.show("home-history-bulk", main);
            ListView list = ((StickyListHeadersListView) main.findViewById(2131362314)).getWrappedList();
            list.performItemClick(list.getChildAt(0), 0, 0);
            Activity screen = Robolectric.buildActivity(TransactionDetailsActivity.class, Screens.awaitNextActivity(main, 5_000)).setup().get();
            Screens.settle(1_000);
            List<String> shown = Screens.show("transaction-details-bulk", screen);
            // In the collected texts each label is followed by its value, so the entry right after
            // "Source account" must be the source company.
            assertEquals(shown.toString(), "Acme Payroll", shown.get(shown.indexOf("Source account") + 1));
            assertEquals(shown.toString(), "Staff Wallets", shown.get(shown.indexOf("Destination account") + 1));
        } finally {
            services.remove(bulk);
            lunch.addProperty("intent", "mobile_transfer");
            lunch.remove("srccompanyname");
            lunch.remove("dstcompanyname");
        }
    }
}
