package app.permission;

import compat.PermissionBase;
import compat.PermissionCompat;
import compat.PermissionHelper;
import app.beneficiary.PermissionRequester;
import app.beneficiary.VariableType;

import androidx.core.content.ContextCompat;

import dialog.DialogBuilder;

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

import androidx.fragment.app.I_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.p_2;
import androidx.fragment.app.q_2;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BaseActivity;
import com.google.android.gms.internal.measurement.f1_2;

import androidx.fragment.app.FragmentActivity;
import ui.DialogParams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ContactsUtils extends PermissionBase {

    /**
     * Returns true only when READ_CONTACTS is already granted. Otherwise it returns false after
     * doing one of two things. If a rationale should be shown, it opens a dialog with a settings
     * action. If not, it requests the permission with code 7000.
     */
    public static boolean checkReadContacts(FragmentActivity hostContext) {
        if (ContextCompat.checkSelfPermission(hostContext, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            int sdk = Build.VERSION.SDK_INT;
            boolean isRequest = false;

            if (sdk < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.READ_CONTACTS")) {
                isRequest = false;
            } else if (sdk >= 32) {
                // Each API level uses its own rationale helper. Below 23 no branch matches, so the
                // permission is requested directly.
                isRequest = VariableType.shouldShowRationale(hostContext, "android.permission.READ_CONTACTS");
            } else if (sdk == 31) {
                isRequest = PermissionHelper.shouldShowRationale(hostContext, "android.permission.READ_CONTACTS");
            } else if (sdk >= 23) {
                isRequest = PermissionCompat.shouldShowRationale(hostContext, "android.permission.READ_CONTACTS");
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
                PermissionRequester.requestPermissions(hostContext, new String[]{"android.permission.READ_CONTACTS"},
                        7000);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * The picked contact's URI comes back in the result intent for requestCode.
     */
    public static void pickContact(BaseActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                requestCode);
    }

    /**
     * Must run before the fragment is created, because a fragment.q above 1 throws.
     */
    public static m_2 registerContactPicker(RemitFormFragment fragment, StringCallback callback) {
        I_2 contract = new I_2(1);
        f1_2 resultListener = new f1_2(fragment, 25, callback);
        p_2 registryLookup = new p_2(fragment);
        if (fragment.q > 1) {
            throw new IllegalStateException("Fragment " + fragment
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        // The same reference goes to the listener and to the returned m_2.
        AtomicReference launcherRef = new AtomicReference<>();
        q_2 preAttachedListener = new q_2(fragment, registryLookup, launcherRef, contract, resultListener);
        // Register right away once attached, otherwise defer until attach.
        if (fragment.q >= 0) {
            preAttachedListener.a();
        } else {
            fragment.j0.add(preAttachedListener);
        }
        return new m_2(launcherRef);
    }

    /**
     * Collects every phone number of the contacts behind contactUri, normalized and then
     * formatted. A single distinct number goes straight to callback; otherwise the user picks one
     * from a dialog.
     */
    public static void loadPhoneNumbers(Context context, Uri contactUri, StringCallback callback) {
        String[] projection = new String[]{ContactsContract.Contacts._ID};
        Cursor query = context.getContentResolver().query(contactUri, projection, null, null, null);
        ArrayList<String> arrayList = new ArrayList<>();
        if (query != null) {
            while (query.moveToNext()) {
                int indexColumnsName = query.getColumnIndex(ContactsContract.Contacts._ID);
                // getColumnIndex returns -1 for a missing column, and such rows are skipped.
                if (indexColumnsName != -1) {
                    arrayList.add(query.getString(indexColumnsName));
                }
            }
            query.close();
        }
        // Numbers that format to the same string count once, so one number saved twice does not
        // force a choice.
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
                        String formattedNumber = AppUtils.formatPhoneNumber(context, AppUtils.normalizePhoneNumber(number), isLocal);
                        hashSet.add(formattedNumber);
                    }
                }
                phoneNumberCursor.close();
            }

            // Exactly one distinct number is returned at once. Zero or several open the chooser,
            // and zero gives it an empty list.
            if (hashSet.size() == 1) {
                callback.onResult((String) hashSet.iterator().next());
            } else {
                // Several numbers: let the user choose one.
                String[] dialogItems = (String[]) hashSet.toArray(new String[0]);
                DialogBuilder builder = new DialogBuilder(context);
                DialogParams params = (DialogParams) builder.params;
                params.title = params.context.getText(R.string.strContactSelectPhoneNumber);
                // Built on the same array that becomes params.items.
                ChoiceClickListener itemListener = new ChoiceClickListener(callback, dialogItems);
                params.items = dialogItems;
                params.itemClickListener = itemListener;
                // Only the items have a click listener; the positive button just carries the
                // cancel label.
                params.positiveButtonText = params.context.getText(R.string.btnCancel);
                builder.create().show();
            }
        }
    }
}
