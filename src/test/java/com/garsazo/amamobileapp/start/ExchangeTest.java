package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ExchangeCurrencyTransferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The drawer's "Currency exchange" between the user's own USD and EUR wallets, confirmed with the transaction password. */
public class ExchangeTest extends StandInServerTest {

    @Test
    public void exchangeMovesMoneyFromTheUsdToTheEurWallet() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.drawerList.performItemClick(null, main.drawerAdapter.items.indexOf(main.drawerItemFourteen), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ExchangeCurrencyTransferActivity.class.getName(), intent.getComponent().getClassName());
        ExchangeCurrencyTransferActivity exchange = Robolectric.buildActivity(ExchangeCurrencyTransferActivity.class, intent).setup().get();
        exchange.findViewById(R.id.picker_2).performClick();
        pick(Screens.awaitDialog(5_000), 0);
        exchange.findViewById(R.id.picker_4).performClick();
        pick(Screens.awaitDialog(5_000), 1);
        ((EditText) exchange.findViewById(R.id.input_1)).setText("100");
        Screens.show("exchange", exchange);
        Screens.clickText(exchange, "Submit");
        Dialog password = Screens.acceptQuote(Screens.awaitDialog(15_000));
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        Screens.settle(2_000);
        AlertDialog result = (AlertDialog) Screens.awaitDialog(10_000);
        String message = shadowOf(result).getMessage().toString();
        assertTrue(message, message.contains("100.00 USD"));
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 100 USD and 0.5% fees leave the USD wallet; the main screen reads its balance again.
        main.findViewById(R.id.account_refresh_icon).performClick();
        Screens.settle(2_000);
        main.findViewById(R.id.account_balance_check).performClick();
        String texts = String.join(" ", Screens.show("main-after-exchange", main));
        assertTrue(texts, texts.contains("1,399.50"));
    }

    private static void pick(Dialog dialog, int position) throws InterruptedException {
        ListView list = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Screens.settle(200);
    }
}
