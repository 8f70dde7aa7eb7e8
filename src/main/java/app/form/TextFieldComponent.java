/*
 * A form component whose kind picks both its layout and the class of its view binding: a Base64
 * image panel for kind 2 (from the boolean constructor), and from the int constructor a checkbox,
 * a labelled text row (1) or a plain or numeric-secret input (3). Each override switches on kind
 * and casts binding to the class that kind was built with. Field data moves between three places:
 * isRequired copies view content into the descriptor, isClickable snapshots it into valuesByKey,
 * and isReadOnly writes a saved valuesByKey entry back into the view. For images, launchCamera
 * either asks for camera permission with code 2100 or creates a cache file, records its path in
 * the static lastImagePath and starts the camera with code 1100. onActivityResult then scales,
 * rotates, Base64-encodes and previews the result.
 */
package app.form;

import com.garsazo.amamobileapp.R;
import app.binding.InputRowBinding;
import app.binding.ListPanelBinding;
import app.binding.RadioRowBinding;
import app.beneficiary.PermissionRequester;
import androidx.core.content.ContextCompat;
import compat.ContextHelper;
import app.dialogs.ImageDialog;
import app.dispatch2.ViewFinder;
import android.media.ExifInterface;
import app.model.DynamicFieldParam;
import app.model.InputFieldType;
import app.rules.AppUtils;
import androidx.viewbinding.ViewBinding;
import app.wallet.MoneyAmount;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

public final class TextFieldComponent extends GenericComponent {
    /**
     * Static, so it is shared by every instance: createImageFile writes it and the 1100 branch of
     * onActivityResult reads it back, which means only the most recently created capture file is
     * ever loaded.
     */
    public static String lastImagePath;
    /**
     * The int constructor builds a checkbox for 0 and for any value other than 1 and 3; the
     * boolean constructor always sets 2.
     */
    public final int kind;
    /**
     * Holds ListPanelBinding for kind 2, RadioRowBinding for the checkbox and InputRowBinding for
     * kinds 1 and 3; every cast in the methods below depends on this pairing.
     */
    public final ViewBinding binding;
    public TextFieldComponent(DynamicFieldParam dynamicFieldParam, boolean isImpact) {
        super(dynamicFieldParam);
        kind = 2;
        View view = inflater.inflate(R.layout.text_field, container, false);
        container.addView(view);
        binding = ListPanelBinding.bind(view);
        // A freshly generated id keeps several image fields on one screen from sharing an id.
        int idOfImage = View.generateViewId();
        ImageView imgView=(ImageView)((ListPanelBinding) binding).indicator;
        imgView.setId(idOfImage);

        // The three listeners differ only in mode (0, 1, 2) and are attached to the holder,
        // secondaryView and content views respectively.
        FieldActionListener imageClickListener = new FieldActionListener(this, 0);
        ((ImageView) ((ListPanelBinding) binding).holder).setOnClickListener(imageClickListener);

        FieldActionListener openCameraListener = new FieldActionListener(this, 1);
        ((Button) ((ListPanelBinding) binding).secondaryView).setOnClickListener(openCameraListener);

        FieldActionListener openBrowserListener = new FieldActionListener(this, 2);
        ((Button) ((ListPanelBinding) binding).content).setOnClickListener(openBrowserListener);
        // The camera button is hidden when the device reports no camera of any facing.
        if(!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            ((Button) ((ListPanelBinding) binding).secondaryView).setVisibility(View.GONE);
        }
        // isImpact hides only the content button; the holder and the camera button stay.
        if(isImpact)
            ((Button) ((ListPanelBinding) binding).content).setVisibility(View.GONE);


        ((TextView) ((ListPanelBinding) binding).primaryView).setText(dynamicFieldParam.getLabel());
        ((TextView) ((ListPanelBinding) binding).primaryView).setContentDescription(dynamicFieldParam.getLabel());
        imgView.setContentDescription(dynamicFieldParam.getLabel());
        // readonly true hides both action buttons; null or false keeps them, and the preview
        // remains tappable either way.
        if(dynamicFieldParam.getReadonly()!=null && dynamicFieldParam.getReadonly()) {
            ((Button) ((ListPanelBinding) binding).secondaryView).setVisibility(View.GONE);
            ((Button) ((ListPanelBinding) binding).content).setVisibility(View.GONE);
        }

        // A non-empty default value is treated as Base64 image data: it is decoded, shown, copied
        // into the descriptor's value, and row1 is revealed. row1's visibility later serves
        // isClickable as the flag that an image is present.
        if(!TextUtils.isEmpty(dynamicFieldParam.getDefaultValue())) {
            byte[] imageByteArray = Base64.decode(dynamicFieldParam.getDefaultValue(), Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image; the preview is then
            // empty while row1 still becomes visible.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
            imgView.setImageBitmap(bitmap);
            dynamicFieldParam.setValue(dynamicFieldParam.getDefaultValue());
            // The default image uses mode 0, camera captures mode 2 and picked images mode 1.
            imgView.setOnClickListener(new BitmapClickListener(this, bitmap, 0));
            ((ListPanelBinding) binding).row1.setVisibility(android.view.View.VISIBLE);
        }

        // Hidden only when visibility is explicitly false; null keeps the panel shown.
        if(dynamicFieldParam.getVisibility() != null && !dynamicFieldParam.getVisibility()) {
            ((ListPanelBinding) binding).rootLayout.setVisibility(android.view.View.GONE);
        }

    }

    /**
     * Static: opens the bitmap in an ImageDialog on the shared activity, dismissed by a touch
     * outside it.
     */
    public static void showImageDialog (Bitmap imageData){
        ImageDialog infoDialog = new ImageDialog(activity);
        infoDialog.setCanceledOnTouchOutside(true);
        infoDialog.setImage(imageData);
        infoDialog.show();
    }

    /**
     * With camera permission granted, it starts the capture only if an app can handle the intent
     * and the target file could be created; otherwise it asks for permission and relies on
     * onIndexChanged to call it again.
     */
    public void launchCamera()    {
        int cameraPermission = ContextHelper.checkPermission(activity, Manifest.permission.CAMERA);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            try {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The authority must match a FileProvider declared for packageName +
                        // ".provider"; the camera app writes the full-size photo to this URI
                        // instead of returning it in the result intent.
                        Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // Code 1100 routes the result to the capture branch of onActivityResult,
                        // which reads lastImagePath set by createImageFile.
                        activity.startActivityForResult(takePictureIntent, 1100);
                    }
                }
            } catch (ActivityNotFoundException e) {
                e.toString();
            }
        } else {
            // Code 2100 is what onIndexChanged and onIndexSelected test for: the first retries
            // launchCamera, the second shows the camera_permission toast.
            String[] permissions = { Manifest.permission.CAMERA };
            PermissionRequester.requestPermission(activity, permissions, 2100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent result) {
        switch (kind) {
            case 2: {
                DynamicFieldParam fieldDescriptor = descriptor;
                ListPanelBinding binding = (ListPanelBinding) this.binding;
                if (requestCode == 1100) {
                    Bitmap bitmap = null;
                    try {
                        // If the file cannot be read, bitmap stays null and the field's value and
                        // preview are left unchanged.
                        bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.fromFile(new File(TextFieldComponent.lastImagePath)));
                    } catch (IOException e) {
                    }
                    if (bitmap != null) {
                        ExifInterface exif = AppUtils.createExifInterface(TextFieldComponent.lastImagePath);
                        // The bitmap is scaled down first and then rotated by its EXIF
                        // orientation, so the stored and shown image is upright.
                        bitmap = AppUtils.rotateBitmapByExif(AppUtils.scaleBitmapDown(bitmap), exif);
                        ByteArrayOutputStream imgByteArray = new ByteArrayOutputStream();
                        // These JPEG bytes at quality 90 feed only the preview at the decode
                        // below; the stored value comes from bitmapToBase64 on the bitmap itself.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, imgByteArray);
                        byte[] byteArray = imgByteArray.toByteArray();
                        bitmap.getWidth();
                        bitmap.getHeight();
                        String encoded = AppUtils.bitmapToBase64(bitmap);
                        fieldDescriptor.setValue(encoded);
                        ImageView imageView = (ImageView) binding.indicator;
                        imageView.setOnClickListener(new BitmapClickListener(this, bitmap, 2));
                        // The preview is decoded from the compressed bytes, so it shows the image
                        // as it looks after JPEG compression.
                        Bitmap QUALITY_CHECKER = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        imageView.setImageBitmap(QUALITY_CHECKER);
                        // Revealing row1 marks the image as present for isClickable; clearing the
                        // error removes any message isValid left on the label.
                        binding.row1.setVisibility(android.view.View.VISIBLE);
                        ((TextView) binding.primaryView).setError(null);
                    }
                } else if (requestCode == 1200) {
                    // The file path is queried only to feed createExifInterface; the bitmap itself
                    // is loaded from the Uri.
                    Uri pickedImage = result.getData();
                    String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor cursor = activity.getContentResolver().query(pickedImage, filePath, null, null, null);
                    Bitmap bitmap = null;
                    if (cursor != null) {
                        // If the provider has no DATA column, columnIndex is -1 and picturePath
                        // stays null when it reaches createExifInterface.
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePath[0]);
                        String picturePath = null;
                        if (columnIndex != -1) {
                            picturePath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), pickedImage);
                        } catch (IOException e) {
                        }
                        if (bitmap != null) {
                            ExifInterface exif = AppUtils.createExifInterface(picturePath);
                            ByteArrayOutputStream imgByteArray = new ByteArrayOutputStream();
                            bitmap = AppUtils.rotateBitmapByExif(AppUtils.scaleBitmapDown(bitmap), exif);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, imgByteArray);
                            bitmap.getWidth();
                            bitmap.getHeight();
                            ((ImageView) binding.indicator).setImageBitmap(bitmap);
                            binding.row1.setVisibility(android.view.View.VISIBLE);
                            String encoded = AppUtils.bitmapToBase64(bitmap);
                            fieldDescriptor.setValue(encoded);
                            BitmapClickListener clickListener = new BitmapClickListener(this, bitmap, 1);
                            ((ImageView) binding.indicator).setOnClickListener(clickListener);
                            ((TextView) binding.primaryView).setError(null);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public final boolean isValid() {
        switch (kind) {
            case 0: {
                RadioRowBinding binding = (RadioRowBinding) this.binding;
                boolean requiredValidity = validateRequired((CheckBox) binding.content);
                return requiredValidity && validateMinLength((CheckBox) binding.content) && validateMaxLength((CheckBox) binding.content);
            }
            case 1: {
                InputRowBinding binding = (InputRowBinding) this.binding;
                // For kind 1 a pattern check follows the length checks, and the type-specific
                // check runs only when a type is set and the value is non-empty.
                boolean requiredValidity = validateRequired(binding.inputField);

                if (requiredValidity && validateMinLength(binding.inputField) && validateMaxLength(binding.inputField)
                        && validatePattern(binding.inputField)) {
                    if (descriptor.getType() != null && !TextUtils.isEmpty(descriptor.getValue())) {
                        // valueOf needs the upper-cased type to name an InputFieldType constant
                        // exactly, for example "mail" becomes MAIL, and throws
                        // IllegalArgumentException otherwise. Locale.ROOT keeps the upper-casing
                        // independent of the device language.
                        switch (InputFieldType.valueOf(descriptor.getType().toUpperCase(Locale.ROOT))) {
                            case MAIL: {
                                boolean isValidEmail = AppUtils.isValidEmail(descriptor.getValue());
                                if (!isValidEmail) {
                                    // The error and focus go to the input, so the user lands on
                                    // the failing field.
                                    binding.inputField.setError(activity.getString(R.string.invalid_fields));
                                    binding.inputField.requestFocus();
                                    return false;
                                }
                                break;
                            }
                            case MOBILE_NUMBER: {
                                boolean isValidPhone = AppUtils.isValidPhone(descriptor.getValue());
                                if (!isValidPhone) {
                                    binding.inputField.setError(activity.getString(R.string.invalid_fields));
                                    binding.inputField.requestFocus();
                                    return false;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // Types other than MAIL and MOBILE_NUMBER pass once the generic checks have.
                    return true;
                }

                return false;
            }
            case 2: {
                ListPanelBinding fieldBinding = (ListPanelBinding) binding;
                // The length checks below receive no view, so their size messages are set on the
                // label here. Max length is checked only when min length passes.
                boolean requiredVal = validateRequired((TextView) fieldBinding.primaryView);
                boolean isValid;
                if (requiredVal) {
                    boolean minLength = validateMinLength(null);
                    if (!minLength) {
                        // Encoded length in KB scaled down to an approximate image size
                        int value = (int) (descriptor.getMinLength() / 1024 * 0.66);
                        // Example: a minLength of 150000 gives 150000 / 1024, about 146, times
                        // 0.66, truncated to 96, shown as "~ 96 KB".
                        MoneyAmount minSize = new MoneyAmount((double) value);
                        minSize.grouping = true;
                        minSize.decimals = 0;
                        ((TextView) fieldBinding.primaryView).setError(
                                activity.getString(R.string.img_min_size) + "\n"
                                        + activity.getString(R.string.img_scaled) + ": ~ " + minSize.toDisplayString() + " KB");
                        ((TextView) fieldBinding.primaryView).requestFocus();
                        isValid = false;
                    } else if (!validateMaxLength(null)) {
                        // Example: a length of 2048000 gives 2048000 / 1024 = 2000, times 0.66 =
                        // 1320, shown as "~ 1320 KB".
                        int val = (int) (descriptor.getLength() / 1024 * 0.66);
                        MoneyAmount maxSize = new MoneyAmount((double) val);
                        maxSize.grouping = true;
                        maxSize.decimals = 0;
                        ((TextView) fieldBinding.primaryView).setError(
                                activity.getString(R.string.img_max_size) + "\n"
                                        + activity.getString(R.string.img_scaled_max) + ": ~ " + maxSize.toDisplayString() + " KB");
                        ((TextView) fieldBinding.primaryView).requestFocus();
                        isValid = false;
                    } else {
                        isValid = true;
                    }
                } else {
                    isValid = false;
                }
                return isValid;
            }
            default: {
                // Kind 3 lands here: required, min and max length only, with no pattern or type
                // check.
                InputRowBinding inputRowBinding = (InputRowBinding) binding;
                boolean isRequiredValid = validateRequired(inputRowBinding.inputField);
                return isRequiredValid && validateMinLength(inputRowBinding.inputField) && validateMaxLength(inputRowBinding.inputField);
            }
        }
    }

    @Override
    public final boolean isReadOnly() {
        switch (kind) {
            case 0: {
                boolean exists = false;
                DynamicFieldParam parameter = valuesByKey.get(descriptor.getIden());
                if (parameter != null) {
                    RadioRowBinding binding = (RadioRowBinding) this.binding;
                    ((CheckBox) binding.content).setChecked(Boolean.parseBoolean(parameter.getValue()));
                    exists = true;
                }
                return exists;
            }
            case 1: {
                boolean exists = false;
                DynamicFieldParam parameter = valuesByKey.get(descriptor.getIden());
                if (parameter != null) {
                    exists = true;
                    // An empty saved value keeps the current text but still counts as existing.
                    if (!TextUtils.isEmpty(parameter.getValue())) {
                        InputRowBinding binding = (InputRowBinding) this.binding;
                        binding.inputField.setText(parameter.getValue());
                    }
                }
                return exists;
            }
            case 2: {
                boolean isLoaded = false;
                DynamicFieldParam parameter = valuesByKey.get(descriptor.getIden());
                if (parameter != null) {
                    if (!TextUtils.isEmpty(parameter.getValue())) {
                        byte[] imageByteArray = Base64.decode(parameter.getValue(), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
                        // Data that decodes to no bitmap leaves the previous preview in place, yet
                        // the method still returns true.
                        if (bitmap != null) {
                            ListPanelBinding binding = (ListPanelBinding) this.binding;
                            ((ImageView) binding.indicator).setImageBitmap(bitmap);
                            binding.row1.setVisibility(android.view.View.VISIBLE);
                        }
                    }
                    isLoaded = true;
                }
                return isLoaded;
            }
            default: {
                boolean exists = false;
                DynamicFieldParam parameter = valuesByKey.get(descriptor.getIden());
                if (parameter != null) {
                    exists = true;
                    if (!TextUtils.isEmpty(parameter.getValue())) {
                        InputRowBinding binding = (InputRowBinding) this.binding;
                        binding.inputField.setText(parameter.getValue());
                    }
                }
                return exists;
            }
        }
    }

    @Override
    public void onIndexChanged(int requestCode) {
        switch (kind) {
            case 2: {
                if (requestCode == 2100) {
                    launchCamera();
                }
                break;
            }
        }
    }

    @Override
    public void onIndexSelected(int requestCode) {
        switch (kind) {
            case 2: {
                if (requestCode == 2100) {
                    AppUtils.showToast(Toast.LENGTH_LONG, activity, activity.getString(R.string.camera_permission));
                }
                break;
            }
        }
    }

    @Override
    public final boolean isClickable() {
        switch (kind) {
            case 0: {
                RadioRowBinding binding = (RadioRowBinding) this.binding;
                // Only a checked box is stored; an unchecked box leaves any earlier entry in
                // valuesByKey untouched.
                if (((CheckBox) binding.content).isChecked()) {
                    DynamicFieldParam parameter = new DynamicFieldParam();
                    parameter.setValue(String.valueOf(((CheckBox) binding.content).isChecked()));
                    parameter.setIden(descriptor.getIden());
                    valuesByKey.put(descriptor.getIden(), parameter);
                }
                break;
            }
            case 1: {
                DynamicFieldParam parameter = new DynamicFieldParam();
                // After stripInvisibleChars, replaceAll and trim collapse runs of spaces and drop
                // the ends, so " Ana   Maria " is stored as "Ana Maria".
                String trimmedInput = AppUtils.stripInvisibleChars(((InputRowBinding) binding).inputField.getText().toString());
                if (!TextUtils.isEmpty(trimmedInput)) {
                    trimmedInput = trimmedInput.replaceAll(" +", " ").trim();
                }
                parameter.setValue(trimmedInput);
                parameter.setIden(this.descriptor.getIden());
                this.valuesByKey.put(this.descriptor.getIden(), parameter);
                break;
            }
            case 2: {
                DynamicFieldParam parameter = new DynamicFieldParam();
                // A visible row1 means an image is present. Otherwise both the entry and the
                // descriptor are set to a null value, and that entry, with no iden set, still goes
                // under the descriptor's key.
                if (((ListPanelBinding) binding).row1.getVisibility() == android.view.View.VISIBLE) {
                    parameter.setValue(descriptor.getValue());
                    parameter.setIden(descriptor.getIden());
                } else {
                    parameter.setValue(null);
                    descriptor.setValue(null);
                }
                valuesByKey.put(descriptor.getIden(), parameter);
                break;
            }
            default: {
                DynamicFieldParam parameter = new DynamicFieldParam();
                // The raw text is stored unchanged, so kind 3 keeps secret digits and spaces
                // exactly as typed.
                parameter.setValue(((InputRowBinding) binding).inputField.getText().toString());
                parameter.setIden(descriptor.getIden());
                valuesByKey.put(descriptor.getIden(), parameter);
                break;
            }
        }
        return true;
    }

    @Override
    public final void onAction(int textColor) {
        switch (kind) {
            case 0: {
                ((CheckBox) ((RadioRowBinding) binding).content).setTextColor(textColor);
                break;
            }
            case 1: {
                ((InputRowBinding) binding).labelView.setTextColor(textColor);
                break;
            }
            case 2: {
                ((TextView) ((ListPanelBinding) binding).primaryView).setTextColor(textColor);
                break;
            }
            default: {
                ((InputRowBinding) binding).labelView.setTextColor(textColor);
                break;
            }
        }
    }

    @Override
    public boolean isRequired() {
        switch (kind) {
            case 0: {
                RadioRowBinding binding = (RadioRowBinding) this.binding;
                // The descriptor receives the string "true" or "false".
                String value = String.valueOf(((CheckBox) binding.content).isChecked());
                descriptor.setValue(value);
                break;
            }
            case 1: {
                InputRowBinding binding = (InputRowBinding) this.binding;
                // This is the same normalisation as isClickable's kind 1, so the descriptor and
                // valuesByKey receive the same text.
                String inputText = AppUtils.stripInvisibleChars(binding.inputField.getText().toString());
                if (!TextUtils.isEmpty(inputText)) {
                    inputText = inputText.replaceAll(" +", " ").trim();
                }
                descriptor.setValue(inputText);
                break;
            }
            case 3: {
                InputRowBinding binding = (InputRowBinding) this.binding;
                String inputText = binding.inputField.getText().toString();
                descriptor.setValue(inputText);
                break;
            }
            default: {
                return super.isRequired();
            }
        }
        return true;
    }
    public File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "IMG_" + descriptor.getIden().replaceAll("[^a-zA-Z0-9-_\\.]", "_");
        // The file is kept in an "images" folder under the cache directory. createTempFile inserts
        // generated characters before ".jpg", so repeated captures for one field get distinct
        // files. If the folder is missing, createTempFile throws IOException.
        File storageDir = new File(activity.getCacheDir(), "images");
        storageDir.mkdirs();
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );
        // Read back when the camera result arrives
        TextFieldComponent.lastImagePath = image.getAbsolutePath();
        return image;
    }


    /**
     * Builds the non-image kinds. Each branch inflates its layout into the container, creates the
     * binding whose class later casts expect, then applies default, readonly, length, favourite
     * and visibility settings in that order.
     */
    public TextFieldComponent(DynamicFieldParam dynamicFieldParam, int kind) {
        super(dynamicFieldParam);
        this.kind = kind;
        switch (kind) {
            default: {
                View view = inflater.inflate(R.layout.component_radio, container, false);
                container.addView(view);
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                CheckBox checkBox = (CheckBox) view;
                binding = new RadioRowBinding(2, checkBox, checkBox);
                checkBox.setId(View.generateViewId());
                checkBox.setText(dynamicFieldParam.getLabel());
                // The box starts checked only for a default of "true" in any case; null or other
                // text leaves it unchecked.
                checkBox.setChecked(dynamicFieldParam.getDefaultValue() != null && dynamicFieldParam.getDefaultValue().equalsIgnoreCase("true"));
                // A missing readonly flag leaves the box enabled. getVisibility is unboxed below.
                // The boolean constructor null-checks both.
                checkBox.setEnabled(!Boolean.TRUE.equals(dynamicFieldParam.getReadonly()));

                // A non-empty favourite value overrides the default and is then set to "", so it
                // applies only once for this parameter object.
                if(dynamicFieldParam.getFavoriteValue()!=null && !dynamicFieldParam.getFavoriteValue().isEmpty()) {
                    checkBox.setChecked(dynamicFieldParam.getFavoriteValue() != null && dynamicFieldParam.getFavoriteValue().equalsIgnoreCase("true"));
                    dynamicFieldParam.setFavoriteValue("");
                }

                if(!dynamicFieldParam.getVisibility())
                    checkBox.setVisibility(View.GONE);

                break;
            }
            case 1: {
                View view = inflater.inflate(R.layout.text_input_row, container, false);
                container.addView(view);
                // missingId follows the lookup in progress, so the exception names whichever view
                // is absent; the break is reached only when both views are found.
                int missingId = R.id.text_input_row_field;
                EditText inputField = (EditText) ViewFinder.findChildViewById(view, R.id.text_input_row_field);
                if (inputField != null) {
                    missingId = R.id.text_input_row_label;
                    TextView labelView = (TextView) ViewFinder.findChildViewById(view, R.id.text_input_row_label);
                    if (labelView != null) {
                        LinearLayout rootLayout = (LinearLayout) view;
                        binding = new InputRowBinding(rootLayout, inputField, labelView, 2);
                        inputField.setId(View.generateViewId());
                        // A null or empty default value leaves the field empty.
                        inputField.setText(!TextUtils.isEmpty(dynamicFieldParam.getDefaultValue()) ? dynamicFieldParam.getDefaultValue() : "");
                        if(!TextUtils.isEmpty(dynamicFieldParam.getType())) {
                            // The type needs to name an InputFieldType constant, as in isValid.
                            // MAIL gets an email keyboard, MOBILE_NUMBER a phone pad, and any
                            // other constant plain text.
                            switch (InputFieldType.valueOf(dynamicFieldParam.getType().toUpperCase(Locale.ROOT))) {
                                case MAIL -> inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                case MOBILE_NUMBER -> inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                                case TEXT -> {
                                    // For TEXT, a true isDescriptorEnabled() switches the keyboard
                                    // to numbers.
                                    if(isDescriptorEnabled())
                                        inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    else
                                        inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                                }
                                default -> inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                        } else {
                            inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                        }
                        // The filter is installed after the default text is set, so it limits
                        // later edits and the favourite value set below, not the default.
                        if(dynamicFieldParam.getLength() != null)
                            inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(dynamicFieldParam.getLength()) });

                        labelView.setText(dynamicFieldParam.getLabel());
                        // The field says what it takes, also where a form colours its label away (sign-up, enrollment activation).
                        ((TextInputLayout) view.findViewById(R.id.text_input_row_layout)).setHint(dynamicFieldParam.getLabel());

                        if(dynamicFieldParam.getFavoriteValue()!=null && !dynamicFieldParam.getFavoriteValue().isEmpty()) {
                            inputField.setText(dynamicFieldParam.getFavoriteValue());
                            dynamicFieldParam.setFavoriteValue("");
                        }

                        if(!dynamicFieldParam.getVisibility())
                            rootLayout.setVisibility(View.GONE);
                        break;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 3: {
                View view = inflater.inflate(R.layout.text_input, container, false);
                container.addView(view);
                int missingId = R.id.text_input_field;
                // Same lookup pattern as kind 1: the break is reached only when both the field and
                // the label are found.
                EditText inputField = (EditText) ViewFinder.findChildViewById(view, R.id.text_input_field);
                if (inputField != null) {
                    missingId = R.id.text_input_label;
                    TextView labelView = (TextView) ViewFinder.findChildViewById(view, R.id.text_input_label);
                    if (labelView != null) {
                        LinearLayout rootLayout = (LinearLayout) view;
                        binding = new InputRowBinding(rootLayout, inputField, labelView, 3);
                        inputField.setId(View.generateViewId());
                        labelView.setText(dynamicFieldParam.getLabel());
                        // Read-only is enforced only by blocking focus; a missing flag leaves the
                        // field focusable.
                        inputField.setFocusable(!Boolean.TRUE.equals(dynamicFieldParam.getReadonly()));
                        inputField.setText(!TextUtils.isEmpty(dynamicFieldParam.getDefaultValue()) ? dynamicFieldParam.getDefaultValue() : "");
                        if(dynamicFieldParam.getLength() != null)
                            inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(dynamicFieldParam.getLength()) });
                        if(dynamicFieldParam.getIsNumeric() != null && dynamicFieldParam.getIsNumeric()) {
                            // Numeric secret input: a number keypad with password variation, and
                            // the transformation masks the digits as they are typed.
                            inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                            inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }

                        // The favourite value is applied after the filter and the numeric input
                        // type, so it is length-limited and masked, and it is cleared so it is
                        // used once.
                        if(dynamicFieldParam.getFavoriteValue()!=null && !dynamicFieldParam.getFavoriteValue().isEmpty()) {
                            inputField.setText(dynamicFieldParam.getFavoriteValue());
                            dynamicFieldParam.setFavoriteValue("");
                        }

                        if(!dynamicFieldParam.getVisibility())
                            rootLayout.setVisibility(View.GONE);
                        break;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }
}
