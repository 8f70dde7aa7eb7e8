package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.UpdatePreferredServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Preferred services (drawer): a service starred and another dragged to the top are saved in that
 * order, and the home screen's shortcuts follow it.
 */
public class PreferredServicesTest extends StandInServerTest {

    @Test
    public void newOrderIsSavedAndTheHomeShortcutsFollowIt() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemSixteen), 0);
        UpdatePreferredServiceActivity screen = Robolectric.buildActivity(UpdatePreferredServiceActivity.class,
                Screens.awaitNextActivity(main, 5_000)).setup().get();
        Screens.show("preferred-services", screen);
        ListView list = screen.findViewById(R.id.preferred_service_list);
        row(list, "Mobile eTopUp").findViewById(R.id.icon2_imageview).performClick();

        // The handle of "Organization Account Transfer" is held and the row dragged to the top.
        View handle = row(list, "Organization Account Transfer").findViewById(R.id.icon1_imageview);
        float x = handle.getWidth() / 2f, y = ((View) handle.getParent()).getTop() + handle.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, 1, 0));
        Screens.show("preferred-services-ordered", screen);

        ((View) screen.binding.pane2).performClick();
        Screens.settle(3_000);
        assertEquals(screen.getString(R.string.services_updated), ShadowToast.getTextOfLatestToast());
        assertEquals("[\"org_account_transfer\",\"bill_payment\",\"mobile_reload\",\"mobile_transfer\"]",
                server.wallet.member("771000001").get("preferedServices").toString());

        // The home screen, shown again, lists its shortcuts in the saved order (its first page of three).
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle(1_000);
        String texts = String.join(" | ", Screens.show("home-shortcuts", home));
        assertTrue(texts, texts.contains("WALLET | Organization Account Transfer | Bill payment | Mobile eTopUp |"));
    }

    /** The list's row that shows the service. */
    private static View row(ListView list, String service) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (service.contentEquals(((TextView) row.findViewById(R.id.partner_service_name)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + service);
    }
}
