/*
 * Works the receive side of ExternalRemittanceActivity after sign-in. The screen is built from the
 * intent MainActivity starts for drawerItemSeven, the tab at index 1 is selected, and the form is
 * the pager adapter's secondFragment. An empty Submit must flag both form fields. After a partner
 * is picked and the tab reselected, a voucher code is submitted through a password dialog and a
 * confirmation dialog. The result message and the first account's balance in the server's member
 * record are checked at the end.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ExternalRemittanceActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.fragments.RemitFormFragment2;

/** The remittance screen's wallet tab: the remittance VC-4471 (50 USD) is received into the wallet. */
public class ReceiveRemittanceTest extends StandInServerTest {

    @Test
    public void remittanceIsPaidIntoTheWallet() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemSeven), 0);
        ExternalRemittanceActivity remit = Robolectric.buildActivity(ExternalRemittanceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TabLayout tabs = (TabLayout) remit.binding.pane3;
        tabs.getTabAt(1).select();
        Screens.settle(500);
        Screens.show("receive-remittance", remit);
        RemitFormFragment2 form = remit.pagerAdapter.secondFragment;
        // With no code and no partner, both fields show the app's message.
        Screens.clickText(remit, "Submit");
        // binding.progressView is the field the voucher code is typed into below, and
        // binding.footer is the other field; both are cast to EditText.
        assertEquals(remit.getString(R.string.error_field_required), String.valueOf(((EditText) form.binding.progressView).getError()));
        assertEquals(remit.getString(R.string.error_field_required), String.valueOf(((EditText) form.binding.footer).getError()));

        ListView partners = (ListView) remit.binding.pane1;
        partners.performItemClick(partners.getChildAt(0), 0, 0);
        // A partner picked turns the screen to its first tab: back on the wallet tab, the tab's indicator is under it.
        tabs.getTabAt(1).select();
        Screens.settle(500);
        ((EditText) form.binding.progressView).setText("VC-4471");
        Screens.show("receive-remittance-form", remit);
        // The pager must still be on page 1 after the code is typed, and the tab indicator's left
        // and right edges must match tab 1's view exactly.
        assertEquals(1, ((ViewPager2) remit.binding.pane2).getCurrentItem());
        Rect indicator = tabs.getTabSelectedIndicator().getBounds();
        assertEquals(tabs.getTabAt(1).view.getLeft(), indicator.left);
        assertEquals(tabs.getTabAt(1).view.getRight(), indicator.right);
        Screens.clickText(remit, "Submit");
        Dialog password = Screens.awaitDialog(5_000);
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        // The voucher inquiry's answer is confirmed, then the remittance is paid.
        Dialog confirm = Screens.awaitDialogAfter(password, 20_000);
        String found = String.valueOf(((TextView) confirm.findViewById(R.id.result_message)).getText());
        // The confirmation dialog's result_message must state the 50.00 USD found for the voucher
        // before okButton is pressed.
        assertTrue(found, found.contains("Amount: 50.00 USD"));
        confirm.findViewById(R.id.okButton).performClick();
        Dialog result = Screens.awaitDialogAfter(confirm, 20_000);
        String message = Screens.message(result);
        assertTrue(message, message.contains("Voucher VC-4471: 50.00 USD paid into 100200301"));
        // The balance is read from the server's member record, not the screen: accounts entry 0
        // must hold 1550.0, within 0.001 for floating-point error.
        assertEquals(1550.0, server.wallet.member("771000001").getAsJsonArray("accounts").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
    }
}
