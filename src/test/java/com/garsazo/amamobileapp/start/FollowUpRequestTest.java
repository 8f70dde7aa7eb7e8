/*
 * Drives the follow-up flow that starts from the login screen. The login link starts
 * FollowUpRequestActivity, and the test builds that activity by hand from the captured intent,
 * because Robolectric only records started activities. The form is submitted once empty, to see
 * the required-field error, and then with REQ-7, to get the server's answer in a dialog.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.FollowUpRequestActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Following up a sign-up request from the login screen: the server tells the request's state (the seed's REQ-7 awaits validation). */
public class FollowUpRequestTest extends StandInServerTest {

    @Test
    public void theRequestsStateIsShown() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Gives the freshly built login screen a second before its link is clicked.
        Screens.settle(1_000);
        Screens.clickText(login, "Follow up a sign-up request");
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(FollowUpRequestActivity.class.getName(), started.getComponent().getClassName());
        Activity followUp = Robolectric.buildActivity(FollowUpRequestActivity.class, started).setup().get();
        EditText request = followUp.findViewById(R.id.follow_up_request_input);
        // This first submit has no request id, so the field's required error can be checked before
        // any text is typed.
        Screens.clickText(followUp, "Submit");
        assertEquals("This field is required.", String.valueOf(request.getError()));
        request.setText("REQ-7");
        Screens.show("follow-up-request", followUp);
        Screens.clickText(followUp, "Submit");
        // The state comes back from the server, so the test waits up to 20 seconds for the dialog.
        // Its title and message are then read through the Robolectric shadow.
        AlertDialog state = (AlertDialog) Screens.awaitDialog(20_000);
        assertEquals("Request status", String.valueOf(shadowOf(state).getTitle()));
        assertEquals("The status of your request is: waiting for validation", String.valueOf(shadowOf(state).getMessage()));
    }
}
