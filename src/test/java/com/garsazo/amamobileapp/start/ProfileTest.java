/*
 * Signs in and checks that MainActivity's menuButton starts ProfileActivity. It then builds that
 * activity from the same intent and searches every text the screen shows for the user's name,
 * number, e-mail and two-line address.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The drawer's profile entry shows the signed-in user's profile as the server gave it. */
public class ProfileTest extends StandInServerTest {

    @Test
    public void profileShowsTheSignedInUser() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.menuButton.performClick();
        Intent toProfile = Screens.awaitNextActivity(main, 5_000);
        assertEquals(ProfileActivity.class.getName(), toProfile.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, toProfile).setup().get();
        String texts = String.join(" | ", Screens.show("profile", profile));
        assertTrue(texts, texts.contains("Amal") && texts.contains("771000001") && texts.contains("amal@example.com"));
        // The street and the "city, region in country" line are joined by a line break inside one
        // text, not split across two views.
        assertTrue(texts, texts.contains("12 Tahrir Street\nSanaa, Sanaa in Yemen"));
    }
}
