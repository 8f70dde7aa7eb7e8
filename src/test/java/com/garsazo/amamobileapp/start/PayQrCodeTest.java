package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.DynamicQrCode;
import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.activity.PaymentActivity2;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import ralriro.com.walletkit.model.obj.MenuItem2;

/**
 * Paying from a QR code: the one "Request a payment" shows for 771000002 (40 USD), read by
 * 771000001's payment form from the scanner's result (the text the scanner read in it), then paid.
 */
public class PayQrCodeTest extends StandInServerTest {

    @Test
    public void requestedPaymentIsPaidFromItsQrCode() throws Exception {
        MainActivity asker = Screens.signIn("771000002", "Secret#2", "87654321");
        DynamicQrCodeGenerator form = Robolectric.buildActivity(DynamicQrCodeGenerator.class, openDrawerItem(asker, "Request a payment")).setup().get();
        ((EditText) form.findViewById(R.id.amount_input)).setText("40");
        form.findViewById(R.id.qr_generate_button).performClick();
        DynamicQrCode qr = Robolectric.buildActivity(DynamicQrCode.class, Screens.awaitNextActivity(form, 20_000)).setup().get();
        Bitmap image = ((BitmapDrawable) ((ImageView) qr.binding.pane1).getDrawable()).getBitmap();

        MainActivity payer = Screens.signIn("771000001", "Secret#1", "12345678");
        PaymentActivity2 pay = Robolectric.buildActivity(PaymentActivity2.class, openDrawerItem(payer, "Send money")).setup().get();
        // The scanner answers with the text it read in the QR code.
        Screens.clickText(pay, "Scan a QR code");
        ShadowActivity.IntentForResult scan = shadowOf(pay).getNextStartedActivityForResult();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        shadowOf(pay).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        Screens.settle(3_000);
        String filled = String.join(" ", Screens.show("qr-filled", pay));
        assertTrue(filled, filled.contains("Service Wallet Transfer From account AMA Wallet Provider AMA Wallet Recipient wallet number 771000002 Amount 40.00 Currency USD"));
        Screens.clickText(pay, "Send money");
        Dialog password = Screens.awaitDialog(5_000);
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        Screens.awaitDialogAfter(password, 20_000);
        assertEquals(340.0, server.wallet.member("771000002").getAsJsonArray("accounts").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
    }

    private static Intent openDrawerItem(MainActivity main, String title) {
        ListView drawer = main.drawerList;
        int position = 0;
        while (!title.equals(((MenuItem2) drawer.getAdapter().getItem(position)).getTitle())) {
            position++;
        }
        drawer.performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }
}
