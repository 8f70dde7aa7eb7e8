/*
 * shows the QR bitmap held in SharedPreferencesUtil.cachedBitmap and can write it as a JPEG into
 * an app-named folder under the shared documents directory. onCreate builds the screen from
 * MainPanelBinding, hides the save button (pane2) unless the external_storage_permission resource
 * flag is true, and hands the three clickable views to QrShareClickListener with codes 0, 1 and 2.
 * when a permission result arrives with DEFAULT_CODE, the bitmap is read back from the image view
 * and passed to saveBitmapToDocuments, which asks the media scanner to index the file and reports
 * the outcome with a toast.
 */
package com.garsazo.amamobileapp.activity;

import app.beneficiary.StringFormatter;

import app.listeners.QrShareClickListener;

import app.binding.MainPanelBinding;
import app.binding.RelativeRowBinding;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
displays the cached qr code and lets it be saved to the documents folder
 */
public class QrCodeActivity extends BaseActivity {

    /**
     * request code that onRequestPermissionsResult matches before saving the displayed image.
     */
    public static final int DEFAULT_CODE = 0;

    /**
    qr code screen views
     */
    public MainPanelBinding qrBinding;

    /**
    qr code shown on screen
     */
    public Bitmap qrBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qrBinding = MainPanelBinding.inflateActions(getLayoutInflater());
        setContentView((LinearLayout) qrBinding.rootLayout);

         ((TextView) ((RelativeRowBinding) qrBinding.content).titleView).setText(getString(R.string.display_qr_title));

        // display cached image
        qrBitmap = SharedPreferencesUtil.cachedBitmap;
        ((ImageView) qrBinding.pane1).setImageBitmap(qrBitmap);

        // save button is shown only when the resource flag is set
        boolean requireExtPermissions = getResources().getBoolean(R.bool.external_storage_permission);
        ((Button) qrBinding.pane2).setVisibility(requireExtPermissions? View.VISIBLE : View.GONE);

        // click actions
        ((ImageView) ((RelativeRowBinding) qrBinding.content).imageView).setOnClickListener(new QrShareClickListener(this, 0));
        ((Button) qrBinding.pane3).setOnClickListener(new QrShareClickListener(this, 1));
        ((Button) qrBinding.pane2).setOnClickListener(new QrShareClickListener(this, 2));
    }

    /**
    save to external storage
     */
    public final void saveBitmapToDocuments(Bitmap bitmap) {
        // when external storage is not mounted, the method returns without writing anything or
        // showing a toast.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // where to save
            String documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
            // the target folder is the documents directory plus "/" plus the app_name string, so
            // every saved code lands in the same per-app subfolder.
            File folder = new File(documentsDir + "/" + getString(R.string.app_name));

            // mkdirs returns false when the folder already exists, so its result is not checked; a
            // folder that cannot be created shows up later as an exception when the stream opens,
            // which leads to the failure toast.
            folder.mkdirs();

            // what to save
            String filename = StringFormatter.format("myqrcode_", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".jpg");
            // the timestamp has one-second resolution, so two saves within the same second produce
            // the same file name.
            File file = new File(folder, filename);

            // removes a file with the same name, which can only come from a save made within the
            // same second.
            if (file.exists()) file.delete();

            // scanning and the success toast come after the write, so they are reached only when
            // compress and flush threw nothing.
            try {
                // save file in folder
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // quality 100 is the highest JPEG setting; JPEG stores no alpha channel, so
                    // any transparency in the bitmap is lost.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    // try-with-resources closes the stream even when compress or flush throws, and
                    // the exception still reaches the outer catch.
                    out.flush();
                }

                // notify gallery
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.toString()}, new String[]{"image/jpeg"}, null);

                // scanFile is asynchronous and has no callback here, so the toast appears before
                // the media scanner has finished indexing the file.
                Toast.makeText(getApplicationContext(), getString(R.string.totext_saved_ok), Toast.LENGTH_LONG).show();
            }
            catch (Exception e) {
                // saving failed, the error is shown
                Toast.makeText(getApplicationContext(), getString(R.string.operation_failed), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * the superclass is called first so that BaseActivity and fragments still see every permission
     * result.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // only DEFAULT_CODE triggers a save, and grantResults is not read here.
        if (requestCode == DEFAULT_CODE) {
            // the bitmap is read back from the image view rather than from qrBitmap;
            // ImageView.setImageBitmap wraps the bitmap in a BitmapDrawable, which makes the cast
            // below hold.
            Drawable drawable = ((ImageView) qrBinding.pane1).getDrawable();
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            saveBitmapToDocuments(bitmap);
        }
    }

}
