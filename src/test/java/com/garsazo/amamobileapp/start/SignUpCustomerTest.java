/*
 * A signed-in user opens customer sign-up from the drawer, moves from the configuration screen to
 * the dynamic form, submits a customer's details and sees a success dialog. The server's latest
 * enrollment must then name that user as enrolledBy.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.SignUpConfigActivity;
import com.garsazo.amamobileapp.activity.SignUpDynamicActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A signed-in user signs up a new customer from the drawer: the server holds the request, made by that user. */
public class SignUpCustomerTest extends StandInServerTest {

    @Test
    public void aSignedInUserSignsUpACustomer() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        // The item is located by its position in the adapter's list rather than a fixed index, so
        // a change in drawer order does not break the click.
        main.drawerList.performItemClick(null, main.drawerAdapter.items.indexOf(main.drawerItemTwenty), 0);
        Intent toConfig = Screens.awaitNextActivity(main, 20_000);
        assertEquals(SignUpConfigActivity.class.getName(), toConfig.getComponent().getClassName());
        Activity config = Robolectric.buildActivity(SignUpConfigActivity.class, toConfig).setup().get();
        Screens.show("signup-customer-config", config);
        Screens.clickText(config, "Next");
        Intent toForm = shadowOf(config).getNextStartedActivity();
        assertEquals(SignUpDynamicActivity.class.getName(), toForm.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(SignUpDynamicActivity.class, toForm).setup().get();
        // Values go to the form's fields in turn: mobile number, first name, last name. The dialog
        // below echoes the number.
        Screens.fill(form.findViewById(R.id.form_container), "779000456", "Hana", "Yousef");
        ((CheckBox) form.findViewById(R.id.terms_check)).setChecked(true);
        Screens.show("signup-customer-form", form);
        Screens.clickText(form, "Submit");
        AlertDialog received = (AlertDialog) Screens.awaitDialog(20_000);
        assertEquals("Success", String.valueOf(shadowOf(received).getTitle()));
        // The message must end with the mobile number typed into the form.
        assertTrue(Screens.message(received), Screens.message(received).endsWith("Mobile number: 779000456"));
        // lastEnrollment is the request just submitted, so this reads this test's request.
        JsonObject request = server.wallet.enrollment(server.wallet.lastEnrollment);
        // The enrolling user must be the number the test signed in with, not the new customer's.
        assertEquals("771000001", request.get("enrolledBy").getAsString());
    }
}
