/*
 * Handles the clicks on the dynamic QR code screen, using the action code chosen at construction.
 * Code 0 leaves the screen. Code 1 writes the activity's qrBitmap to a PNG in the app cache and
 * offers it to other apps through a FileProvider content URI and a share chooser. Any other code
 * hands the bitmap shown in the pane1 ImageView to saveQrToGallery. Each click reads the
 * activity's current fields, so it uses the state at click time rather than at construction.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.DynamicQrCode;

import app.rules.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DynamicQrCodeClickListener implements View.OnClickListener {
    public final int action;
    public final DynamicQrCode activity;

    public DynamicQrCodeClickListener(DynamicQrCode dynamicQrCode, int i) {
        this.action = i;
        this.activity = dynamicQrCode;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        DynamicQrCode dynamicQrCode = this.activity;
        switch (i) {
            case 0:
                int i2 = DynamicQrCode.PERMISSION_REQUEST_CODE;
                dynamicQrCode.onBackPressed();
                return;
            case 1:
                int i3 = DynamicQrCode.PERMISSION_REQUEST_CODE;
                // Write the QR bitmap to the cache and share it through the file provider
                File file = new File(dynamicQrCode.getCacheDir(), "images");
                // Makes sure the cache "images" folder exists before the stream opens, because
                // FileOutputStream cannot create missing parent folders.
                file.mkdirs();
                try {
                    // The file is named qrcode.png here and again when the URI is built below. The
                    // two names must stay the same or the shared URI points at a missing file.
                    FileOutputStream fileOutputStream = new FileOutputStream(file + "/qrcode.png");
                    try {
                        // For PNG the quality argument is ignored, because the format is lossless.
                        dynamicQrCode.qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        // Closed in finally so the file handle is released even when compress or
                        // flush throws.
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    // When the write fails, the message is shown and the method returns before any
                    // share intent is built, so a missing or partial file is never shared.
                    AppUtils.showToast(1, dynamicQrCode, e.getMessage());
                    return;
                }
                // The authority is the package name plus ".provider". getUriForFile throws
                // IllegalArgumentException when no provider with that authority covers the cache
                // path.
                Uri d = FileProvider.getUriForFile(dynamicQrCode, dynamicQrCode.getPackageName() + ".provider", new File(file, "qrcode.png"));
                d.getPath();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", dynamicQrCode.getString(R.string.share_mcash_qr));
                intent.putExtra("android.intent.extra.STREAM", d);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // content URI.
                intent.addFlags(1);
                intent.setType("image/*");
                Intent createChooser = Intent.createChooser(intent, dynamicQrCode.getString(R.string.share_image));
                // The check runs on the plain send intent rather than the chooser. With no app to
                // handle an image send, a long toast appears instead.
                if (intent.resolveActivity(dynamicQrCode.getPackageManager()) != null) {
                    dynamicQrCode.startActivity(createChooser);
                    return;
                } else {
                    Toast.makeText(dynamicQrCode, dynamicQrCode.getString(R.string.no_app_for_sharing), 1).show();
                    return;
                }
            default:
                // Saves the bitmap currently shown in pane1 rather than qrBitmap. The cast needs
                // the ImageView's drawable to be a BitmapDrawable.
                dynamicQrCode.saveQrToGallery(((BitmapDrawable) ((ImageView) dynamicQrCode.binding.pane1).getDrawable()).getBitmap());
                return;
        }
    }
}
