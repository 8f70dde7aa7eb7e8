package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.activity.RequestHistoryActivity;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;

import app.fragments.HistoryFragment;
import app.wallet.model.TransactionHistoryItem;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** A pending request to pay is answered from its details with the transaction password. */
public class RequestToPayAnswerTest extends StandInServerTest {

    @Test
    public void thePayerAcceptsAndTheAskerIsPaid() throws Exception {
        TransactionDetailsActivity details = openRequest("771000002", "Secret#2", "87654321", "TRX-3");
        String shown = String.join(" ", Screens.show("request-TRX-3", details));
        assertTrue(shown, shown.contains("Accept") && shown.contains("Reject") && !shown.contains("Cancel"));
        answer(details, "Accept", "Secret#2");
        assertEquals("ACCEPTED", server.wallet.transaction("TRX-3").get("state").getAsString());
        // Balances come from the server's record of each user's first account and are compared to
        // within 0.001.
        assertEquals(265.0, balance("771000002"), 0.001);
        assertEquals(1535.0, balance("771000001"), 0.001);
    }

    @Test
    public void thePayerRejects() throws Exception {
        TransactionDetailsActivity details = openRequest("771000002", "Secret#2", "87654321", "TRX-5");
        answer(details, "Reject", "Secret#2");
        assertEquals("REJECTED", server.wallet.transaction("TRX-5").get("state").getAsString());
    }

    @Test
    public void theAskerCancels() throws Exception {
        TransactionDetailsActivity details = openRequest("771000001", "Secret#1", "12345678", "TRX-7");
        String shown = String.join(" ", Screens.show("request-TRX-7", details));
        assertTrue(shown, shown.contains("Cancel") && !shown.contains("Accept") && !shown.contains("Reject"));
        answer(details, "Cancel", "Secret#1");
        assertEquals("CANCELLED", server.wallet.transaction("TRX-7").get("state").getAsString());
    }

    /** Drawer 'Request to Pay' > history > the request's row. */
    private static TransactionDetailsActivity openRequest(String user, String password, String puk, String reference) throws Exception {
        MainActivity main = Screens.signIn(user, password, puk);
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemFour), 0);
        DynamicQrCodeGenerator request = Robolectric.buildActivity(DynamicQrCodeGenerator.class, shadowOf(main).getNextStartedActivity()).setup().get();
        request.binding.divider3.performClick();
        RequestHistoryActivity history = Robolectric.buildActivity(RequestHistoryActivity.class, shadowOf(request).getNextStartedActivity()).setup().get();
        Screens.settle(3_000);
        Screens.show("request-history-" + user, history);
        HistoryFragment fragment = history.getHistoryFragment();
        // The sticky-header list wraps a plain ListView, which is the view that takes the item
        // click.
        ListView list = ((StickyListHeadersListView) fragment.binding.button3).getWrappedList();
        // Every row whose issuer reference matches is clicked, using the adapter index as the
        // wrapped list's position. If none matches, awaitNextActivity returns null after 5
        // seconds.
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            if (reference.equals(((TransactionHistoryItem) fragment.adapter.getItem(i)).getIssuerTrxRef())) {
                list.performItemClick(null, i, i);
            }
        }
        Intent intent = Screens.awaitNextActivity(history, 5_000);
        return Robolectric.buildActivity(TransactionDetailsActivity.class, intent).setup().get();
    }

    private static void answer(TransactionDetailsActivity details, String button, String password) throws Exception {
        // clickText clicks the first view found whose text equals the label exactly, searching the
        // window's view tree depth first.
        Screens.clickText(details, button);
        Dialog dialog = Screens.awaitDialog(5_000);
        ((EditText) dialog.findViewById(R.id.inputText)).setText(password);
        dialog.findViewById(R.id.okButton).performClick();
        // The looper runs for 3 seconds after OK so the server's answer can redraw the details
        // before their texts are read.
        Screens.settle(3_000);
        // The answered transaction is shown once, in place of the pending one.
        List<String> shown = Screens.show("request-answered", details);
        // Collections.frequency counts only texts exactly equal to Status; the full text list is
        // the failure message.
        assertEquals(String.valueOf(shown), 1, Collections.frequency(shown, "Status"));
    }

    private static double balance(String user) {
        return server.wallet.member(user).getAsJsonArray("accounts").get(0).getAsJsonObject().get("balance").getAsDouble();
    }
}
