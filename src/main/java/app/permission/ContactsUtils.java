/*
 * Helps a screen get one phone number from the device contacts. checkReadContacts reports whether
 * READ_CONTACTS is granted and otherwise shows an explanatory dialog or asks for it. The fragment
 * launcher hands a picked contact URI to loadPhoneNumbers, which resolves contact ids, reads their
 * phone numbers and gives one formatted number to the StringCallback, directly or through a choice
 * dialog.
 */
package app.permission;

import com.google.android.gms.internal.measurement.f1_2;
import compat.ContextHelper;

import app.fragments.RemitFormFragment;
import app.listeners.ActionRunnable;
import app.listeners.ChoiceClickListener;

import app.rules.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import app.beneficiary.PermissionRequester;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import compat.PermissionBase;
import com.google.android.gms.internal.measurement.f1_2;

public abstract class ContactsUtils {

    /**
     * Returns true only when READ_CONTACTS is already granted; every other path returns false
     * after starting a user-facing step, so the caller must check again once the user has acted.
     */
    public static boolean checkReadContacts(FragmentActivity hostContext) {
        if (ContextHelper.checkSelfPermission(hostContext, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            int sdk = Build.VERSION.SDK_INT;
            boolean isRequest = false;

            if (sdk < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.READ_CONTACTS")) {
                isRequest = false;
            } else if (sdk >= 32) {
                // From API 23 on, the rationale check decides between the explanatory dialog and a
                // fresh request; below API 23 isRequest stays false and the request path runs.
                isRequest = ActivityCompat.shouldShowRequestPermissionRationale(hostContext, "android.permission.READ_CONTACTS");
            } else if (sdk == 31) {
                isRequest = ActivityCompat.shouldShowRequestPermissionRationale(hostContext, "android.permission.READ_CONTACTS");
            } else if (sdk >= 23) {
                isRequest = ActivityCompat.shouldShowRequestPermissionRationale(hostContext, "android.permission.READ_CONTACTS");
            }

            if (isRequest) {
                String message = hostContext.getString(R.string.error_permission_read_contacts);
                String actionTitle = hostContext.getString(R.string.strActionTitleSettings);

                AppUtils.showDialog(hostContext,
                        message,
                        new ActionRunnable(3, hostContext),
                        true,
                        actionTitle);
            } else {
                // Asks for the single permission with request code 7000.
                PermissionRequester.requestPermissions(hostContext, new String[]{"android.permission.READ_CONTACTS"},
                        7000);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the older startActivityForResult route, so the picked contact arrives in the activity's
     * onActivityResult under requestCode rather than through a registered launcher.
     */
    public static void pickContact(BaseActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                requestCode);
    }

    /**
     * Must run before the fragment is created: registerForActivityResult throws after that.
     */
    public static ActivityResultLauncher<Void> registerContactPicker(RemitFormFragment fragment, StringCallback callback) {
        // A picked contact's numbers are loaded and handed on; a cancelled pick gives no URI.
        return fragment.registerForActivityResult(new ActivityResultContracts.PickContact(), contactUri -> {
            if (contactUri != null) {
                loadPhoneNumbers(fragment.requireContext(), contactUri, callback);
            }
        });
    }

    /**
     * Works in two query rounds: the contact URI is read for its _ID values, then each id is
     * looked up in the phone data table by contact_id. If the first round yields no ids, or the
     * cursor is null, nothing is called back.
     */
    public static void loadPhoneNumbers(Context context, Uri contactUri, StringCallback callback) {
        String[] projection = new String[]{ContactsContract.Contacts._ID};
        Cursor query = context.getContentResolver().query(contactUri, projection, null, null, null);
        ArrayList<String> arrayList = new ArrayList<>();
        if (query != null) {
            while (query.moveToNext()) {
                int indexColumnsName = query.getColumnIndex(ContactsContract.Contacts._ID);
                if (indexColumnsName != -1) {
                    arrayList.add(query.getString(indexColumnsName));
                }
            }
            query.close();
        }
        // The set lives outside the id loop, so numbers found for one id stay in it for later ids,
        // and equal strings are kept once.
        HashSet hashSet = new HashSet();
        boolean isLocal = context.getResources().getBoolean(R.bool.local_number_lookup_enabled);
        for (String phoneNumberId : arrayList) {
            Cursor phoneNumberCursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    "contact_id = ? ",
                    new String[]{phoneNumberId},
                    null);
            if (phoneNumberCursor != null) {
                while (phoneNumberCursor.moveToNext()) {
                    int columnIndex = phoneNumberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    if (columnIndex != -1) {
                        String number = phoneNumberCursor.getString(columnIndex);
                        // Only the normalized-then-formatted string is stored, so two raw numbers
                        // that format to the same text count as one; a contact holding such a pair
                        // gives a single entry and no dialog.
                        String formattedNumber = AppUtils.formatPhoneNumber(context, AppUtils.normalizePhoneNumber(number), isLocal);
                        hashSet.add(formattedNumber);
                    }
                }
                phoneNumberCursor.close();
            }

            // Decided once per id, inside the loop. Exactly one distinct number goes straight to
            // the callback; any other size, zero included, opens the dialog, which then shows just
            // its title and Cancel button.
            if (hashSet.size() == 1) {
                callback.onStringResult((String) hashSet.iterator().next());
            } else {
                // Several numbers: let the user choose one.
                String[] dialogItems = (String[]) hashSet.toArray(new String[0]);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.strContactSelectPhoneNumber);
                ChoiceClickListener itemListener = new ChoiceClickListener(callback, dialogItems);
                builder.setItems(dialogItems, itemListener);
                // A null listener makes this button only dismiss the dialog, leaving the callback
                // uncalled.
                builder.setPositiveButton(R.string.btnCancel, null);
                builder.create().show();
            }
        }
    }
}
