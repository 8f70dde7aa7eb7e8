/*
 * Drives the wallet inquiry end to end through Robolectric: sign in, pick the drawer item that
 * starts VerificationActivity, check the empty-field error, fill the form, confirm with the
 * transaction password, then open the CustomerInfoActivity that follows and check what it shows.
 * Robolectric records started intents rather than launching them, so each activity is built by
 * hand from the intent the previous one started. The server's answers come from the
 * StandInServerTest base class.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.CustomerInfoActivity;
import com.garsazo.amamobileapp.activity.VerificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The drawer's "Wallet inquiry": wallet 771000002 with its holder's phone and id number, sent with
 * the transaction password; the holder's details the server answers are shown.
 */
public class WalletInquiryTest extends StandInServerTest {

    @Test
    public void inquiryShowsTheWalletHoldersDetails() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        // The position is looked up with indexOf on menuItems, so the test follows the item to
        // wherever the menu places it.
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemFifteen), 0);
        // getNextStartedActivity takes the intent the click started off the shadow's queue; the
        // class-name check then proves which screen was asked for.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VerificationActivity.class.getName(), intent.getComponent().getClassName());
        VerificationActivity inquiry = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
        // Sent with no wallet (the first name), the field shows the app's message.
        Screens.clickText(inquiry, "Submit");
        // String.valueOf turns a missing error into the text "null", so the comparison fails
        // instead of throwing.
        assertEquals(inquiry.getString(R.string.err_field_required), String.valueOf(inquiry.views.twelfthInput.getError()));

        // The empty-submit check above shows twelfthInput is the wallet field; the next field gets
        // the same number, and fifthInput the id number.
        inquiry.views.twelfthInput.setText("771000002");
        inquiry.views.seventhInput.setText("771000002");
        inquiry.views.fifthInput.setText("02020202");
        Screens.show("wallet-inquiry", inquiry);
        Screens.clickText(inquiry, "Submit");
        // The password dialog must appear within 5,000 ms of pressing Submit.
        Dialog password = Screens.awaitDialog(5_000);
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        // The wait is longer, 20,000 ms, because the server round trip runs only after OK.
        Intent next = Screens.awaitNextActivity(inquiry, 20_000);
        assertEquals(CustomerInfoActivity.class.getName(), next.getComponent().getClassName());
        CustomerInfoActivity info = Robolectric.buildActivity(CustomerInfoActivity.class, next).setup().get();
        // All the texts on the screen are joined with spaces, so one contains check covers every
        // view, and that string doubles as the failure message.
        String shown = String.join(" ", Screens.show("wallet-inquiry-info", info));
        assertTrue(shown, shown.contains("Omar") && shown.contains("Nasser") && shown.contains("Aden") && shown.contains("omar@example.com"));
    }
}
