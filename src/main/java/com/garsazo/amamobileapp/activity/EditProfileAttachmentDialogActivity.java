/*
 * Lets the user add photos to a grid of attachments, either by taking one with the camera or by
 * choosing one from the gallery. onCreate binds the layout and creates the grid adapter, the API
 * handler and the periodic-task helper. showAttachmentDialog offers the two sources through picker
 * listeners. The camera path first checks the camera permission (request code 2100, retried from
 * onRequestPermissionsResult) and then writes the shot to a cache file whose path is kept in
 * imagePath. onActivityResult decodes the camera (1100) or gallery (1200) image, scales it,
 * rotates it by its EXIF data, re-encodes it as JPEG and then Base64, wraps it in an AttachmentBo
 * marked ADD for profile, and inserts it before the grid's last item.
 */
package com.garsazo.amamobileapp.activity;

import compat.ContextHelper;

import app.beneficiary.PermissionRequester;

import app.dispatch.TaskDispatcher;

import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.listeners.AttachmentPickerClickListener;
import app.listeners.AttachmentSubmitClickListener;

import app.ui.list.RecordListAdapter;

import app.form.MultiHandler;

import app.rules.AppUtils;

import app.binding.ListPanelBinding;
import app.binding.RadioRowBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.model.Profile;
import app.model.WalletAttachment;

import app.request.AddDeleteAction;
import app.request.AttachmentBo;

public class EditProfileAttachmentDialogActivity extends BaseActivity {

    public ArrayList attachments;
    public RecordListAdapter attachmentAdapter;
    public Profile profileRepository;
    public TaskHandler apiService;
    /**
     * Source for every new AttachmentBo and for the temp file name. While it is null,
     * createImageFile throws and onActivityResult builds no attachment, so the grid stays
     * unchanged.
     */
    public WalletAttachment profile;
    public static final int DEFAULT_VALUE = 0;
    public MultiHandler lifecycleHelper;
    /**
     * Written by createImageFile just before the camera is launched and read back when result 1100
     * arrives, because the camera app writes to this file instead of returning the image in the
     * result Intent.
     */
    public String imagePath;
    public ListPanelBinding binding;

    /**
     * Throws a NullPointerException naming the first absent view: missingId is advanced before
     * each lookup, so an absent camera image names image_camera and an absent gallery image alone
     * names image_gallery. The picker listeners get index 0 for camera and 1 for gallery, along
     * with the shown dialog.
     */
    public static void showAttachmentDialog(EditProfileAttachmentDialogActivity context) {
        // Build AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null parent with attachToRoot false inflates the view on its own; the dialog becomes
        // its host through setView.
        ViewGroup viewGroup = null;
        @SuppressLint("InflateParams") View dialogView = context.getLayoutInflater().inflate(R.layout.layout_attachment_type_selection, viewGroup, false);
        int missingId = R.id.image_camera;
        var camera = (ImageView) ViewFinder.findChildViewById(dialogView, R.id.image_camera);
        if (camera != null) {
            missingId = R.id.image_gallery;
            var gallery = (ImageView) ViewFinder.findChildViewById(dialogView, R.id.image_gallery);
            if (gallery != null) {
                // The cast requires the layout's root to be a FrameLayout, otherwise a
                // ClassCastException is thrown here.
                builder.setView((FrameLayout) dialogView);
                // show() both builds and displays the dialog, and the returned instance is the one
                // each picker listener receives.
                AlertDialog dialog = builder.show();

                // Wire up attachment picker options
                camera.setOnClickListener(new AttachmentPickerClickListener(context, dialog, 0));
                gallery.setOnClickListener(new AttachmentPickerClickListener(context, dialog, 1));
                return;
            }
        }
        String resourceName = dialogView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Needs profile to be set, since its value forms the name. Every character other than letters,
     * digits, '-', '_' and '.' becomes '_', so a value of "a b/c" gives the prefix "IMG_a_b_c".
     * The "IMG_" part also keeps the prefix at the three characters createTempFile requires, and
     * createTempFile adds a unique number before ".jpg" so repeated captures get distinct files.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "IMG_" + profile.getValue();
        timeStamp = timeStamp.replaceAll("[^a-zA-Z0-9-_\\.]", "_");
        File storageDir = new File(getCacheDir(), "images");
        // The boolean result is ignored because an existing directory also returns false; if the
        // directory cannot be made, createTempFile throws IOException instead.
        storageDir.mkdirs();
        File image = File.createTempFile(timeStamp, ".jpg", storageDir);

        // Remember the file path for reading the photo back in onActivityResult
        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Request code 2100 ties the permission prompt to onRequestPermissionsResult, which calls this
     * method again once permission is granted; 1100 ties the capture to the camera branch of
     * onActivityResult. Nothing is launched when no installed activity handles
     * ACTION_IMAGE_CAPTURE.
     */
    public final void dispatchCameraIntent() {
        int cameraPermissionGranted = ContextHelper.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (cameraPermissionGranted == PackageManager.PERMISSION_GRANTED) {
            try {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // Ensure that there's a camera activity to handle the intent
                if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        // On failure the toast is shown and photoFile stays null, so the check
                        // below skips the launch.
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        AppUtils.showToast(Toast.LENGTH_LONG, this, getString(R.string.operation_failed));
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The authority must equal the one declared for the FileProvider in the
                        // manifest, or getUriForFile throws IllegalArgumentException. A content
                        // URI is used because handing a file URI to another app throws
                        // FileUriExposedException on newer Android versions.
                        Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // The result arrives in onActivityResult with requestCode 1100.
                        startActivityForResult(cameraIntent, 1100);
                    }
                }
            } catch (ActivityNotFoundException e) {
                e.toString();
            }
        }
        else {
            // Device has no camera permission, request it
            PermissionRequester.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 2100);
        }
    }

    /**
     * While loading, the content row is hidden and the window background turns transparent;
     * otherwise the row shows on white. Low-RAM devices get the plain ProgressBar and all others
     * the animated image, whose drawable must be an AnimationDrawable for the cast to succeed.
     * Hiding only changes visibility and does not stop the animation.
     */
    public final void setLoading(boolean isLoading) {
        binding.row1.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        // binding.holder is the RadioRowBinding made in onCreate, whose tag holds the loading
        // ImageView.
        var loadingImage = (ImageView) ((RadioRowBinding) binding.holder).tag;
        getWindow().setBackgroundDrawable(isLoading ?
                new ColorDrawable(Color.TRANSPARENT) : new ColorDrawable(Color.WHITE));
        if (AppUtils.isLowRamDevice(getApplicationContext())) {
            ((ProgressBar) binding.indicator).setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
        else {
            if (isLoading) {
                // Start loading animation
                AnimationDrawable animation = (AnimationDrawable) loadingImage.getDrawable();
                animation.start();
            }

            loadingImage.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled capture or pick leaves the grid as it was. Request
     * codes other than 1100 and 1200 are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            boolean cameraMode = requestCode == 1100;
            boolean galleryMode = requestCode == 1200;
            AttachmentBo attachment = null;

            // Attachment picked from camera
            if (cameraMode) {
                if (imagePath != null && !imagePath.isEmpty()) {
                    Bitmap bitmap = null;
                    try {
                        // Decodes the full-size file the camera wrote. An IOException shows a
                        // toast and leaves bitmap null, which ends this branch.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(imagePath)));
                    }
                    catch (IOException ignored) {
                        AppUtils.showToast(Toast.LENGTH_LONG, this, getString(R.string.operation_failed));
                    }

                    if (bitmap != null) {
                        // The orientation is read from the file because a Bitmap holds no EXIF
                        // data. Scaling runs before rotation, so the rotation works on the smaller
                        // bitmap.
                        ExifInterface orientation = AppUtils.createExifInterface(imagePath);
                        bitmap = AppUtils.scaleBitmapDown(bitmap);
                        bitmap = AppUtils.rotateBitmapByExif(bitmap, orientation);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // The bitmap is round-tripped through JPEG at quality 90, so the Base64
                        // text is made from the recompressed pixels rather than from the decoded
                        // original.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        byte[] imageData = out.toByteArray();
                        bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                        bitmap.getWidth();
                        bitmap.getHeight();
                        String bitmapEncoded = AppUtils.bitmapToBase64(bitmap);

                        if (profile != null) {
                            attachment = new AttachmentBo(profile);
                            attachment.setValue(bitmapEncoded);
                            attachment.setAction(AddDeleteAction.ADD.name());
                        }

                        // Insert the new attachment before the last grid item
                        if (attachment != null) {
                            ArrayList items = (ArrayList) attachmentAdapter.extra;
                            // Index size() - 1 places the new item just ahead of the last one, so
                            // [A, B, X] becomes [A, B, new, X]. The list must hold at least one
                            // item: an empty list gives index -1 and add throws
                            // IndexOutOfBoundsException.
                            items.add(items.size() - 1, attachment);
                            attachmentAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // Attachment picked from gallery
            else if (galleryMode) {
                // The gallery returns the picked image as a content URI in the result Intent.
                Uri dataUri = data.getData();
                // The DATA column is used only to get a file path for reading EXIF; when the
                // provider has no such column, path stays null.
                var projection = new String[]{MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(dataUri, projection, null, null, null);
                // A null cursor drops the pick entirely, even though the bitmap itself is decoded
                // from the URI.
                if (cursor != null) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    String path = null;
                    if (columnIndex != -1) {
                        path = cursor.getString(columnIndex);
                    }
                    // The path is copied out before closing, so the cursor is not needed below.
                    cursor.close();

                    Bitmap bitmap = null;
                    try {
                        // Decoding from the URI rather than the path lets this work when path is
                        // null. Unlike the camera branch, an IOException here shows no toast.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), dataUri);
                    }
                    catch (IOException ignored) {
                    }

                    if (bitmap != null) {
                        // path may be null here when the DATA column was absent.
                        ExifInterface orientation = AppUtils.createExifInterface(path);
                        bitmap = AppUtils.scaleBitmapDown(bitmap);
                        bitmap = AppUtils.rotateBitmapByExif(bitmap, orientation);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        byte[] imageData = out.toByteArray();
                        bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                        bitmap.getWidth();
                        bitmap.getHeight();
                        String bitmapEncoded = AppUtils.bitmapToBase64(bitmap);

                        // Same packaging and insertion as the camera branch.
                        if (profile != null) {
                            attachment = new AttachmentBo(profile);
                            attachment.setValue(bitmapEncoded);
                            attachment.setAction(AddDeleteAction.ADD.name());
                        }

                        // Insert the new attachment before the last grid item
                        if (attachment != null) {
                            ArrayList items = (ArrayList) attachmentAdapter.extra;
                            items.add(items.size() - 1, attachment);
                            attachmentAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Each required view is looked up in turn, with missingId set to the ID about to be checked,
     * so the NullPointerException at the end names the first absent view. The loading ImageView is
     * wrapped in a RadioRowBinding that setLoading later reads. The grid adapter, API handler and
     * periodic-task helper are created only after setContentView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = getLayoutInflater().inflate(2131558522, null, false);
        int missingId = 2131362195;
        ImageView actionImage = (ImageView) ViewFinder.findChildViewById(view, 2131362195);
        if (actionImage != null) {
            missingId = 2131362234;
            LinearLayout contentPanel = (LinearLayout) ViewFinder.findChildViewById(view, 2131362234);
            if (contentPanel != null) {
                missingId = 2131362341;
                GridView grid = (GridView) ViewFinder.findChildViewById(view, 2131362341);
                if (grid != null) {
                    missingId = 2131362621;
                    View loadingView = ViewFinder.findChildViewById(view, 2131362621);
                    if (loadingView != null) {
                        ImageView loadingImage = (ImageView) loadingView;
                        // The same ImageView is passed twice; setLoading reads it back through the
                        // binding's tag.
                        RadioRowBinding loadingBinding = new RadioRowBinding(6, loadingImage, loadingImage);
                        missingId = 2131362622;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131362622);
                        if (progressBar != null) {
                            missingId = 2131362740;
                            Button button = (Button) ViewFinder.findChildViewById(view, 2131362740);
                            if (button != null) {
                                LinearLayout root = (LinearLayout) view;
                                binding = new ListPanelBinding(root, actionImage, contentPanel, grid,
                                        loadingBinding, progressBar, button);
                                setContentView(root);

                                // Resize the layout when the soft keyboard is shown
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                                // onResume and onStop use this helper, so it must exist before the
                                // first onResume, which follows onCreate.
                                lifecycleHelper = new MultiHandler();
                                // profileRepository holds the Profile stored in shared
                                // preferences.
                                profileRepository = SharedPreferencesUtil.getProfile(this);
                                // The handler is built for the base URL saved under "BASE_URL".
                                apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));

                                // Set up the attachment grid
                                var items = new ArrayList<>();
                                // The grid starts from an empty list, and a TaskDispatcher built
                                // with 5 and this activity is passed to the adapter as its
                                // callback.
                                var callback = new TaskDispatcher(5, this);
                                attachmentAdapter = new RecordListAdapter(
                                        this, items, callback);
                                ((GridView) binding.content).setAdapter(attachmentAdapter);

                                // Wire up buttons
                                ((ImageView) binding.primaryView).setOnClickListener(new AttachmentSubmitClickListener(this, 0));
                                ((Button) binding.secondaryView).setOnClickListener(new AttachmentSubmitClickListener(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Only request 2100 is handled. An empty grantResults, which Android delivers when the prompt
     * is interrupted, counts as a denial and shows the proceed_msg toast.
     */
    @Override
    public final void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2100) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The permission is now granted, so this call goes straight to the camera launch.
                dispatchCameraIntent();
            }
            else {
                AppUtils.showToast(Toast.LENGTH_LONG, this, getString(R.string.proceed_msg));
            }
        }
    }

    /**
     * The periodic task runs only while REMOTE_NOTIFICATION_ENABLED is true. onStop stops it under
     * the same flag, so both methods must read the same resource.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean remoteEnabled = getResources().getBoolean(R.bool.REMOTE_NOTIFICATION_ENABLED);
        if (remoteEnabled) {
            lifecycleHelper.startPeriodicTask(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        boolean remoteEnabled = getResources().getBoolean(R.bool.REMOTE_NOTIFICATION_ENABLED);
        if (remoteEnabled) {
            lifecycleHelper.stopPeriodicTask();
        }
    }
}
