/*
 * Routes taps on the sign-up screen by caseIndex. 0 opens the date picker, 1 goes back, 3 checks
 * section 1 and shows section 2, 2 checks section 2 and submits, 4 opens the camera, and any other
 * value opens the image gallery. The submit sends the activity's name, birth date, email, password
 * and address fields to updateProfile, with a ResponseDispatcher in mode 25 as the callback.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import app.api.ApiException;
import app.callback.ResponseDispatcher;
import app.rules.AppUtils;
import com.garsazo.amamobileapp.activity.SignUpActivity;

import java.util.Calendar;

public final class SignUpClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SignUpActivity activity;

    public SignUpClickListener(SignUpActivity a, int caseIndex) {
        this.caseIndex = caseIndex;
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        final SignUpActivity obj = activity;
        switch (caseIndex) {
            case 0: {
                int i = SignUpActivity.DEFAULT_SPINNER_INDEX;
                Calendar calendar = Calendar.getInstance();
                // Both bounds take the same current time in milliseconds.
                obj.datePicker.setStartDate(calendar.getTimeInMillis());
                obj.datePicker.setEndDate(calendar.getTimeInMillis());
                obj.datePicker.show();
                break;
            }
            case 1: {
                int i = SignUpActivity.DEFAULT_SPINNER_INDEX;
                obj.onBackPressed();
                break;
            }
            case 2: {
                int i = SignUpActivity.DEFAULT_SPINNER_INDEX;
                SignUpSection section = SignUpSection.SECTION_2;
                obj.readSectionFields(section);
                obj.validateSection(section);
                // The submit runs only when validateSection returns false; the result of the call
                // just above is discarded.
                if (!obj.validateSection(section)) {
                    // The loading dialog is created before the API call because the catch branch
                    // dismisses it.
                    obj.progressDialog = ProgressDialog.show(obj, "", obj.getString(2131952525));
                    try {
                        final ResponseDispatcher callback3 = new ResponseDispatcher(25, obj);
                        obj.signUpApi.updateProfile(obj.firstName, obj.middleName, obj.birthDateMillis,
                                obj.lastName, obj.email, obj.password, obj.address, obj.city,
                                obj.postalCode, obj.country, callback3);
                    } catch (ApiException irrelevant) {
                        // A synchronous ApiException closes the loading dialog and shows its
                        // message in a toast.
                        obj.progressDialog.dismiss();
                        AppUtils.showToast(1, obj, irrelevant.getMessage());
                    }
                }
                break;
            }
            case 3: {
                int i = SignUpActivity.DEFAULT_SPINNER_INDEX;
                SignUpSection section = SignUpSection.SECTION_1;
                obj.readSectionFields(section);
                obj.validateSection(section);
                // Same check as case 2: section 2 is shown only when validateSection returns false
                // for section 1.
                if (!obj.validateSection(section)) {
                    obj.showSection(SignUpSection.SECTION_2);
                }
                break;
            }
            case 4: {
                int i = SignUpActivity.DEFAULT_SPINNER_INDEX;
                obj.openCamera();
                break;
            }
            default: {
                int i = SignUpActivity.DEFAULT_SPINNER_INDEX;
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // 1200 is the request code that the activity gets back with the picker's
                    // result.
                    obj.startActivityForResult(intent, 1200);
                } catch (Exception e) {
                    // Any failure to start the picker, such as no app handling ACTION_PICK, is
                    // caught and nothing is shown to the user.
                    e.toString();
                }
                break;
            }
        }
    }
}
