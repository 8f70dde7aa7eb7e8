/*
 * Drives the profile's document screen. After sign-in and a click on the profile's secondRow,
 * EditProfileAttachmentDialogActivity is built from the intent the profile starts. An empty Submit
 * must raise the app's required-attachment toast. The first grid cell then leads through a list
 * dialog and a chooser dialog to a gallery pick, and the test answers that pick itself with a
 * picture it puts into Robolectric's media store. A second Submit must leave an ID_CARD entry with
 * content in the server's member record.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.EditProfileAttachmentDialogActivity;
import com.garsazo.amamobileapp.activity.ProfileActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


/**
 * A profile document: sending none is refused with the app's message; an image picked in the
 * gallery for the identity card is sent, and the server keeps it.
 */
public class ProfileDocumentTest extends StandInServerTest {

    @Test
    public void aPickedImageIsKeptAsTheIdentityCard() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.menuButton.performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, Screens.awaitNextActivity(main, 5_000)).setup().get();
        profile.binding.secondRow.performClick();
        EditProfileAttachmentDialogActivity documents = Robolectric.buildActivity(EditProfileAttachmentDialogActivity.class,
                Screens.awaitNextActivity(profile, 5_000)).setup().get();
        Screens.clickText(documents, "Submit");
        // ShadowToast reports the latest toast of the whole test, so this check relies on no other
        // toast appearing between the click and the assertion.
        assertEquals(documents.getString(R.string.submit_attachment_required), ShadowToast.getTextOfLatestToast());

        Screens.show("documents", documents);
        ((GridView) documents.findViewById(R.id.attachment_grid)).getChildAt(0).findViewById(R.id.attachment_thumbnail_view).performClick();
        // Item 0 of the list dialog the thumbnail opens is chosen; it leads to a second dialog
        // holding the gallery entry.
        shadowOf((AlertDialog) Screens.awaitDialog(5_000)).clickOnItem(0);
        Dialog chooser = Screens.awaitDialog(5_000);
        Screens.show("attachment-chooser", chooser);
        chooser.findViewById(R.id.image_gallery).performClick();
        // Robolectric does not launch the gallery, so the ACTION_PICK intent is only recorded; it
        // is taken back here so it can be answered.
        Intent pick = shadowOf(documents).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery's picture (Robolectric's media store).
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "card.jpg");
        // Inserting a row yields a real content Uri from Robolectric's media store for the app to
        // read.
        Uri picked = documents.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        // receiveResult answers the recorded pick with RESULT_OK and that Uri, as a gallery would.
        shadowOf(documents).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(String.join(" | ", Screens.show("documents-picked", documents)).contains("Identity card"));

        Screens.clickText(documents, "Submit");
        JsonArray kept = server.wallet.member("771000001").getAsJsonArray("attachments");
        // The upload is not done when Submit returns, so the first kept attachment is polled until
        // it has a "value": at most 100 rounds of settle(200), 20 000 in all, before the
        // assertions below fail.
        for (int i = 0; i < 100 && !kept.get(0).getAsJsonObject().has("value"); i++) {
            Screens.settle(200);
        }
        JsonObject card = kept.get(0).getAsJsonObject();
        assertEquals("ID_CARD", card.get("iden").getAsString());
        // More than 100 characters is well beyond a file name such as card.jpg, so the picture's
        // content, not only its name, reached the server.
        assertTrue(card.get("value").getAsString().length() > 100);
    }
}
