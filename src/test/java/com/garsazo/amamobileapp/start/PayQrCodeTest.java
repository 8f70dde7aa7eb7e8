/*
 * Pays a 40 USD request by QR code in two ways that share the same start and end. requestedQrCode
 * signs in 771000002 and generates the code. paymentForm then signs in 771000001 and opens the
 * payment form. paysTheRequest checks that the form was filled from the code and sends the money.
 * The two tests differ only in how the code reaches the form: as decoded text in a scanner result,
 * or as a saved picture served through Robolectric's content resolver with the DevicesGetBitmap
 * shadow in place.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.FileInputStream;
import java.util.List;

import ralriro.com.walletkit.model.obj.MenuItem2;

/**
 * Paying from a QR code: the one "Request a payment" shows for 771000002 (40 USD), read by
 * 771000001's payment form from the scanner's result (the text the scanner read in it) or from a
 * picked picture of it, then paid.
 */
public class PayQrCodeTest extends StandInServerTest {

    @Test
    public void requestedPaymentIsPaidFromItsQrCode() throws Exception {
        // Takes the bitmap that the QR screen shows in pane1. The cast requires the drawable to be
        // a BitmapDrawable.
        Bitmap image = ((BitmapDrawable) ((ImageView) requestedQrCode().binding.pane1).getDrawable()).getBitmap();
        PaymentActivity2 pay = paymentForm();
        // The scanner answers with the text it read in the QR code.
        Screens.clickText(pay, "Scan a QR code");
        // The form started the scanner for a result. This takes that request so the answer can be
        // delivered to it.
        ShadowActivity.IntentForResult scan = shadowOf(pay).getNextStartedActivityForResult();
        // getPixels fills the array row by row with ARGB values, one int per pixel, e.g. 40 000
        // ints for a 200x200 image. RGBLuminanceSource then turns those values into grey levels
        // for ZXing.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // ZXing decodes the displayed image back to its text, so the scanner result carries
        // exactly what the code holds. decode throws if it finds no QR code.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        // SCAN_RESULT and SCAN_RESULT_FORMAT are the extras ZXing's scanner app returns. The
        // answer reaches the form through its request's intent, with RESULT_OK.
        shadowOf(pay).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        paysTheRequest(pay);
    }

    @Test
    @Config(shadows = DevicesGetBitmap.class)
    public void requestedPaymentIsPaidFromAPickedPictureOfItsQrCode() throws Exception {
        DynamicQrCode qr = requestedQrCode();
        // External storage is reported as mounted before pane2 is clicked to save the picture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        qr.binding.pane2.performClick();
        // The first path handed to the media scanner is taken as the saved picture. If nothing was
        // scanned, next() throws.
        String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        PaymentActivity2 pay = paymentForm();
        Screens.clickText(pay, "Pick a QR code picture");
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The gallery (Robolectric's media store) holds the saved picture: its row and its bytes.
        Uri picture = ContentUris.withAppendedId(pick.getData(), 1);
        // A one-row cursor whose DATA column holds the saved file's path answers queries on that
        // URI.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(List.of(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{saved}});
        shadowOf(pay.getContentResolver()).setCursor(picture, row);
        // Reading the URI's stream yields the saved file's bytes, so the picked picture carries
        // the real QR code.
        shadowOf(pay.getContentResolver()).registerInputStream(picture, new FileInputStream(saved));
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        paysTheRequest(pay);
    }

    /**
     * The device's own MediaStore.Images.Media.getBitmap, which decodes the content resolver's
     * stream: it has no methods, so it takes the place of Robolectric's shadow (a blank 100x100
     * bitmap for any picture) and the real method runs.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class DevicesGetBitmap {
    }

    /**
     * Signs in as the requester and asks for 40 USD. It then builds the QR screen from the intent
     * the generator starts, waiting up to 20 000 ms.
     */
    private static DynamicQrCode requestedQrCode() throws Exception {
        MainActivity asker = Screens.signIn("771000002", "Secret#2", "87654321");
        DynamicQrCodeGenerator form = Robolectric.buildActivity(DynamicQrCodeGenerator.class, openDrawerItem(asker, "Request a payment")).setup().get();
        ((EditText) form.findViewById(R.id.amount_input)).setText("40");
        form.findViewById(R.id.qr_generate_button).performClick();
        return Robolectric.buildActivity(DynamicQrCode.class, Screens.awaitNextActivity(form, 20_000)).setup().get();
    }

    private static PaymentActivity2 paymentForm() throws Exception {
        MainActivity payer = Screens.signIn("771000001", "Secret#1", "12345678");
        return Robolectric.buildActivity(PaymentActivity2.class, openDrawerItem(payer, "Send money")).setup().get();
    }

    /** The form filled from the QR code pays it: 771000002's wallet gets the 40 USD. */
    private static void paysTheRequest(PaymentActivity2 pay) throws Exception {
        // The balance is read before the settle and the send, so the final check measures only
        // this payment.
        double before = balanceOf771000002();
        Screens.settle(3_000);
        String filled = String.join(" ", Screens.show("qr-filled", pay));
        // The form must show the recipient and amount read from the code: wallet 771000002 and
        // 40.00 USD.
        assertTrue(filled, filled.contains("Service Wallet Transfer From account AMA Wallet Provider AMA Wallet Recipient wallet number 771000002 Amount 40.00 Currency USD"));
        Screens.clickText(pay, "Send money");
        Dialog password = Screens.acceptQuote(Screens.awaitDialog(15_000));
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        Screens.awaitDialogAfter(password, 20_000);
        // 771000002's balance must rise by exactly the 40 USD requested, within 0.001.
        assertEquals(before + 40, balanceOf771000002(), 0.001);
    }

    private static double balanceOf771000002() {
        return server.wallet.member("771000002").getAsJsonArray("accounts").get(0).getAsJsonObject().get("balance").getAsDouble();
    }

    /**
     * Walks the drawer adapter from position 0 until a title matches. The walk has no bound, so a
     * missing title runs past the last item. getNextStartedActivity returns the intent the click
     * started and removes it.
     */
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
