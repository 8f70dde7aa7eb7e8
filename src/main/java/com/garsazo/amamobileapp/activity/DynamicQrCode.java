/*
 * Shows a QR code built from the "paymentdetails" intent extra and lets the user save it as a
 * JPEG. onCreate encodes that text with ZXing into a 200x200 bit matrix, paints it into a bitmap
 * shown in pane1, and attaches three DynamicQrCodeClickListener instances told apart by index 0, 1
 * and 2. saveQrToGallery writes the image into a folder named after the app under the public
 * Documents directory once permissionHelper reports permission; otherwise it requests the missing
 * permissions with request code 0. onRequestPermissionsResult then retries the save, taking the
 * bitmap back from pane1.
 */
package com.garsazo.amamobileapp.activity;

import app.beneficiary.PermissionRequester;

import com.google.zxing.MultiFormatWriter;

import app.listeners.DynamicQrCodeClickListener;

import app.binding.MainPanelBinding;
import app.binding.RelativeRowBinding;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.permission.PermissionRequirement;

import com.garsazo.amamobileapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class DynamicQrCode extends BaseActivity {
    public MainPanelBinding binding;
    public String paymentDetails;
    public Bitmap qrBitmap;
    public static final int PERMISSION_REQUEST_CODE = 0;
    public PermissionRequirement permissionHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This string is the exact text that gets encoded into the QR code below.
        paymentDetails = getIntent().getStringExtra("paymentdetails");
        super.onCreate(savedInstanceState);
        binding = MainPanelBinding.inflateActions(getLayoutInflater());
        setContentView(binding.rootLayout);
        permissionHelper = new PermissionRequirement(this, 2);

        ((TextView) ((RelativeRowBinding) binding.content).titleView).setText(getString(R.string.dynamic_qr_code));

        try {
            Hashtable hints = new Hashtable<>();
            // The UTF-8 hint makes non-ASCII characters in the payment details encode as UTF-8
            // bytes rather than in the encoder's default character set.
            hints.put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name());
            // 200x200 is the requested size. The real width and height are read back from the
            // matrix instead of being assumed.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(paymentDetails, BarcodeFormat.QR_CODE, 200, 200, hints);
            int height = bitMatrix.getHeight();
            int width = bitMatrix.getWidth();
            // RGB_565 has no alpha channel and uses two bytes per pixel, which is enough for a
            // code drawn only in black and white.
            qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            // Draw the QR matrix into the bitmap, one pixel per module
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    qrBitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            // On an encoding failure the loop is skipped, so qrBitmap keeps its previous value
            // (null on a first create) and that value is what pane1 receives.
            app.rules.AppUtils.showToast(Toast.LENGTH_LONG, this, e.getMessage());
        }

        ((ImageView) binding.pane1).setImageBitmap(qrBitmap);

        // pane2 is shown when this boolean resource is true and removed from the layout when it is
        // false.
        boolean showPane2 = getResources().getBoolean(R.bool.dynamicqr_close_button_hidden);
        binding.pane2.setVisibility(showPane2 ? View.VISIBLE : View.GONE);

        ((ImageView) ((RelativeRowBinding) binding.content).imageView).setOnClickListener(new DynamicQrCodeClickListener(this,0));
        binding.pane3.setOnClickListener(new DynamicQrCodeClickListener(this,1));
        binding.pane2.setOnClickListener(new DynamicQrCodeClickListener(this,2));
    }

    public final void saveQrToGallery(Bitmap bitmap) {
        String state = Environment.getExternalStorageState();
        // Returns with no message when external storage is not mounted.
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return;
        }

        if (permissionHelper.hasPermission()) {
            String saveDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS).toString();
            // Builds a path of the form Documents/<app_name>. An existing folder is fine, because
            // the result of mkdirs is not checked.
            File targetDir = new File(saveDir + "/" + getString(R.string.app_name));
            targetDir.mkdirs();

            // The timestamp has one-second resolution, so two saves within the same second produce
            // the same file name and the delete below lets the newer image replace the older one.
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date());
            String fileName = String.format("%1$s%2$s%3$s",
                    "myqrcode_", timestamp, ".jpg");
            File imageFile = new File(targetDir, fileName);

            if (imageFile.exists()) {
                imageFile.delete();
            }

            try {
                // try-with-resources closes the stream even if compress throws, and the outer
                // catch then reports the error.
                try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                }

                // Registers the new file with the media scanner so gallery apps can list it. The
                // null callback means no completion is observed.
                MediaScannerConnection.scanFile(
                        this,
                        new String[]{imageFile.toString()},
                        new String[]{"image/jpeg"},
                        null);

                Toast.makeText(
                        getApplicationContext(),
                        getString(R.string.qr_code_save_msg),
                        Toast.LENGTH_LONG
                ).show();
            } catch (Exception e) {
                // Tell the user that the image could not be saved
                app.rules.AppUtils.showToast(Toast.LENGTH_LONG, this, e.getMessage());
            }
        } else {
            // Request code 0 equals PERMISSION_REQUEST_CODE, so the result comes back to
            // onRequestPermissionsResult here.
            ArrayList<String> missingPermissions = permissionHelper.getMissingPermissions();
            if (!missingPermissions.isEmpty()) {
                PermissionRequester.request(this,
                        missingPermissions.toArray(new String[0]), 0);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The save is retried only for this activity's request code and only when permission is
        // now held. A denial does nothing.
        if (requestCode == PERMISSION_REQUEST_CODE && permissionHelper.hasPermission()) {
            // The bitmap is read back from pane1's drawable, which setImageBitmap set as a
            // BitmapDrawable in onCreate.
            saveQrToGallery(((BitmapDrawable) ((ImageView) binding.pane1).getDrawable()).getBitmap());
        }
    }
}
