package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingFavoriteListActivity;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Bill favourites: the bill screen's toggle saves the contract (and adds it), at the next sign-in the
 * list shows it and, picked, it shows its bills without asking to add the contract again; it is
 * renamed and deleted.
 */
public class BillFavoritesTest extends StandInServerTest {

    @Test
    public void aBillFavoriteIsSavedListedRenamedAndDeleted() throws Exception {
        BillingServiceActivity bills = openBills(Screens.signIn("771000001", "Secret#1", "12345678"));
        Screens.clickRow(bills.getWindow(), "Utilities");
        Screens.clickRow(bills.getWindow(), "Electricity bill");
        ((View) bills.overlayBinding.titleBinding).performClick();
        Dialog name = Screens.awaitDialog(5_000);
        ((EditText) name.findViewById(R.id.editText1)).setText("My flat");
        Screens.clickRow(name.getWindow(), bills.getString(R.string.ok));
        LinearLayout fields = bills.findViewById(R.id.fieldsContainer);
        ((EditText) fields.getFocusables(View.FOCUS_DOWN).get(0)).setText("EL-7002");
        bills.findViewById(R.id.submitButton).performClick();
        // The contract is new to the user: the app offers to add it.
        Dialog add = Screens.awaitDialogAfter(name, 20_000);
        Screens.clickRow(add.getWindow(), "Yes");
        Screens.settle(3_000);
        assertTrue(server.wallet.member("771000001").get("contracts").toString().contains("\"contractRef\":\"EL-7002\""));
        assertTrue(favorites().contains("\"label\":\"My flat\"") && favorites().contains("\"contract\":\"EL-7002\""));

        // At the next sign-in the list shows it; picked, it fills the bill screen, where it is renamed.
        bills = openBills(Screens.signIn("771000001", "Secret#1", null));
        BillingFavoriteListActivity list = openList(bills);
        Screens.clickText(list, "My flat");
        shadowOf(bills).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The bill screen shows it as a service picked from the list: the service as the title, the biller once.
        String form = String.join(" | ", Screens.show("bill-favorite", bills));
        assertTrue(form, form.startsWith("ELECTRICITY BILL | City Electricity | Electricity bill")
                && form.indexOf("City Electricity") == form.lastIndexOf("City Electricity"));
        fields = bills.findViewById(R.id.fieldsContainer);
        assertEquals("EL-7002", ((EditText) fields.getFocusables(View.FOCUS_DOWN).get(0)).getText().toString());
        ((View) bills.overlayBinding.titleBinding).performClick();
        Dialog edit = Screens.awaitDialogAfter(add, 5_000);
        ((EditText) edit.findViewById(R.id.signatureInput)).setText("Flat rent");
        Screens.clickRow(edit.getWindow(), bills.getString(R.string.favorite_edit));
        bills.findViewById(R.id.submitButton).performClick();
        Screens.settle(3_000);
        assertTrue(favorites(), favorites().contains("\"label\":\"Flat rent\""));
        // The server lists the contract added before among the user's: its bills show at once, with no offer to add it.
        String shown = String.join(" ", Screens.show("bill-favorite-bills", bills));
        assertTrue(shown, shown.contains("55.00 USD"));

        // Deleting from the list asks first.
        list = openList(bills);
        for (int i = 0; i < list.binding.listView.getChildCount(); i++) {
            View row = list.binding.listView.getChildAt(i);
            if ("Flat rent".contentEquals(((TextView) row.findViewById(R.id.titleTextView)).getText())) {
                row.findViewById(R.id.containerLayout).performClick();
            }
        }
        Dialog confirm = Screens.awaitDialogAfter(edit, 5_000);
        assertEquals(bills.getString(R.string.delete_favorite_confirm), ((TextView) confirm.findViewById(R.id.dialogText)).getText().toString());
        Screens.clickRow(confirm.getWindow(), "Yes");
        Screens.settle(3_000);
        assertTrue(favorites(), !favorites().contains("EL-7002"));
        shown = String.join(" ", Screens.show("bill-favorites", list));
        assertTrue(shown, shown.contains("Home electricity") && !shown.contains("Flat rent"));
    }

    /** The drawer's bill payments. */
    private static BillingServiceActivity openBills(MainActivity main) throws Exception {
        main.drawerList.performItemClick(null, main.drawerAdapter.items.indexOf(main.drawerItemFive), 0);
        return Robolectric.buildActivity(BillingServiceActivity.class, Screens.awaitNextActivity(main, 5_000)).setup().get();
    }

    private static BillingFavoriteListActivity openList(BillingServiceActivity bills) throws Exception {
        ((View) bills.overlayBinding.iconBinding).performClick();
        Intent toList = Screens.awaitNextActivity(bills, 5_000);
        BillingFavoriteListActivity list = Robolectric.buildActivity(BillingFavoriteListActivity.class, toList).setup().get();
        Screens.show("bill-favorites", list);
        return list;
    }

    private static String favorites() {
        return server.wallet.member("771000001").get("billFavorites").toString();
    }
}
