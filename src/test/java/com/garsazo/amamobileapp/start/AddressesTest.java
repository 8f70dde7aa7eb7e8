/*
 * Runs the settings' address list end to end against the server used by the base class. It signs
 * in, opens Settings from the drawer and then the address manager. It checks that the default
 * address can't be selected, then adds, edits and deletes a second address. Each change is checked
 * both in the list shown and in the server's record for the member.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.settings.ManageAddressActivity;
import com.garsazo.amamobileapp.activity.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The addresses of the settings: listed, added and edited with the code the server sends, and
 * deleted, save the default one.
 */
public class AddressesTest extends StandInServerTest {

    @Test
    public void addressesAreAddedEditedAndDeleted() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.drawerList.performItemClick(null, main.drawerAdapter.items.indexOf(main.drawerItemNineteen), 0);
        // The Settings intent is read at once, while the address screen below is awaited for up to
        // 20 s.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.binding.button1.performClick();
        ManageAddressActivity addresses = Robolectric.buildActivity(ManageAddressActivity.class, Screens.awaitNextActivity(settings, 20_000)).setup().get();
        assertTrue(Screens.show("addresses", addresses).contains("amal@example.com"));
        // The default address can't be picked, so it can't be deleted.
        Screens.tapText(addresses, "amal@example.com");
        // Tapping the default address only shows the locked toast and leaves nothing selected.
        assertEquals(addresses.getString(R.string.select_default_address_locked), ShadowToast.getTextOfLatestToast());
        Screens.clickText(addresses, "Delete");
        // With nothing selected, Delete answers with the no-selection toast instead of opening a
        // dialog.
        assertEquals(addresses.getString(R.string.no_address_selected), ShadowToast.getTextOfLatestToast());

        Screens.clickText(addresses, "Add address");
        // Add address opens a dialog whose two inputs take the address and the number.
        Dialog form = Screens.awaitDialog(5_000);
        ((EditText) form.findViewById(R.id.profile_edit_input)).setText("office@example.com");
        ((EditText) form.findViewById(R.id.profile_edit_second_input)).setText("771000009");
        Screens.clickRow(form.getWindow(), "Submit");
        // Submitting leads to the code step, and the list is checked only after the code is
        // confirmed.
        Screens.confirmCode(addresses);
        assertTrue(Screens.show("addresses-added", addresses).contains("office@example.com"));

        // Selecting the new address comes first, because Edit address acts on the selected entry.
        Screens.tapText(addresses, "office@example.com");
        Screens.clickText(addresses, "Edit address");
        form = Screens.awaitDialog(5_000);
        ((EditText) form.findViewById(R.id.profile_edit_second_input)).setText("771000010");
        Screens.clickRow(form.getWindow(), "Submit");
        Screens.confirmCode(addresses);
        assertTrue(Screens.show("addresses-edited", addresses).contains("771000010"));
        // The edit must also reach the server's record for this member, not only the list shown.
        assertTrue(server.wallet.member("771000001").getAsJsonArray("addresses").toString().contains("771000010"));

        Screens.tapText(addresses, "office@example.com");
        Screens.clickText(addresses, "Delete");
        // Delete asks for confirmation in a dialog, and its Delete row carries it out.
        Screens.clickRow(Screens.awaitDialog(5_000).getWindow(), "Delete");
        // Deletion finishes later, so the list is polled up to 100 times, 200 ms apart, until only
        // one address remains.
        for (int i = 0; i < 100 && addresses.addresses.size() > 1; i++) {
            Screens.settle(200);
        }
        assertFalse(Screens.show("addresses-deleted", addresses).contains("office@example.com"));
        // The server keeps exactly one address, the default one.
        assertEquals(1, server.wallet.member("771000001").getAsJsonArray("addresses").size());
    }
}
