/*
 * Checks the Contact us screen's rows. The login screen's view must start ContactUsActivity, and
 * the same screen opened from a signed-in drawer is then clicked row by row. Each entry of the
 * expected table holds the row's view, the intent action, the data URI and the target package,
 * which is null when the intent names none. Each click's started intent is compared with its
 * entry.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.ContactUsActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.binding.ActivityContactUsBinding;

/** Contact us, from the login screen and from the drawer: each row opens its intent. */
public class ContactUsTest extends StandInServerTest {

    @Test
    public void eachRowOpensItsIntent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.containerView.performClick();
        assertEquals(ContactUsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemEighteen), 0);
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, Screens.awaitNextActivity(main, 5_000)).setup().get();
        Screens.show("contact-us", contact);
        ActivityContactUsBinding rows = contact.binding;
        String site = "https://www.example.com/";
        Object[][] expected = {
                {rows.row6, Intent.ACTION_DIAL, "tel:+0000000000", null},
                {rows.row1, Intent.ACTION_VIEW, "fb://facewebmodal/f?href=" + site + "facebook", null},
                {rows.row2, Intent.ACTION_VIEW, site + "tiktok", "com.zhiliaoapp.musically"},
                {rows.row3, Intent.ACTION_VIEW, site + "linkedin", "com.whatsapp"},
                {rows.row7, Intent.ACTION_VIEW, site + "youtube", "com.whatsapp"},
                {rows.row8, Intent.ACTION_VIEW, site + "facebook-page", "com.whatsapp"},
                {rows.row9, Intent.ACTION_VIEW, site + "whatsapp", "com.whatsapp"},
                {rows.row4, Intent.ACTION_VIEW, site + "twitter", null},
                {rows.row5, Intent.ACTION_SENDTO, "mailto:", null},
                {rows.row10, Intent.ACTION_VIEW, site + "messenger", "com.whatsapp"},
                {rows.row11, Intent.ACTION_VIEW, site + "instagram", "com.whatsapp"}};
        // getNextStartedActivity takes one intent from the queue per call, so each click's intent
        // is compared with its own entry, in table order.
        for (Object[] row : expected) {
            ((View) row[0]).performClick();
            Intent opened = shadowOf(contact).getNextStartedActivity();
            // The data URI is the message of the action and package checks, so a failure names the
            // row.
            assertEquals((String) row[2], row[1], opened.getAction());
            assertEquals(row[2], opened.getDataString());
            assertEquals((String) row[2], row[3], opened.getPackage());
        }
    }
}
