/*
 * a two-section registration form. section 1 takes the first, middle and last name, email and
 * birth date; section 2 takes the password, address, city, postal code, country, phone and an ID
 * photo from the camera or gallery. onCreate binds view_contact_us, fills the country selector,
 * shows section 1, routes clicks through SignUpClickListener codes 0 to 5 and opens the birth-date
 * picker. field values live in public fields that readSectionFields copies from the views, so it
 * has to run before validateSection, which checks those fields and marks faulty views;
 * clearSectionErrors removes the marks. showSection records currentSection, which onBackPressed
 * uses to step back from section 2 to section 1. the photo arrives through onActivityResult with
 * request code 1100 for the camera or 1200 for the gallery, and the camera permission request uses
 * 2100.
 */
package com.garsazo.amamobileapp.activity;

import compat.ContextHelper;

import startup.AppInitializer;

import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.beneficiary.PermissionRequester;

import app.callback.ResultRouter;

import app.listeners.SignUpClickListener;
import app.listeners.SignUpSection;

import app.picker.BasePickerAdapter;
import app.picker.DatePickedListener;

import app.binding.ActivityContactUsBinding;
import app.binding.ListPanelBinding;
import app.binding.RelativeRowBinding;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import app.datepicker.DatePickerFactory;

import ralriro.com.walletkit.model.obj.StringListable;

import app.rules.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
    two section sign up form
 */
@Deprecated
public class SignUpActivity extends BaseActivity implements DatePickedListener {

    public static final int DEFAULT_SPINNER_INDEX = 0;

    /**
        first section fields
     */
    public String firstName, middleName, lastName, email;

    /**
        picked birth date, null until set
     */
    public Long birthDateMillis;

    /**
        second section fields
     */
    public String password, address, city, postalCode, country, phone;

    /**
        photo taken or picked by the user
     */
    public Bitmap idPhoto;

    /**
        items of the country selector
     */
    public ArrayList countryItems;

    /**
        sign up api
     */
    public TaskHandler signUpApi;

    public ProgressDialog progressDialog;

    /**
        sign up screen views
     */
    public ActivityContactUsBinding signUpBinding;

    /**
        birth date picker
     */
    public BasePickerAdapter datePicker;

    /**
        which section is currently on focus
        see showSection(SignUpSection)
     */
    public SignUpSection currentSection;

    /**
        checks the fields of a section and marks the invalid ones
        @return true when the section has errors
        @see #isFieldEmpty(String, EditText)
     */
    public final boolean validateSection(SignUpSection section) {

        // error starts false and only ever turns true, and the result is true if at least one
        // check failed.
        boolean error = false;

        switch (section) {
            case SECTION_1:
                // the first check assigns directly because error is still false at this point.
                error = isFieldEmpty(firstName, (EditText) signUpBinding.firstName);
                // isFieldEmpty is placed before || error so that it still runs and marks its field
                // when an earlier check already failed; with the operands swapped,
                // short-circuiting would skip marking the later empty fields.
                error = isFieldEmpty(middleName, (EditText) signUpBinding.middleName) || error;
                error = isFieldEmpty(lastName, (EditText) signUpBinding.lastName) || error;

                // email field check
                if (!isFieldEmpty(email, (EditText) signUpBinding.email)) {

                    // the format check runs only on a non-empty email, because an empty one was
                    // already marked by isFieldEmpty in the condition above.
                    if (!AppUtils.isValidEmail(email)) {
                        ((EditText) signUpBinding.email).setError(getString(R.string.error_invalid_email));
                        ((EditText) signUpBinding.email).requestFocus();
                        error = true;
                    }
                }
                else {
                    // an empty email counts as an error; its view was already marked inside
                    // isFieldEmpty.
                    error = true;
                }

                // birthdate field check
                if (birthDateMillis == null) {
                    ((EditText) signUpBinding.birthDate).setError(getString(R.string.error_empty_field));
                    ((EditText) signUpBinding.birthDate).requestFocus();
                    // birthDateMillis is null until onDateSet runs and goes back to null in
                    // onDateCleared, so clearing the picker fails this check again.
                    error = true;
                }

                break;
            case SECTION_2:

                // password field check
                if (!isFieldEmpty(password, (EditText) signUpBinding.password)) {

                    // a non-empty password must also pass AppUtils.isValidPhone, otherwise
                    // error_invalid_password is set on the field.
                    if (!AppUtils.isValidPhone(password)) {
                        ((EditText) signUpBinding.password).setError(getString(R.string.error_invalid_password));
                        ((EditText) signUpBinding.password).requestFocus();
                        error = true;
                    }
                }
                else {
                    error = true;
                }

                error = isFieldEmpty(address, (EditText) signUpBinding.address) || error;
                error = isFieldEmpty(city, (EditText) signUpBinding.city) || error;
                error = isFieldEmpty(postalCode, (EditText) signUpBinding.postalCode) || error;
                // the country selector goes through the same empty check, so it must be an
                // EditText subtype for this call.
                error = isFieldEmpty(country, (ClickToSelectEditText) signUpBinding.country) || error;
                error = isFieldEmpty(phone, (EditText) signUpBinding.phone) || error;

                // photo is required
                if (idPhoto == null) {
                    // a missing photo makes the section fail, but no view is marked and nothing
                    // takes focus.
                    error = true;
                }

                break;
        }

        // every failing field calls requestFocus, so focus ends on the last failing view in check
        // order; for example, with an empty first name and a missing birth date in section 1, the
        // birth-date field keeps focus and the method returns true.
        return error;
    }

    /**
        clears the errors shown on the fields of a section
        @param section whose fields are cleared
     */
    public final void clearSectionErrors(SignUpSection section) {

        // only the section passed in is cleared, so marks on the other section stay in place.
        switch (section) {
            case SECTION_1:
                ((EditText) signUpBinding.firstName).setError(null);
                ((EditText) signUpBinding.middleName).setError(null);
                ((EditText) signUpBinding.lastName).setError(null);
                ((EditText) signUpBinding.email).setError(null);
                ((EditText) signUpBinding.birthDate).setError(null);
                break;
            case SECTION_2:
                ((EditText) signUpBinding.password).setError(null);
                ((EditText) signUpBinding.address).setError(null);
                ((EditText) signUpBinding.city).setError(null);
                ((EditText) signUpBinding.postalCode).setError(null);
                ((ClickToSelectEditText) signUpBinding.country).setError(null);
                ((EditText) signUpBinding.phone).setError(null);
                break;
        }
    }

    @Override
    public final void onDateCleared() {
        ((EditText) signUpBinding.birthDate).setText("");
        // resetting the field to null makes validateSection report the birth date as missing
        // again.
        birthDateMillis = null;
    }

    /**
        @see #onActivityResult(int, int, Intent)
     */
    public final void openCamera() {

        // create camera intent
        int tested = ContextHelper.checkPermission(this, Manifest.permission.CAMERA);
        // the capture intent is started only while the camera permission is held; otherwise the
        // permission is requested and onRequestPermissionsResult calls this method again.
        if (tested == PackageManager.PERMISSION_GRANTED) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                // 1100 is the request code that onActivityResult matches for a camera result.
                startActivityForResult(takePictureIntent, 1100);
            }
            catch (ActivityNotFoundException e) {
                // when no app handles ACTION_IMAGE_CAPTURE, the exception is caught and the method
                // ends without any message.
                e.toString();
            }
        }
        else {
            // 2100 is matched in onRequestPermissionsResult, which calls openCamera again after a
            // grant, and the check above then passes.
            PermissionRequester.request(this, new String[]{Manifest.permission.CAMERA}, 2100);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (2100 == requestCode) {
            // an empty grantResults array, as returned when the request is interrupted, takes the
            // denied branch.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                openCamera();
            }
            else {
                // permission denied
                AppUtils.showToast(Toast.LENGTH_LONG, this, getString(R.string.camera_access_denied));
            }
        }
    }

    /**
    receive camera or gallery result
    @param requestCode operation
    @param data result intent
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // intent from camera
        if (requestCode == 1100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle extras = data.getExtras();
                // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail bitmap
                // in the "data" extra, and that thumbnail becomes idPhoto.
                Bitmap thumbnail = extras != null ? (Bitmap) extras.get("data") : null;

                // a missing thumbnail leaves the previous idPhoto and image in place.
                if (thumbnail != null) {
                    idPhoto = thumbnail;
                    ((ImageView) ((ListPanelBinding) signUpBinding.idPhoto).indicator).setImageBitmap(thumbnail);
                    ((ImageView) ((ListPanelBinding) signUpBinding.idPhoto).indicator).setVisibility(View.VISIBLE);
                }
            }
        }
        // intent from gallery
        else if (requestCode == 1200 && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                // 1200 is the gallery request code; the picked image's URI comes from the result
                // intent's data.
                Uri uri = data.getData();

                String[] projection = {MediaStore.Images.Media.DATA};
                // the cursor is only moved and closed; a null cursor makes the code skip the pick
                // entirely, and otherwise the image is decoded from the URI below.
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

                if (cursor != null) {
                    cursor.moveToFirst();
                    cursor.close();

                    try {
                        // getBitmap decodes the full image from the content resolver and throws
                        // IOException when the stream can't be read, which the catch ignores,
                        // leaving the old photo.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        ((ImageView) ((ListPanelBinding) signUpBinding.idPhoto).indicator).setImageBitmap(bitmap);
                        ((ImageView) ((ListPanelBinding) signUpBinding.idPhoto).indicator).setVisibility(View.VISIBLE);

                        // idPhoto is set only for a non-null bitmap, so validateSection keeps
                        // failing on the photo until a decode succeeds.
                        if (bitmap != null) {
                            idPhoto = bitmap;
                            ((ImageView) ((ListPanelBinding) signUpBinding.idPhoto).indicator).setImageBitmap(bitmap);
                            ((ImageView) ((ListPanelBinding) signUpBinding.idPhoto).indicator).setVisibility(View.VISIBLE);
                        }
                    }
                    catch (IOException e) {
                        // unreadable image is ignored
                    }
                }
            }
        }
    }

    /**
        @return true when the mandatory field is empty
     */
    public final boolean isFieldEmpty(String text, EditText field) {

        // TextUtils.isEmpty treats null and "" as empty, but a string of spaces passes, so "   "
        // counts as filled.
        boolean empty = TextUtils.isEmpty(text);

        if (empty) {
            field.setError(getString(R.string.error_empty_field));
            // each empty field takes focus in turn, so the last empty field checked keeps it.
            field.requestFocus();
        }

        return empty;
    }

    /**
        display the given section
        @param section sign up section
     */
    public final void showSection(SignUpSection section) {

        // the section is stored before the views switch, and onBackPressed reads it afterwards.
        currentSection = section;
        switch (section) {
            case SECTION_1:
                signUpBinding.section1.setVisibility(View.VISIBLE);
                signUpBinding.section2.setVisibility(View.GONE);
                break;
            case SECTION_2:
                signUpBinding.section1.setVisibility(View.GONE);
                signUpBinding.section2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
    read sign up fields
    @param section operation
     */
    public final void readSectionFields(SignUpSection section) {
        switch (section) {
            case SECTION_1:

                // a null Editable leaves the field's earlier value in place instead of storing
                // null or "".
                if (((EditText) signUpBinding.firstName).getText() != null) {
                    firstName = ((EditText) signUpBinding.firstName).getText().toString();
                }

                if (((EditText) signUpBinding.middleName).getText() != null) {
                    middleName = ((EditText) signUpBinding.middleName).getText().toString();
                }

                if (((EditText) signUpBinding.lastName).getText() != null) {
                    lastName = ((EditText) signUpBinding.lastName).getText().toString();
                }

                if (((EditText) signUpBinding.email).getText() != null) {
                    email = ((EditText) signUpBinding.email).getText().toString();
                }
                break;
            case SECTION_2:
                // the password is read in SECTION_2 only; calling this with SECTION_1 leaves the
                // second-section fields untouched.
                if (((EditText) signUpBinding.password).getText() != null) {
                    password = ((EditText) signUpBinding.password).getText().toString();
                }

                if (((EditText) signUpBinding.address).getText() != null) {
                    address = ((EditText) signUpBinding.address).getText().toString();
                }

                if (((EditText) signUpBinding.city).getText() != null) {
                    city = ((EditText) signUpBinding.city).getText().toString();
                }

                if (((EditText) signUpBinding.postalCode).getText() != null) {
                    postalCode = ((EditText) signUpBinding.postalCode).getText().toString();
                }

                if (((ClickToSelectEditText) signUpBinding.country).getText() != null) {
                    country = ((ClickToSelectEditText) signUpBinding.country).getText().toString();
                }

                if (((EditText) signUpBinding.phone).getText() != null) {
                    phone = ((EditText) signUpBinding.phone).getText().toString();
                }
                break;
        }
    }

    @Override
    public final void onBackPressed() {

        // back from section 2 returns to section 1; in section 1, or before any section is set,
        // the default back handling runs.
        if (currentSection == SignUpSection.SECTION_2) {
            showSection(SignUpSection.SECTION_1);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inflated with no parent; the root is cast to RelativeLayout further down, so the
        // layout's top element must be one.
        View root = getLayoutInflater().inflate(R.layout.view_contact_us, null, false);
        // each lookup first stores its ID in missingId, so when a view is absent the exception
        // below names the first one that was not found, in this lookup order.
        int missingId = 2131361811;
        EditText phoneEdit = (EditText) ViewFinder.findView(root, 2131361811);
        if (phoneEdit != null) {
            missingId = 2131361877;
            View headerView = ViewFinder.findView(root, 2131361877);
            if (headerView != null) {
                RelativeRowBinding headerBinding = RelativeRowBinding.bind(headerView);
                missingId = 2131361907;
                EditText lastNameEdit = (EditText) ViewFinder.findView(root, 2131361907);
                if (lastNameEdit != null) {
                    missingId = 2131361995;
                    EditText birthDateEdit = (EditText) ViewFinder.findView(root, 2131361995);
                    if (birthDateEdit != null) {
                        missingId = 2131362102;
                        EditText cityEdit = (EditText) ViewFinder.findView(root, 2131362102);
                        if (cityEdit != null) {
                            missingId = 2131362248;
                            EditText firstNameEdit = (EditText) ViewFinder.findView(root, 2131362248);
                            if (firstNameEdit != null) {
                                missingId = 2131362307;
                                EditText passwordEdit = (EditText) ViewFinder.findView(root, 2131362307);
                                if (passwordEdit != null) {
                                    missingId = 2131362331;
                                    ClickToSelectEditText countrySelect = (ClickToSelectEditText) ViewFinder.findView(root, 2131362331);
                                    if (countrySelect != null) {
                                        missingId = 2131362340;
                                        View idPhotoView = ViewFinder.findView(root, 2131362340);
                                        if (idPhotoView != null) {
                                            ListPanelBinding idPhotoBinding = ListPanelBinding.bind(idPhotoView);
                                            missingId = 2131362401;
                                            EditText emailEdit = (EditText) ViewFinder.findView(root, 2131362401);
                                            if (emailEdit != null) {
                                                missingId = 2131362497;
                                                EditText addressEdit = (EditText) ViewFinder.findView(root, 2131362497);
                                                if (addressEdit != null) {
                                                    missingId = 2131362511;
                                                    TextView submitView = (TextView) ViewFinder.findView(root, 2131362511);
                                                    if (submitView != null) {
                                                        missingId = 2131362614;
                                                        EditText postalCodeEdit = (EditText) ViewFinder.findView(root, 2131362614);
                                                        if (postalCodeEdit != null) {
                                                            missingId = 2131362768;
                                                            EditText middleNameEdit = (EditText) ViewFinder.findView(root, 2131362768);
                                                            if (middleNameEdit != null) {
                                                                missingId = 2131362773;
                                                                LinearLayout section1Layout = (LinearLayout) ViewFinder.findView(root,
                                                                        2131362773);
                                                                if (section1Layout != null) {
                                                                    missingId = 2131362774;
                                                                    LinearLayout section2Layout = (LinearLayout) ViewFinder.findView(root,
                                                                            2131362774);
                                                                    if (section2Layout != null) {
                                                                        missingId = 2131362847;
                                                                        TextView nextView = (TextView) ViewFinder.findView(root,
                                                                                2131362847);
                                                                        if (nextView != null) {
                                                                            RelativeLayout rootLayout = (RelativeLayout) root;
                                                                            // the binding is created only after every lookup
                                                                            // succeeded, so all its view fields are non-null
                                                                            // from here on.
                                                                            signUpBinding = new ActivityContactUsBinding(rootLayout, phoneEdit,
                                                                                    headerBinding, lastNameEdit, birthDateEdit, cityEdit,
                                                                                    firstNameEdit, passwordEdit, countrySelect, idPhotoBinding,
                                                                                    emailEdit, addressEdit, submitView, postalCodeEdit,
                                                                                    middleNameEdit, section1Layout, section2Layout, nextView);
                                                                            setContentView(rootLayout);

                                                                            ((TextView) signUpBinding.header.titleView).setText(2131952650);

                                                                            // the API base URL comes from the BASE_URL
                                                                            // preference.
                                                                            signUpApi = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));

                                                                            // the progress dialog is created but not shown here.
                                                                            progressDialog = new ProgressDialog(this);

                                                                            // create adapter for countries
                                                                            if ((countryItems == null || countryItems.isEmpty())) {
                                                                                String[] countries = getResources().getStringArray(R.array.countries_timezoned);
                                                                                List<String> codes = Arrays.asList(countries);
                                                                                // StringListable.fromStrings wraps each array entry
                                                                                // so that the ClickToSelectEditText can list it.
                                                                                countryItems = StringListable.fromStrings(codes);
                                                                            }

                                                                            ((ClickToSelectEditText) signUpBinding.country).setItems(countryItems);
                                                                            ((ClickToSelectEditText) signUpBinding.country).setOnItemSelectedListener(new ResultRouter(16, this));

                                                                            // prepare first section
                                                                            showSection(SignUpSection.SECTION_1);

                                                                            ((ImageView) signUpBinding.header.imageView).setOnClickListener(new SignUpClickListener(this, 1));
                                                                            // each SignUpClickListener gets its own code; what
                                                                            // each code does is decided inside that listener.
                                                                            signUpBinding.nextButton.setOnClickListener(new SignUpClickListener(this, 2));
                                                                            signUpBinding.submitButton.setOnClickListener(new SignUpClickListener(this, 3));
                                                                            ((Button) ((ListPanelBinding) signUpBinding.idPhoto).secondaryView).setOnClickListener(new SignUpClickListener(this, 4));
                                                                            ((Button) ((ListPanelBinding) signUpBinding.idPhoto).content).setOnClickListener(new SignUpClickListener(this, 5));

                                                                            // configure date picker
                                                                            Calendar calendar = Calendar.getInstance();
                                                                            // the picker is created with the support fragment
                                                                            // manager, which it needs in order to show itself.
                                                                            datePicker = DatePickerFactory.create(this, getSupportFragmentManager());
                                                                            // The picker opens at today, which is also the latest
                                                                            // date; no earliest date is set.
                                                                            datePicker.setStartDate(calendar.getTimeInMillis());
                                                                            datePicker.setMaxDate(calendar.getTimeInMillis());
                                                                            // setListener(this) routes picks to onDateSet and
                                                                            // clears to onDateCleared.
                                                                            datePicker.setDialogTag();
                                                                            datePicker.setListener(this);
                                                                            // the picker opens as soon as the screen is created;
                                                                            // tapping the birth-date field (code 0 below) is the
                                                                            // other way to reach it.
                                                                            datePicker.show();

                                                                            ((EditText) signUpBinding.birthDate).setOnClickListener(new SignUpClickListener(this, 0));
                                                                            // leaves onCreate on success so that the
                                                                            // missing-view exception below is not reached.
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the message shows a
        // readable name.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
        prepare formatted birthdate
        @see #datePicker
     */
    @Override
    public final void onDateSet(int year, int month, int dayOfMonth) {

        // Calendar.getInstance starts at the current moment, and set(year, month, day) keeps the
        // current hour, minute and second, so birthDateMillis carries the time of day at which the
        // date was picked.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);

        // month is zero-based, so month 0 with day 5 is shown as 05/01/ followed by the year; %02d
        // pads the day and month to two digits and the year is printed as given.
        String format = String.format(AppInitializer.getLocale(), "%02d/%02d/%d", dayOfMonth, month + 1, year);

        ((EditText) signUpBinding.birthDate).setText(format);
        // this value is what validateSection treats as a filled birth date.
        birthDateMillis = calendar.getTime().getTime();
    }

}
