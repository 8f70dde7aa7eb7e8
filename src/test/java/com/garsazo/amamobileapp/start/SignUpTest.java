/*
 * Runs a whole enrollment in two halves. The app is followed from the launcher through splash,
 * get-started and login to the sign-up form, and the submitted request is confirmed by a dialog
 * naming the e-mail. An agent then signs in, looks up that request, sees its details, enters the
 * one-time code the server issued and activates it. The request id and code are read from the
 * server between the halves, so they belong to this test's request. At the end the server must
 * hold an ACTIVE member with the new number and first name.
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
import com.garsazo.amamobileapp.activity.EnrollmentActivationActivity;
import com.garsazo.amamobileapp.activity.EnrollmentInquiryActivity;
import com.garsazo.amamobileapp.activity.GetStartedWecashActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.SignUpConfigActivity;
import com.garsazo.amamobileapp.activity.SignUpDynamicActivity;
import com.garsazo.amamobileapp.activity.SplashActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Sign-up from the login screen: a new user enrolls, an agent activates the request with the code the server sent, and the server knows the new wallet. */
public class SignUpTest extends StandInServerTest {

    @Test
    public void aNewUserEnrollsAndIsActivated() throws Exception {
        // Built with the launcher's MAIN intent, the way the system starts the app.
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The launcher loads the products one can sign up for, then opens the get-started screen.
        GetStartedWecashActivity getStarted = Robolectric.buildActivity(GetStartedWecashActivity.class, Screens.awaitNextActivity(splash, 20_000)).setup().get();
        getStarted.findViewById(R.id.get_started_button).performClick();
        // Each screen is built from the intent its predecessor started, so the chain follows the
        // app's own navigation.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Screens.awaitNextActivity(getStarted, 5_000)).setup().get();
        // Lets the work started by the login screen finish before the sign-up link is clicked.
        Screens.settle(1_000);
        Screens.clickText(login, "Sign up");
        // The link starts the next screen during the click, so the intent is read without waiting.
        Intent toConfig = shadowOf(login).getNextStartedActivity();
        assertEquals(SignUpConfigActivity.class.getName(), toConfig.getComponent().getClassName());
        Activity config = Robolectric.buildActivity(SignUpConfigActivity.class, toConfig).setup().get();
        Screens.show("signup-config", config);
        Screens.clickText(config, "Next");
        Intent toForm = shadowOf(config).getNextStartedActivity();
        assertEquals(SignUpDynamicActivity.class.getName(), toForm.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(SignUpDynamicActivity.class, toForm).setup().get();
        // Values in field order: mobile number, first name, last name, e-mail.
        Screens.fill(form.findViewById(R.id.form_container), "779000123", "Nadia", "Saleh", "nadia@example.com");
        ((CheckBox) form.findViewById(R.id.terms_check)).setChecked(true);
        Screens.show("signup-form", form);
        Screens.clickText(form, "Submit");
        AlertDialog received = (AlertDialog) Screens.awaitDialog(20_000);
        // The confirmation must name the e-mail given on the form.
        String message = String.valueOf(shadowOf(received).getMessage());
        assertTrue(message, message.contains("nadia@example.com"));
        received.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.awaitNextActivity(form, 5_000).getComponent().getClassName());
        // The button and the dialog's dismiss listener both open the login screen (cleared to the top).
        shadowOf(form).getNextStartedActivity();

        // An agent enrolls the customer: the request the server opened, activated with the code it sent.
        String request = server.wallet.lastEnrollment, code = server.wallet.lastOtp;
        // A separate agent account signs in on the same server, which still holds the pending
        // request.
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.drawerList.performItemClick(null, main.drawerAdapter.items.indexOf(main.drawerItemSeventeen), 0);
        Intent toInquiry = shadowOf(main).getNextStartedActivity();
        assertEquals(EnrollmentInquiryActivity.class.getName(), toInquiry.getComponent().getClassName());
        Activity inquiry = Robolectric.buildActivity(EnrollmentInquiryActivity.class, toInquiry).setup().get();
        Screens.show("enrollment-inquiry", inquiry);
        ((EditText) inquiry.findViewById(R.id.enrollment_inquiry_input)).setText(request);
        Screens.clickText(inquiry, "Submit");
        // Waits for the inquiry's answer, which opens the activation screen.
        Intent toActivation = Screens.awaitNextActivity(inquiry, 20_000);
        assertEquals(EnrollmentActivationActivity.class.getName(), toActivation.getComponent().getClassName());
        Activity activation = Robolectric.buildActivity(EnrollmentActivationActivity.class, toActivation).setup().get();
        // The form shows the customer's details as the request holds them: the agent checks them,
        // types the code the customer got, and activates.
        String details = String.join(" ", Screens.show("enrollment-activation", activation));
        // All four submitted values must come back from the server into the activation form.
        assertTrue(details, details.contains("779000123") && details.contains("Nadia") && details.contains("Saleh") && details.contains("nadia@example.com"));
        // Only the fifth field gets a value, the code; the four nulls pass over the detail fields.
        Screens.fill(activation.findViewById(R.id.form_container), null, null, null, null, code);
        ((CheckBox) activation.findViewById(R.id.enrollment_terms_check)).setChecked(true);
        Screens.clickText(activation, "Activate");
        AlertDialog activated = (AlertDialog) Screens.awaitDialog(20_000);
        assertEquals("Success", String.valueOf(shadowOf(activated).getTitle()));
        String sent = Screens.message(activated);
        assertTrue(sent, sent.contains("E-mail: nadia@example.com") && sent.contains("Mobile number: 779000123"));
        // The new wallet is looked up by the mobile number entered on the form.
        JsonObject wallet = server.wallet.member("779000123");
        assertEquals("Nadia", wallet.get("firstName").getAsString());
        // ACTIVE shows that the activation reached the server.
        assertEquals("ACTIVE", wallet.get("status").getAsString());
    }
}
