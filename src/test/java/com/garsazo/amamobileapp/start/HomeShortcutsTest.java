/*
 * Taps two home-screen shortcuts and checks which activity each one starts. The Wallet Transfer
 * shortcut opens PaymentActivity2 with its form, and the grid's last cell opens
 * UpdatePreferredServiceActivity. The test holds no reference to the grid, so find walks the
 * window's views depth-first to reach it.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.PaymentActivity2;
import com.garsazo.amamobileapp.activity.UpdatePreferredServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home screen's service shortcuts: a preferred service opens its payment form, an empty slot the preferred services. */
public class HomeShortcutsTest extends StandInServerTest {

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        // tapText finds the shortcut by its label. The started intent is then awaited and the
        // payment form is built from it.
        Screens.tapText(main, "Wallet Transfer");
        Intent toPayment = Screens.awaitNextActivity(main, 5_000);
        assertEquals(PaymentActivity2.class.getName(), toPayment.getComponent().getClassName());
        PaymentActivity2 pay = Robolectric.buildActivity(PaymentActivity2.class, toPayment).setup().get();
        String texts = String.join(" ", Screens.show("shortcut-payment", pay));
        assertTrue(texts, texts.contains("WALLET TRANSFER") && texts.contains("Recipient wallet number"));

        // The first GridView found under the window's decor view is taken as the shortcuts page.
        GridView grid = find(main.getWindow().getDecorView());
        // The preferred services fill the first slots of the page; the last one is empty.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        Intent toPreferred = Screens.awaitNextActivity(main, 5_000);
        assertEquals(UpdatePreferredServiceActivity.class.getName(), toPreferred.getComponent().getClassName());
        Screens.show("preferred-services", Robolectric.buildActivity(UpdatePreferredServiceActivity.class, toPreferred).setup().get());
    }

    /**
     * Depth-first search that checks the view itself before its children, in child order. It
     * returns the first GridView found, or null when there is none.
     */
    private static GridView find(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        // For a leaf view the instanceof check in the loop condition fails at once, so the loop
        // body never casts a non-group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
