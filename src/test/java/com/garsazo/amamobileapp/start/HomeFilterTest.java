/*
 * Checks that the home history's filter dialog changes which transactions the main screen lists.
 * There are three passes, and each one reopens the dialog from the home fragment's left icon: the
 * first unchecks one box, the second picks the first entry of the status list, and the third sets
 * a date range. After each OK the test waits, collects every visible text and looks for the TRX
 * ids. The first filter is cleared by tapping its bar before the second pass starts.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;

import org.junit.Test;

import app.fragments.HomeFragment;

/** The home history's filter (money in/out, status, dates) lists what the server returns for it; a tap on the filter's bar clears it. */
public class HomeFilterTest extends StandInServerTest {

    @Test
    public void filterShowsTheServersAnswerAndTheReloadClearsIt() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        // The fragment is looked up by its tag so the test can reach its binding's left icon
        // directly.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        ((View) home.binding.leftIconView).performClick();
        Dialog filter = Screens.awaitDialog(5_000);
        // Money out only: TRX-4 (12 USD paid) stays, TRX-1 (20 USD received) goes.
        ((CheckBox) filter.findViewById(R.id.pendingOnlyCheck)).setChecked(false);
        Screens.clickRow(filter.getWindow(), "OK");
        Screens.settle(2_000);
        Screens.show("home-filtered", main);
        // The screen is shown twice. The first call lays the list out so its rows exist, and the
        // second collects their texts.
        String texts = String.join(" ", Screens.show("home-filtered", main));
        assertTrue(texts, texts.contains("TRX-4") && !texts.contains("TRX-1"));
        // Tapping the filter's bar row should bring back the whole list, with both TRX-4 and
        // TRX-1.
        Screens.clickRow(main.getWindow(), "Filtered: tap to clear");
        Screens.settle(2_000);
        Screens.show("home-unfiltered", main);
        texts = String.join(" ", Screens.show("home-unfiltered", main));
        assertTrue(texts, texts.contains("TRX-4") && texts.contains("TRX-1"));
        // Pending ones only: there are none.
        ((View) home.binding.leftIconView).performClick();
        filter = Screens.awaitDialog(5_000);
        filter.findViewById(R.id.toAccountField).performClick();
        // The status field opens a second AlertDialog over the filter, and awaitDialogAfter waits
        // for a dialog newer than the filter.
        ListView statuses = ((androidx.appcompat.app.AlertDialog) Screens.awaitDialogAfter(filter, 5_000)).getListView();
        // A list click needs a row view, so row 0 (the pending status) is built from the adapter
        // and clicked with position 0.
        statuses.performItemClick(statuses.getAdapter().getView(0, null, statuses), 0, 0);
        Screens.clickRow(filter.getWindow(), "OK");
        Screens.settle(2_000);
        Screens.show("home-pending", main);
        texts = String.join(" ", Screens.show("home-pending", main));
        assertTrue(texts, !texts.contains("TRX-4") && !texts.contains("TRX-1"));
        // October 2023 only: TRX-8 (5 USD paid on the 11th) stays, TRX-4 and TRX-1 (November) go.
        ((View) home.binding.leftIconView).performClick();
        filter = Screens.awaitDialog(5_000);
        filter.findViewById(R.id.startDateField).performClick();
        // Each date field opens a picker that pickDate answers with an ISO date. The 1 to 31
        // October range keeps only TRX-8.
        Screens.pickDate(main, "2023-10-01");
        filter.findViewById(R.id.endDateField).performClick();
        Screens.pickDate(main, "2023-10-31");
        Screens.clickRow(filter.getWindow(), "OK");
        Screens.settle(2_000);
        texts = String.join(" ", Screens.show("home-dates", main));
        assertTrue(texts, texts.contains("TRX-8") && !texts.contains("TRX-4") && !texts.contains("TRX-1"));
    }
}
