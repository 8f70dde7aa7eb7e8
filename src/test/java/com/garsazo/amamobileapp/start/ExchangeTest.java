package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertTrue;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;

import org.junit.Test;

/** The drawer's "Currency exchange" between the user's own USD and EUR wallets, confirmed with the transaction password. */
public class ExchangeTest extends StandInServerTest {

    @Test
    public void exchangeMovesMoneyFromTheUsdToTheEurWallet() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        String message = Screens.exchange(main, "100");
        assertTrue(message, message.contains("100.00 USD"));
        // 100 USD and 0.5% fees leave the USD wallet; the main screen reads its balance again.
        main.findViewById(R.id.account_refresh_icon).performClick();
        Screens.settle(2_000);
        main.findViewById(R.id.account_balance_check).performClick();
        String texts = String.join(" ", Screens.show("main-after-exchange", main));
        assertTrue(texts, texts.contains("1,399.50"));
    }
}
