/*
 * Handles clicks on the QR code screen, with type choosing the action. Type 0 goes back. Type 1
 * writes the QR bitmap to a cache file and offers it to share. The default saves the displayed
 * image through the activity.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.QrCodeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.rules.AppUtils;

public final class QrShareClickListener implements View.OnClickListener {
    public final QrCodeActivity activity;
    public final int type;

    public QrShareClickListener(QrCodeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        QrCodeActivity qrCodeActivity = this.activity;
        int i = this.type;
        switch (i) {
            case 0:
                int i2 = QrCodeActivity.DEFAULT_CODE;
                qrCodeActivity.onBackPressed();
                return;
            case 1:
                int i3 = QrCodeActivity.DEFAULT_CODE;
                File cachePath = new File(qrCodeActivity.getCacheDir(), "images");
                // The images folder in the cache is created if it is missing. Every share writes
                // to the same qrcode.png and replaces the previous file.
                cachePath.mkdirs();
                try (FileOutputStream stream = new FileOutputStream(cachePath + "/qrcode.png")) {
                    qrCodeActivity.qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    // If writing fails, a toast shows the error and the share is not started.
                    AppUtils.showToast(1, qrCodeActivity, e.getMessage());
                    return;
                }
                // The authority is the package name with .provider added, which has to match the
                // FileProvider declared for the app, or getUriForFile throws.
                Uri contentUri = FileProvider.getUriForFile(qrCodeActivity, qrCodeActivity.getPackageName() + ".provider", new File(cachePath, "qrcode.png"));
                Intent shareIntent = new Intent("android.intent.action.SEND");
                String message = qrCodeActivity.getString(R.string.share_message);
                shareIntent.putExtra("android.intent.extra.TEXT", message);
                shareIntent.putExtra("android.intent.extra.STREAM", contentUri);
                // The flag is added so the app receiving the share can read the content URI.
                shareIntent.addFlags(1);
                shareIntent.setType("image/*");
                Intent chooserIntent = Intent.createChooser(shareIntent, qrCodeActivity.getString(R.string.share_title));
                // The chooser is started only when some activity can handle the send intent;
                // otherwise the click does nothing.
                if (shareIntent.resolveActivity(qrCodeActivity.getPackageManager()) != null) {
                    qrCodeActivity.startActivity(chooserIntent);
                    return;
                }
                return;
            default:
                // Requires the image view to hold a BitmapDrawable; any other drawable throws
                // ClassCastException.
                Bitmap bitmap = ((BitmapDrawable) ((ImageView) qrCodeActivity.qrBinding.pane1).getDrawable()).getBitmap();
                qrCodeActivity.saveBitmapToDocuments(bitmap);
                return;
        }
    }
}
