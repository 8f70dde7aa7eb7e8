/*
 * Follows one favourite through its life for 771000001, then separately checks the drawer's
 * add-favourite form. The star labels the filled form, and the server's favorites JSON is checked
 * once the payment is sent. A second form opens the favourites list for a result, and the list's
 * answer is carried back by hand. The list is then rebuilt from the same intent to delete the
 * entry, and the favorites are checked again.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.AddFavoriteActivity;
import com.garsazo.amamobileapp.activity.FavoriteListActivity;
import com.garsazo.amamobileapp.activity.PaymentActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.dialogs.InputDialog;

/**
 * Payment favourites: the star on a filled form keeps it when the payment is sent, a new form's
 * favourites list it, picking it fills the form and deleting it (asked first) removes it on the
 * server; the drawer's "Favorites" form wants a label.
 */
public class PaymentFavoritesTest extends StandInServerTest {

    @Test
    public void starredPaymentIsSavedListedPickedAndDeleted() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        PaymentActivity2 pay = openPayment(main);
        pay.findViewById(R.id.account_input).performClick();
        ((AlertDialog) Screens.awaitDialog(5_000)).getListView().performItemClick(null, 0, 0);
        ((EditText) pay.findViewById(R.id.wallet_number_input)).setText("771000002");
        pay.amountField.setText("10");
        // The star opens an InputDialog for the favourite's label. OK stores "Rent" on the form
        // before the payment is sent.
        pay.findViewById(R.id.favorite_icon).performClick();
        InputDialog label = (InputDialog) Screens.awaitDialog(5_000);
        label.binding.inputField.setText("Rent");
        label.binding.okButton.performClick();
        Screens.clickText(pay, "Send money");
        Dialog password = Screens.acceptQuote(Screens.awaitDialog(15_000));
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        // The test waits for the result dialog, then 2 000 ms more, before it reads the server's
        // favourites.
        Screens.awaitDialogAfter(password, 20_000);
        Screens.settle(2_000);
        // The member's favorites are read as JSON text, so the check looks for the exact
        // "label":"Rent" pair.
        assertTrue(server.wallet.member("771000001").get("favorites").toString().contains("\"label\":\"Rent\""));

        PaymentActivity2 again = openPayment(main);
        again.findViewById(R.id.favorite_progress_icon).performClick();
        // The favourite list was started for a result. Its intent is reused below to build the
        // list twice.
        ShadowActivity.IntentForResult toList = shadowOf(again).getNextStartedActivityForResult();
        FavoriteListActivity list = Robolectric.buildActivity(FavoriteListActivity.class, toList.intent).setup().get();
        String rows = String.join(" ", Screens.show("favorites", list));
        // The list must show both a row containing "Omar" and the new "Rent".
        assertTrue(rows, rows.contains("Omar") && rows.contains("Rent"));
        Screens.clickText(list, "Rent");
        // Robolectric does not deliver a finished activity's result on its own, so the list's
        // result code and intent are passed to the form by hand.
        shadowOf(again).receiveResult(toList.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        String filled = String.join(" ", Screens.show("favorite-filled", again));
        // The filled amount is expected unformatted, as 10.
        assertTrue(filled, filled.contains("Recipient wallet number 771000002 Amount 10 Currency USD"));

        list = Robolectric.buildActivity(FavoriteListActivity.class, toList.intent).setup().get();
        // A fresh list is tapped at adapter position 1, where "Rent" is expected after the other
        // entry. findViewHolderForAdapterPosition returns null if that row is not laid out.
        list.binding.listView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.containerLayout).performClick();
        // The delete asks for confirmation first. yesButton confirms it, and 3 000 ms are allowed
        // for the server call.
        Screens.awaitDialog(5_000).findViewById(R.id.yesButton).performClick();
        Screens.settle(3_000);
        assertFalse(server.wallet.member("771000001").get("favorites").toString().contains("Rent"));
        assertFalse(String.join(" ", Screens.show("favorites-after", list)).contains("Rent"));

        // drawerItemTen is looked up in drawerAdapter.items, not menuItems, to find its click
        // position.
        main.drawerList.performItemClick(null, main.drawerAdapter.items.indexOf(main.drawerItemTen), 0);
        Intent toAdd = shadowOf(main).getNextStartedActivity();
        AddFavoriteActivity add = Robolectric.buildActivity(AddFavoriteActivity.class, toAdd).setup().get();
        add.findViewById(R.id.service_select).performClick();
        ((AlertDialog) Screens.awaitDialog(5_000)).getListView().performItemClick(null, 0, 0);
        // With a service chosen but no value entered, Next must leave the mandatory-field error on
        // the value input.
        Screens.clickText(add, "Next");
        assertEquals("This field is mandatory.", String.valueOf(((EditText) add.findViewById(R.id.favorite_value_input)).getError()));
    }

    private static PaymentActivity2 openPayment(MainActivity main) {
        main.drawerList.performItemClick(null, main.drawerAdapter.items.indexOf(main.drawerItemNine), 0);
        return Robolectric.buildActivity(PaymentActivity2.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
