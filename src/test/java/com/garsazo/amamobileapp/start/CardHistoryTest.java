/*
 * Opens the drawer's card history from a signed-in MainActivity and works its list. The first page
 * is read from the screen, a touch drag expands the header chart, scrolling to the end loads the
 * next page, a status filter narrows the rows, and a tapped row opens TransactionDetailsActivity.
 * The CardHistoryFragment taken from the main screen is the one handle for the list, its adapter
 * and its filter title.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.fragments.CardHistoryFragment;
import app.payment3.ListableStatus;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Drawer 'Card history': the card's operations, page after page, filtered by status, and a row's details. */
public class CardHistoryTest extends StandInServerTest {

    @Test
    public void cardHistoryListsFiltersAndOpensARow() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        // The click position is the entry's index in menuItems, so it follows that list's order
        // rather than a fixed number.
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemTwo), 0);
        Screens.settle(3_000);
        Screens.show("card-history", main);
        String texts = String.join(" ", Screens.show("card-history", main));
        assertTrue(texts, texts.contains("C-9002") && texts.contains("C-9001"));
        // Above the list, the card's page: its name and number.
        assertTrue(texts, texts.contains("Debit card 4000 **** **** 0101"));
        // The fragment's adapter later gives the row count after the next page loads.
        CardHistoryFragment cards = main.getCardHistoryFragment();
        // Dragged up at its top, then scrolled to its end, the list adds the card's next page (22 operations, 20 a page).
        ListView rows = ((StickyListHeadersListView) cards.binding.dividerBinding).getWrappedList();
        long now = SystemClock.uptimeMillis();
        // DOWN at y 600, then MOVE and UP at y 300, all at x 100 and one timestamp, form a single
        // 300-pixel drag upward.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            rows.dispatchTouchEvent(MotionEvent.obtain(now, now, touch[0], 100, touch[1], 0));
        }
        // Expanded, the page shows its chart: the graph of the card's balance, in place of the chart's no-data text.
        texts = String.join(" ", Screens.show("card-history-expanded", main));
        assertTrue(texts, texts.contains("Balance after each operation"));
        // 5,000 pixels is more than the loaded rows span, so the list reaches its end. After
        // settling, the adapter must hold both pages: 20 + 2 = 22.
        rows.scrollListBy(5_000);
        Screens.settle(3_000);
        assertEquals(22, cards.adapter.getCount());
        // Going back to the top makes getChildAt(0) after filtering the first row of the filtered
        // list.
        rows.setSelection(0);
        ((View) cards.binding.titleBinding).performClick();
        Dialog filter = Screens.awaitDialog(5_000);
        filter.findViewById(R.id.toAccountField).performClick();
        Dialog statuses = Screens.awaitDialogAfter(filter, 5_000);
        ListView options = ((androidx.appcompat.app.AlertDialog) statuses).getListView();
        // The tap relies on the dialog listing the statuses in the order listListableNames
        // returns; the row view comes from the adapter at that same position.
        int accepted = ListableStatus.listListableNames().indexOf("ACCEPTED");
        options.performItemClick(options.getAdapter().getView(accepted, null, options), accepted, accepted);
        Screens.clickRow(filter.getWindow(), "OK");
        Screens.settle(3_000);
        Screens.show("card-history-accepted", main);
        texts = String.join(" ", Screens.show("card-history-accepted", main));
        // Only C-9001 is accepted, so after filtering it stays and C-9002 is gone.
        assertTrue(texts, texts.contains("C-9001") && !texts.contains("C-9002"));
        ListView list = ((StickyListHeadersListView) cards.binding.dividerBinding).getWrappedList();
        // The first visible row is C-9001, whose details screen must show its description and
        // amount.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity details = Robolectric.buildActivity(TransactionDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        texts = String.join(" ", Screens.show("card-transaction", details));
        assertTrue(texts, texts.contains("Book store") && texts.contains("12.50"));
    }
}
