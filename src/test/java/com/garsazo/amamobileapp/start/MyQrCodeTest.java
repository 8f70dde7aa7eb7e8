/*
 * Opens the QR screen from the main screen's action button and checks three outputs, each decoded
 * back with ZXing. These are the bitmap in the first pane, the PNG written to the cache and
 * shared, and the JPEG saved under the public documents directory. decode turns a file into a
 * bitmap and read turns a bitmap into the code's text, so all three are compared with
 * WALLETQR:771000001.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.QrCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** My QR code (the header's QR icon): the user's static QR code is shown, shared as an image and saved as a JPEG. */
public class MyQrCodeTest extends StandInServerTest {

    @Test
    public void qrCodeIsShownSharedAndSaved() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        assertEquals(View.VISIBLE, main.actionButton.getVisibility());
        main.actionButton.performClick();
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class, Screens.awaitNextActivity(main, 5_000)).setup().get();
        Screens.show("my-qr-code", qr);
        // pane1 holds the code as a BitmapDrawable, and its bitmap is decoded straight from the
        // view.
        assertEquals("WALLETQR:771000001", read(((BitmapDrawable) ((ImageView) qr.qrBinding.pane1).getDrawable()).getBitmap()));

        // The device has an app that takes shared images.
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.share";
        sharer.activityInfo.name = "ShareActivity";
        shadowOf(qr.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), sharer);
        ((View) qr.qrBinding.pane3).performClick();
        // The started activity carries the actual share intent in EXTRA_INTENT, as a chooser
        // intent does.
        Intent share = shadowOf(qr).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The image the app's file provider shares: the QR code in the app's cache.
        assertEquals(Uri.parse("content://com.garsazo.amamobileapp.provider/images/qrcode.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared URI points at images/qrcode.png in the cache directory. The file's content is
        // decoded as well, not just its name checked.
        assertEquals("WALLETQR:771000001", read(decode(new File(qr.getCacheDir(), "images/qrcode.png"))));

        // Mounted external storage is set before pane2 is clicked, since the save writes to the
        // public documents directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((View) qr.qrBinding.pane2).performClick();
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "AMA Mobile").listFiles();
        assertEquals(1, saved.length);
        // The name is myqrcode_, then a group of eight digits and a group of six digits, then
        // .jpg.
        assertTrue(saved[0].getName(), saved[0].getName().matches("myqrcode_\\d{8}_\\d{6}\\.jpg"));
        assertEquals("WALLETQR:771000001", read(decode(saved[0])));
    }

    /**
     * Reads the whole file and lets BitmapFactory pick the format, so the same helper serves both
     * the PNG and the JPEG.
     */
    private static Bitmap decode(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Copies the pixels row by row, with the row stride equal to the width, into an RGB luminance
     * source. That source is binarized and given to the QR reader, whose decode throws when it
     * finds no code.
     */
    private static String read(Bitmap image) throws Exception {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }
}
