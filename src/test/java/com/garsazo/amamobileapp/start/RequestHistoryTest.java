package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.activity.RequestHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The payment request screen's history lists the requests the user made (TRX-3: 35 USD asked of 771000002). */
public class RequestHistoryTest extends StandInServerTest {

    @Test
    public void requestHistoryShowsTheUsersRequests() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        // The drawer position is drawerItemFour's index in menuItems, so the drawer must show
        // items in that list's order; the next line reads the intent without waiting, so the click
        // has to start the activity at once.
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemFour), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        DynamicQrCodeGenerator request = Robolectric.buildActivity(DynamicQrCodeGenerator.class, intent).setup().get();
        request.binding.divider3.performClick();
        intent = shadowOf(request).getNextStartedActivity();
        assertEquals(RequestHistoryActivity.class.getName(), intent.getComponent().getClassName());
        RequestHistoryActivity history = Robolectric.buildActivity(RequestHistoryActivity.class, intent).setup().get();
        // The empty list's scroll listener asks for the first account's requests.
        Screens.settle(3_000);
        // Show returns the visible texts, with hints for empty fields, joined by spaces so each
        // contains check can match anywhere on the screen.
        String texts = String.join(" ", Screens.show("request-history", history));
        assertTrue(texts, texts.contains("TRX-3") && texts.contains("+35.00") && texts.contains("Request to Pay"));
        // The filter's status CANCELLED: the pending requests (TRX-3, TRX-5, TRX-7) all go.
        ((View) history.getHistoryFragment().binding.button1).performClick();
        Dialog filter = Screens.awaitDialog(5_000);
        filter.findViewById(R.id.status_input).performClick();
        // awaitDialogAfter passes over the filter dialog and any loading dialog, so the dialog
        // returned is the status list.
        ListView statuses = ((androidx.appcompat.app.AlertDialog) Screens.awaitDialogAfter(filter, 5_000)).getListView();
        // A fresh row view for position 3 is built from the adapter and passed with 3 as both
        // position and id.
        statuses.performItemClick(statuses.getAdapter().getView(3, null, statuses), 3, 3);
        filter.findViewById(R.id.filter_apply_button).performClick();
        Screens.settle(3_000);
        texts = String.join(" ", Screens.show("request-history-cancelled", history));
        assertTrue(texts, !texts.contains("TRX-3") && !texts.contains("TRX-5") && !texts.contains("TRX-7"));
    }
}
