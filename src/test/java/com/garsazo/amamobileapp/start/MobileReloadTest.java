/*
 * Signs in, reads the main wallet's balance, finds Mobile reload in the drawer by title and fills
 * the Telecom top-up form for a number. It then accepts the quote, enters the transaction password
 * and waits for the result dialog. Finally it refreshes the main screen and expects the balance to
 * be exactly 5 lower. The balance helper reads both values, so they are parsed the same way.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ralriro.com.walletkit.model.obj.MenuItem2;

/** Airtime top-up: the drawer's mobile reload, the M-Tel 5 USD offer paid from the main wallet. */
public class MobileReloadTest extends StandInServerTest {

    @Test
    public void topUpPaysTheOperatorFromTheWallet() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.findViewById(R.id.account_balance_check).performClick();
        double before = balance(main);
        ListView drawer = main.drawerList;
        int position = 0;
        // Compares each MenuItem2's title until it finds Mobile reload, so the click does not
        // depend on the drawer's order.
        while (!"Mobile reload".equals(((MenuItem2) drawer.getAdapter().getItem(position)).getTitle())) {
            position++;
        }
        drawer.performItemClick(null, position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MobileReloadActivity.class.getName(), intent.getComponent().getClassName());

        MobileReloadActivity reload = Robolectric.buildActivity(MobileReloadActivity.class, intent).setup().get();
        Screens.tapText(reload, "Telecom");
        Screens.tapText(reload, "Top-up");
        ((EditText) reload.findViewById(R.id.mobile_number_input)).setText("770123456");
        Screens.show("reload-form", reload);
        reload.findViewById(R.id.confirm_button).performClick();
        // acceptQuote receives the quote dialog, which may take up to 15 seconds to appear, and
        // returns the password dialog that follows it.
        Dialog password = Screens.acceptQuote(Screens.awaitDialog(15_000));
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();

        long end = System.currentTimeMillis() + 20_000;
        // Polls every 100 ms for up to 20 seconds until a dialog newer than the password one is
        // the latest. The cast below expects that dialog to be an AlertDialog.
        while (ShadowDialog.getLatestDialog() == password && System.currentTimeMillis() < end) {
            Screens.settle(100);
        }
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = Screens.message(result);
        assertTrue(message, result.isShowing() && message.contains("5.00 USD accepted"));

        // Back on the main screen the wallet's balance, read again, is 5 USD less.
        main.findViewById(R.id.account_refresh_icon).performClick();
        Screens.settle(3_000);
        main.findViewById(R.id.account_balance_check).performClick();
        Screens.show("main-after-reload", main);
        // The 0.001 delta absorbs double rounding: 1500.0 before needs 1495.0 after.
        assertEquals(before - 5, balance(main), 0.001);
    }

    /**
     * Takes the first space-separated word of the balance text and drops its thousands commas, so
     * a text such as "1,500.00 USD" parses as 1500.0.
     */
    private static double balance(MainActivity main) {
        return Double.parseDouble(((TextView) main.findViewById(R.id.account_balance_text)).getText().toString()
                .split(" ")[0].replace(",", ""));
    }
}
