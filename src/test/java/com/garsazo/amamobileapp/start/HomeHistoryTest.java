package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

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
        ListView list = ((StickyListHeadersListView) main.findViewById(2131362314)).getWrappedList();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent details = Screens.awaitNextActivity(main, 5_000);
        assertEquals(TransactionDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(TransactionDetailsActivity.class, details).setup().get();
        Screens.settle(1_000);
        String shown = String.join(" ", Screens.show("transaction-details", screen));
        assertTrue(shown, shown.contains("TRX-1") && shown.contains("20.00") && shown.contains("Lunch"));
    }
}
