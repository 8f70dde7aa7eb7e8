/*
 * Sends 40 USD through the first partner of ExternalRemittanceActivity, reached by finding the
 * "Send a remittance" entry in the drawer adapter by its title. The receiver section of the form
 * is first submitted folded and empty to check its error, then filled along with the sender and
 * the amount. The quote and password dialogs lead to a result message. The balance shown on the
 * home screen before and after, with a refresh in between, must differ by exactly 40.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ExternalRemittanceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.binding.DetailFormBinding;
import ralriro.com.walletkit.model.obj.MenuItem2;

/** The drawer's "Send a remittance": 40 USD to a receiver through the Express Remit partner. */
public class RemittanceTest extends StandInServerTest {

    @Test
    public void remittanceLeavesTheWalletForTheReceiver() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        // The balance text is read only after account_balance_check is clicked, and the same click
        // is repeated before the second reading.
        main.findViewById(R.id.account_balance_check).performClick();
        double before = balance(main);
        ListView drawer = main.drawerList;
        int position = 0;
        // The drawer position is found by title rather than a fixed index, counting up from 0
        // until the adapter's MenuItem2 matches.
        while (!"Send a remittance".equals(((MenuItem2) drawer.getAdapter().getItem(position)).getTitle())) {
            position++;
        }
        // The position is also passed as the item id; the started intent is then taken at once
        // from the activity's shadow.
        drawer.performItemClick(null, position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ExternalRemittanceActivity.class.getName(), intent.getComponent().getClassName());

        ExternalRemittanceActivity remit = Robolectric.buildActivity(ExternalRemittanceActivity.class, intent).setup().get();
        assertTrue(Screens.show("remittance-partners", remit).contains("Express Remit"));
        ListView partners = (ListView) remit.binding.pane1;
        partners.performItemClick(partners.getChildAt(0), 0, 0);
        DetailFormBinding form = remit.getSendFragment().binding;
        // Sent with the receiver's section folded and empty, the form shows the section's error, which goes when it is unfolded.
        form.receiverToggleIcon.performClick();
        form.detailsActionText.performClick();
        assertEquals(View.VISIBLE, form.receiverErrorText.getVisibility());
        form.receiverToggleIcon.performClick();
        assertEquals(View.GONE, form.receiverErrorText.getVisibility());
        form.receiverFirstNameInput.setText("Huda");
        form.receiverLastNameInput.setText("Nasser");
        form.receiverPhoneInput.setText("733555666");
        form.senderToggleIcon.performClick();
        form.senderFirstNameInput.setText("Amal");
        form.senderLastNameInput.setText("Haddad");
        form.amountInput.setText("40");
        Screens.show("remittance-form", remit);
        form.detailsActionText.performClick();
        // Screens.acceptQuote is given the first dialog shown after submit and returns the dialog
        // that asks for the password.
        Dialog password = Screens.acceptQuote(Screens.awaitDialog(15_000));
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();

        Dialog result = Screens.awaitDialogAfter(password, 20_000);
        Screens.show("remittance-result", remit);
        String message = Screens.message(result);
        assertTrue(message, message.contains("40.00 USD"));

        // The refresh is clicked and settled for 3 000 so that the later reading shows the balance
        // after the transfer rather than the one shown before it.
        main.findViewById(R.id.account_refresh_icon).performClick();
        Screens.settle(3_000);
        main.findViewById(R.id.account_balance_check).performClick();
        assertEquals(before - 40, balance(main), 0.001);
    }

    /**
     * Parses the first word of the shown balance with thousands separators removed: a text such as
     * "1,234.50 USD" gives 1234.5. A text that does not start with a number throws
     * NumberFormatException.
     */
    private static double balance(MainActivity main) {
        return Double.parseDouble(((TextView) main.findViewById(R.id.account_balance_text)).getText().toString()
                .split(" ")[0].replace(",", ""));
    }
}
