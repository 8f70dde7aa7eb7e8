/*
 * Drives the profile's personal-details dialog through Robolectric. It signs in, builds
 * ProfileActivity from the intent MainActivity starts, and opens the dialog from the profile's
 * secondInput. Malformed values are submitted first so the field errors can be checked. A date
 * picker, two chained list dialogs for region and city, and valid values follow. The saved result
 * is then checked twice: in the texts the profile screen shows and in the member record the server
 * keeps for 771000001.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ProfileActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The profile's personal details: a malformed e-mail and mobile phone are refused, a birth date in
 * the future can't be picked, the region and city come from the server's location lists, and the
 * changed e-mail, phone, birth date and address are kept by the server and shown.
 */
public class PersonalDetailsTest extends StandInServerTest {

    @Test
    public void changedDetailsAreKeptAndShown() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.menuButton.performClick();
        // The intent returned by Screens.awaitNextActivity is handed to buildActivity, so the
        // profile screen is built from exactly what MainActivity started.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, Screens.awaitNextActivity(main, 5_000)).setup().get();
        profile.binding.secondInput.performClick();
        Dialog details = Screens.awaitDialog(5_000);
        EditText mail = details.findViewById(R.id.mail_input), phone = details.findViewById(R.id.mobile_phone_text);
        EditText birthDate = details.findViewById(R.id.birth_date_input);
        // Checked first because setText works on a hidden EditText too, so without this check a
        // field the server hides would go unnoticed.
        assertTrue("the server lets the e-mail, phone and birth date be changed", mail.isShown() && phone.isShown() && birthDate.isShown());
        mail.setText("amal@example");
        phone.setText("77+1");
        details.findViewById(R.id.submit_button).performClick();
        // String.valueOf turns a missing error (null) into the text "null", so an unflagged field
        // fails this assertion with both values printed instead of throwing a
        // NullPointerException.
        assertEquals(profile.getString(R.string.invalid_email), String.valueOf(mail.getError()));
        assertEquals(profile.getString(R.string.invalid_phone), String.valueOf(phone.getError()));

        birthDate.performClick();
        // LocalDate.toString gives the ISO form yyyy-MM-dd, the same form as the date picked next;
        // for tomorrow's date, the object typeDate returns has to be disabled.
        assertFalse("a birth date in the future", Screens.typeDate(profile, LocalDate.now().plusDays(1).toString()).isEnabled());
        Screens.pickDate(profile, "1990-05-14");

        details.findViewById(R.id.region_input).performClick();
        // The region list must hold exactly two entries. The second (index 1) is picked, its city
        // list must start with "Aden", and the shown address checked below names Aden twice.
        AlertDialog regions = (AlertDialog) Screens.awaitDialogAfter(details, 20_000);
        assertEquals(2, regions.getListView().getCount());
        shadowOf(regions).clickOnItem(1);
        details.findViewById(R.id.city_input).performClick();
        AlertDialog cities = (AlertDialog) Screens.awaitDialogAfter(regions, 20_000);
        assertEquals("Aden", cities.getListView().getItemAtPosition(0));
        shadowOf(cities).clickOnItem(0);
        mail.setText("amal.h@example.com");
        phone.setText("+967771000009");
        ((EditText) details.findViewById(R.id.address_text)).setText("4 Crater Road");
        details.findViewById(R.id.submit_button).performClick();
        // Waits for the dialog to close after the valid submit, for at most 200 rounds of
        // settle(100), 20 000 in all like the other waits here. A dialog still open after that is
        // not failed here but by the assertions that follow.
        for (int i = 0; i < 200 && details.isShowing(); i++) {
            Screens.settle(100);
        }
        String texts = String.join(" | ", Screens.show("profile-edited", profile));
        // The address is expected as the street, a line break, then city, region and country on
        // one line.
        assertTrue(texts, texts.contains("amal.h@example.com") && texts.contains("+967771000009") && texts.contains("4 Crater Road\nAden, Aden in Yemen"));
        JsonObject user = server.wallet.member("771000001");
        assertEquals("amal.h@example.com", user.get("email").getAsString());
        assertEquals("+967771000009", user.get("phone").getAsString());
        // The birth date is kept as epoch milliseconds and turned back into a day in the JVM's
        // default zone, so the saved instant has to fall on 14 May 1990 in that zone.
        assertEquals(LocalDate.of(1990, 5, 14), Instant.ofEpochMilli(user.get("birthdate").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate());
        assertEquals("4 Crater Road", user.get("address").getAsString());
    }
}
