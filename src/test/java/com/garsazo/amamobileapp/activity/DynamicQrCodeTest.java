package com.garsazo.amamobileapp.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynamicQrCodeTest {

    @Test
    public void showsThePaymentDetailsItIsGivenAsAQrCode() throws Exception {
        String details = "000201010212|amount=1500.00|currency=YER|to=771000002|note=مرحبا";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicQrCode.class).putExtra("paymentdetails", details);
        DynamicQrCode screen = Robolectric.buildActivity(DynamicQrCode.class, intent).setup().get();

        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.binding.pane1).getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)));
        assertEquals(details, new QRCodeReader().decode(read).getText());
    }
}
