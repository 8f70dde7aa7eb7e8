package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.DynamicQrCode;
import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

import ralriro.com.walletkit.model.obj.MenuItem2;

/** Request a payment: the drawer's dynamic QR code for 1,250 EUR, shown as a QR code the server knows. */
public class RequestPaymentQrTest extends StandInServerTest {

    @Test
    public void generatedQrCodeCarriesThePaymentTheServerKept() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        ListView drawer = main.drawerList;
        int position = 0;
        // The row is found by its title rather than a fixed index; the position found is passed as
        // both position and id.
        while (!"Request a payment".equals(((MenuItem2) drawer.getAdapter().getItem(position)).getTitle())) {
            position++;
        }
        drawer.performItemClick(null, position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicQrCodeGenerator.class.getName(), intent.getComponent().getClassName());

        DynamicQrCodeGenerator form = Robolectric.buildActivity(DynamicQrCodeGenerator.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.amount_input)).setText("1250");
        pick(form, R.id.currency_input, "EUR");
        pick(form, R.id.qr_merchant_input, "Euro wallet");
        Screens.show("qr-form", form);
        form.findViewById(R.id.qr_generate_button).performClick();
        // Generating waits on the server, so the looper runs for up to 20 seconds until the form
        // starts another activity.
        Intent shown = Screens.awaitNextActivity(form, 20_000);
        assertEquals(DynamicQrCode.class.getName(), shown.getComponent().getClassName());

        DynamicQrCode qr = Robolectric.buildActivity(DynamicQrCode.class, shown).setup().get();
        Screens.show("qr-code", qr);
        Bitmap image = ((BitmapDrawable) ((ImageView) qr.binding.pane1).getDrawable()).getBitmap();
        // Pixels are copied as ARGB ints with a stride of one image width, then turned into
        // luminance, binarized and decoded; getText is the content the code carries.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        // The amounts below come from what the server returns for the decoded text, so they hold
        // only if the code encodes something the server kept.
        JsonObject payment = server.wallet.qrCode(text);
        assertEquals("1250", payment.get("amount").getAsString());
        // Currency is kept as the ISO 4217 numeric code, 978 being EUR as picked on the form.
        assertEquals("978", payment.get("currency").getAsString());
        assertEquals("771000001", payment.get("tomember").getAsString());
    }

    /** Opens the select field's list and picks the row with the given label. */
    private static void pick(DynamicQrCodeGenerator form, int field, String label) throws Exception {
        form.findViewById(field).performClick();
        ListView list = ((AlertDialog) Screens.awaitDialog(5_000)).getListView();
        int row = 0;
        // Rows are matched on the string form of each adapter item, so an item's toString must
        // equal its label. The short settle lets the choice reach the form.
        while (!label.equals(String.valueOf(list.getAdapter().getItem(row)))) {
            row++;
        }
        list.performItemClick(null, row, row);
        Screens.settle(200);
    }
}
