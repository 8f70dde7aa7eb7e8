/*
 * Checks the notification list and detail screens against the notifications the server stores for
 * 771000001. The list screen is built twice from the same intent. The first build opens Welcome,
 * which should mark it read on the server. The second build reads the mark again and then opens
 * "Money received", which leads to TransactionDetailsActivity rather than the message detail. Two
 * helpers find a notification by title and read a row's unread mark.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.NotificationListActivity;
import com.garsazo.amamobileapp.activity.NotificationMsgDetailActivity;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.notification.Notification;

/** The bell on the main screen lists the user's notifications; opening one shows it and marks it read; a payment one with no transaction has no details. */
public class NotificationsTest extends StandInServerTest {

    @Test
    public void openingANotificationShowsItAndMarksItRead() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.notificationButton.performClick();
        Intent toList = Screens.awaitNextActivity(main, 5_000);
        assertEquals(NotificationListActivity.class.getName(), toList.getComponent().getClassName());
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, toList).setup().get();
        // The 3 000 ms settle lets the list arrive before its texts and rows are read.
        Screens.settle(3_000);
        String texts = String.join(" ", Screens.show("notifications", list));
        assertTrue(texts, texts.contains("Welcome") && texts.contains("Your wallet is ready.") && texts.contains("Money received"));
        // This index into list.notifications serves both as the adapter position for the click and
        // as the child index inside unreadMark.
        int welcome = list.notifications.indexOf(find(list, "Welcome"));
        // A row's pane2 view is its unread mark, and it is VISIBLE while the notification is
        // unread.
        assertEquals("the unread notification is marked", View.VISIBLE, unreadMark(list, welcome));

        ((ListView) list.contentBinding.secondaryView).performItemClick(null, welcome, welcome);
        Intent toDetail = Screens.awaitNextActivity(list, 5_000);
        assertEquals(NotificationMsgDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        NotificationMsgDetailActivity detail = Robolectric.buildActivity(NotificationMsgDetailActivity.class, toDetail).setup().get();
        Screens.settle(2_000);
        texts = String.join(" ", Screens.show("notification-detail", detail));
        assertTrue(texts, texts.contains("Welcome") && texts.contains("Your wallet is ready."));

        // Back on the list, the server now gives the notification as read.
        NotificationListActivity again = Robolectric.buildActivity(NotificationListActivity.class, toList).setup().get();
        Screens.settle(3_000);
        Screens.show("notifications-after", again);
        // After the visit the mark is INVISIBLE rather than GONE, so the row keeps the space the
        // mark takes up.
        assertEquals("the server keeps the notification unread", View.INVISIBLE,
                unreadMark(again, again.notifications.indexOf(find(again, "Welcome"))));

        // A payment notification that names no transaction opens the details, which say there are none.
        int received = again.notifications.indexOf(find(again, "Money received"));
        ((ListView) again.contentBinding.secondaryView).performItemClick(null, received, received);
        Intent toDetails = Screens.awaitNextActivity(again, 5_000);
        assertEquals(TransactionDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        TransactionDetailsActivity none = Robolectric.buildActivity(TransactionDetailsActivity.class, toDetails).setup().get();
        texts = String.join(" ", Screens.show("notification-no-details", none));
        // Besides the no-details text, the check requires that no "Accept" text appears on this
        // screen.
        assertTrue(texts, texts.contains("There are no details for this notification.") && !texts.contains("Accept"));
        // Sharing its receipt brings back the rows hidden for the snapshot; there are none.
        none.footerBinding.imageBinding.performClick();
        // ReceiptTest.clickMenuItem chooses the entry in the menu the footer image opened. The
        // screen is shown again afterwards so its texts reflect the share step.
        ReceiptTest.clickMenuItem("Share the receipt");
        texts = String.join(" ", Screens.show("notification-no-details-shared", none));
        assertTrue(texts, texts.contains("There are no details for this notification."));
    }

    /**
     * getChildAt counts only the rows currently laid out, so position matches the adapter position
     * only while the list is scrolled to the top. The row must also contain R.id.pane2, or this
     * throws a NullPointerException.
     */
    private static int unreadMark(NotificationListActivity list, int position) {
        return ((ListView) list.contentBinding.secondaryView).getChildAt(position).findViewById(R.id.pane2).getVisibility();
    }

    /**
     * Does a linear search by exact title over the raw notifications list. A missing title ends
     * the test with an AssertionError that names it, instead of letting an index of -1 reach the
     * ListView.
     */
    private static Notification find(NotificationListActivity list, String title) {
        for (Object n : list.notifications) {
            if (title.equals(((Notification) n).getTitle())) {
                return (Notification) n;
            }
        }
        throw new AssertionError("no notification " + title);
    }
}
