/*
 * Runs one remittance through each of the four partner screens in a loop, all signed in as
 * 771000002. Each round opens a screen from its home shortcut and checks that it lists only its
 * partner. It then fills the first tab's form and reads the reference from the result message to
 * look up the transaction on the server. The wallet balance is checked once, after all four sends.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.viewpager2.widget.ViewPager2;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.WecashAlnajmRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashEmtiazRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashPassRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashYemenExpressRemittanceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.binding.DetailFormBinding;
import app.ui.list.TabPagerAdapter;

/**
 * The partner remittance screens, each opened from its home shortcut (771000002's preferred
 * services): each lists its one partner and sends 10 USD to it.
 */
public class PartnerRemittanceTest extends StandInServerTest {

    @Test
    public void eachPartnerScreenSendsToItsPartner() throws Exception {
        MainActivity main = Screens.signIn("771000002", "Secret#2", "87654321");
        // Shown (laid out), the home screen's service grid holds the four shortcuts.
        Screens.show("partner-shortcuts", main);
        // Each row holds the shortcut text, the expected activity, the partner name shown on the
        // screen, and the member the server should record as the remittance's receiver.
        Object[][] screens = {
                {"Wecash Pass Payment Access", WecashPassRemittanceActivity.class, "Wecash Pass", "888"},
                {"Wecash Alnajm Payment Access", WecashAlnajmRemittanceActivity.class, "Wecash Alnajm", "15000"},
                {"Wecash Emtiaz Payment Express", WecashEmtiazRemittanceActivity.class, "Wecash Emtiaz", "16000"},
                {"Wecash Yemen Payment Express", WecashYemenExpressRemittanceActivity.class, "Wecash Yemen Express", "17000"}};
        for (Object[] screen : screens) {
            Screens.tapText(main, (String) screen[0]);
            Intent intent = Screens.awaitNextActivity(main, 5_000);
            assertEquals(((Class<?>) screen[1]).getName(), intent.getComponent().getClassName());
            // The cast from Class<?> is unchecked because the array holds plain Objects.
            @SuppressWarnings("unchecked")
            Activity remit = Robolectric.buildActivity((Class<? extends Activity>) screen[1], intent).setup().get();
            ListView partners = remit.findViewById(R.id.remittance_list);
            assertEquals(1, partners.getCount());
            assertTrue(Screens.show("partner-remittance", remit).contains(screen[2]));
            // The click passes the first laid-out row as the view, so the list must already have
            // drawn it.
            partners.performItemClick(partners.getChildAt(0), 0, 0);
            // The form lives in the first fragment of the pager's TabPagerAdapter, and its binding
            // is handed to Screens.sendRemittance.
            DetailFormBinding form = ((TabPagerAdapter) ((ViewPager2) remit.findViewById(R.id.remittance_pager)).getAdapter()).firstFragment.binding;
            String message = Screens.sendRemittance(form, "733555666", "Omar", "Nasser", "10", "Secret#2");
            assertTrue(message, message.contains("10.00 USD pending"));
            // The server keeps the remittance for the screen's partner, under the reference shown.
            String reference = message.replaceAll(".*Reference (\\S+):.*", "$1");
            assertEquals(screen[3], server.wallet.transaction(reference).get("tomember").getAsString());
        }
        // Checked after the loop, so it covers all four 10 USD sends together.
        assertEquals(260.0, server.wallet.member("771000002").getAsJsonArray("accounts").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
    }
}
