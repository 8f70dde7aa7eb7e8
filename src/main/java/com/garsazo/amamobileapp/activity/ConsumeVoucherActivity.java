/*
 * Runs the voucher-consumption screen: it builds a form from a layout, picks a transaction type
 * and shows only the rows that type needs, reads and cleans the typed values into string fields,
 * checks them, and submits a contract through a TaskHandler. onCreate looks up every view, stores
 * them in a ContactFormBinding, resolves the type from the PAYMENT_TYPE extra or the first
 * eligible authorized service, and hands it to setupForPaymentType. The public string fields
 * mirror the form's inputs. validateFields checks those fields rather than the views, so
 * readInputs must fill them first for a check to reflect what is on screen. The contacts picker is
 * reopened through ensurePermission from both the permission callback and the activity-result
 * callback, using the shared pendingRequestCode.
 */
package com.garsazo.amamobileapp.activity;

import startup.AppInitializer;

import app.beneficiary.ActionRunnable;
import app.beneficiary.StringFormatter;

import app.permission.ContactsUtils;

import app.text.watch.TextTransformWatcher;

import app.wallet.ViewState;

import app.api.ApiException;

import app.binding.ContactFormBinding;
import app.binding.RelativeRowBinding;

import contacts.ContactResultHandler;

import app.clicks.ClickListenerWrapper;

import codes.CharArrays;

import app.payment3.TransactionType;

import app.listeners.ConsumeVoucherCallback;
import app.listeners.ConsumeVoucherSelectionCallback;
import app.listeners.InputWatcher;
import app.listeners.ViewClickListener;

import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.form.MultiHandler;

import app.model.Currency;
import app.model.Profile;
import app.model.RemittanceMember;
import app.model.ServiceItem;

import wallet.payment.RemittanceCustomer;

import app.wallet.model.TransactionHistoryItem;

import app.dialogs.BaseDialog;
import app.dialogs.PasswordChangeDialog;
import app.dialogs.TransactionPasswordDialog;

import app.rules.AppUtils;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Form state lives in public fields, and several helpers are static methods that take the activity
 * as a parameter, so they can be called with any instance.
 */
public class ConsumeVoucherActivity extends BaseActivity {

    /**
     * Matched in both onActivityResult and onRequestPermissionsResult; either path retries the
     * contact picker with pendingRequestCode.
     */
    private static final int CONTACTS_PERMISSIONS_REQUEST_CODE = 7000;
    /**
     * Both pick codes lead to the same phone-number load; only the request code handed to
     * ContactResultHandler differs.
     */
    private static final int PICK_LOCAL_CONTACT_PHONE_REQUEST_CODE = 7001;
    private static final int PICK_REMOTE_CONTACT_PHONE_REQUEST_CODE = 7002;

    /**
     * Read back after the contacts permission flow to reopen the picker with the code that was
     * pending; being static, it is shared by every instance of this activity.
     */
    public static int pendingRequestCode;
    /**
     * Assigned in onCreate only after every required view was found; the helpers here dereference
     * it without checks, so they must not run before onCreate completes.
     */
    public ContactFormBinding binding;

    /**
     * Created in onCreate, which runs before onResume and onStop, where it starts and stops the
     * periodic task.
     */
    public MultiHandler helper;

    /**
     * Loaded from shared preferences in onCreate and may be null; most uses check it, but the
     * UPD_BULK_INC_REMIT branch of setupForPaymentType needs it and its walletholder to be
     * non-null.
     */
    public Profile userProfile;

    /**
     * Transaction type id, parsed with TransactionType.parse; it comes from the intent extra or
     * the first eligible service, and only clearFields with complete set clears it.
     */
    public String paymentType;

    /**
     * Holds the numeric ISO code of the chosen currency, while picker1 shows the alphabetic code,
     * so field and view differ by design.
     */
    public String selectedAccount;
    /**
     * Filled from input1 by readInputs, with digits normalized and, when configured, commas
     * removed.
     */
    public String amount;

    public String recipientName;
    /**
     * Never read from a view by readInputs; it is set from a remittance member or the walletholder
     * when the type is set up, while clearableInput1 shows the matching description.
     */
    public String recipientId;

    /**
     * Authorized services kept in onCreate because they are active and of a consumable type; it
     * becomes the item list of picker2.
     */
    public final ArrayList<ServiceItem> selectableRecipients = new ArrayList<>();

    /**
     * Attached in onCreate to the trailing drawable of clearableInput2.
     */
    public ConsumeVoucherCallback clearClickListener;

    /**
     * Attached in onCreate to the trailing drawable of clearableInput3.
     */
    public ConsumeVoucherSelectionCallback amountClickListener;

    /**
     * Attached to clearableInput1's drawable only when the INC_WAL_REMIT layout is set up, so it
     * must exist before setupForPaymentType runs.
     */
    public ConsumeVoucherCallback recipientClickListener;

    /**
     * Raw map from type id to display name; it stays null when the profile or its params are
     * missing, which is why every lookup checks it first.
     */
    public LinkedHashMap paymentTypeNames;

    /**
     * Recomputed by setFieldVisibility as true when at least one of the ten detail rows is shown.
     */
    public boolean anyFieldVisible = false;

    /**
     * Refreshed from a resource in every onResume; it starts true, so a readInputs call before the
     * first onResume would normalize digits.
     */
    public boolean formatEnabled = true;

    /**
     * Filled from clearableInput2 by readInputs, trimmed and with runs of spaces collapsed.
     */
    public String referenceNumber;

    public TransactionPasswordDialog accountInfo;
    /**
     * Obtained in onCreate for the stored BASE_URL; submitRequest sends through it, so it must be
     * set before any submit.
     */
    public TaskHandler taskHandler;

    /**
     * Each detail field is read from one input: 1 from input5, 2 from input8, 3 from input10, 4
     * from input9, 5 from input7, 6 from input6, 7 from input2, 8 from input3, 9 from input4 and
     * 10 from clearableInput3; readInputs leaves them null when the input is empty.
     */
    public String remitDetail10;
    public String remitDetail9;
    public String remitDetail8;
    public String remitDetail7;
    public String remitDetail6;
    public String remitDetail5;
    public String remitDetail4;
    public String remitDetail3;
    public String remitDetail2;
    public String remitDetail1;

    /**
     * Sends the contract through the activity's shared taskHandler and passes a new TaskHandler
     * built around both dialogs as the result handler; an ApiException closes both dialogs and
     * logs the user out.
     */
    public static void submitRequest(final ConsumeVoucherActivity activity, final TransactionHistoryItem contract, final PasswordChangeDialog progressDialog, final TransactionPasswordDialog accountDialog) {
        try {
            activity.taskHandler.sendContract(contract, new TaskHandler(activity, accountDialog, progressDialog, 25, false));
        } catch (ApiException e) {
            // dismissDialog tolerates null, so either dialog may be absent when the send fails.
            ConsumeVoucherActivity.dismissDialog(accountDialog);
            ConsumeVoucherActivity.dismissDialog(progressDialog);
            AppUtils.logoutUser(activity, true);
        }
    }

    /**
     * Resets the form fields to null and empties the views; with complete false the chosen payment
     * type and picker2 stay, so the layout built for that type remains.
     */
    public static void clearFields(final ConsumeVoucherActivity activity, final boolean complete) {
        activity.recipientId = null;
        activity.recipientName = null;

        activity.referenceNumber = null;
        activity.selectedAccount = null;
        activity.amount = null;
        activity.remitDetail10 = null;
        activity.remitDetail9 = null;
        activity.remitDetail8 = null;
        activity.remitDetail7 = null;
        activity.remitDetail6 = null;
        activity.remitDetail5 = null;
        activity.remitDetail4 = null;
        activity.remitDetail3 = null;
        activity.remitDetail2 = null;
        activity.remitDetail1 = null;

        // Views are emptied after the fields; setText also notifies the text watchers added to
        // some of these inputs in onCreate.
        activity.binding.input1.setText(null);
        activity.binding.picker1.setText(null);
        activity.binding.clearableInput2.setText(null);

        activity.binding.input11.setText(null);
        activity.binding.clearableInput1.setText(null);

        activity.binding.input5.setText(null);
        activity.binding.input8.setText(null);
        activity.binding.input10.setText(null);
        activity.binding.input9.setText(null);
        activity.binding.input7.setText(null);
        activity.binding.input6.setText(null);
        activity.binding.input2.setText(null);
        activity.binding.input3.setText(null);
        activity.binding.input4.setText(null);

        activity.binding.clearableInput3.setText(null);
        // Only a complete clear drops the type, which leaves the form without a type until one is
        // set up again.
        if (complete) {
            activity.paymentType = null;
            activity.binding.picker2.setText(null);
        }
    }

    /**
     * Closes the dialog when there is one and does nothing for null.
     */
    public static void dismissDialog(final BaseDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns the remittance members other than the walletholder, as a new list that is never
     * null; with members A (the walletholder), B and C it returns [B, C], and a missing profile,
     * params or member list gives an empty list.
     */
    public static ArrayList<RemittanceMember> filterOtherAccounts(final Profile profile) {
        final ArrayList<RemittanceMember> accounts = new ArrayList<>();
        if (profile != null && profile.getParams() != null && profile.getParams().getWalletRemittanceMembers() != null && !profile.getParams().getWalletRemittanceMembers().isEmpty()) {
            final Iterator iterator = StringFormatter.iterateMembers(profile);
            while (iterator.hasNext()) {
                final RemittanceMember holder = (RemittanceMember) iterator.next();
                // The walletholder's iden must be non-null here, since equals is called on it;
                // members whose iden matches are skipped.
                if (!profile.getWalletholder().getIden().equals(holder.getIden())) {
                    accounts.add(holder);
                }
            }
        }
        return accounts;
    }

    /**
     * Returns true when any check failed, so callers must read true as invalid; |= keeps every
     * check running, so all failing views get their error, and since each failure requests focus,
     * the last failing view ends up focused.
     */
    public final boolean validateFields(final boolean onlyIdentifiers) {
        boolean validationFailed = false;
        if (onlyIdentifiers) {
            validationFailed |= requireField(recipientName, binding.input11);
            // Example: with amount "" the identifier check also needs referenceNumber or
            // remitDetail10, and an error appears only on those of the two whose row (row5, row14)
            // is visible.
            if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(selectedAccount)) {
                validationFailed |= checkRequiredFields(new String[]{referenceNumber, remitDetail10},
                        new View[]{binding.row5, binding.row14},
                        new EditText[]{binding.clearableInput2, binding.clearableInput3});

            }
            return validationFailed;
        }
        // Full check: type and name are always required, and the type then decides which other
        // fields count.
        validationFailed |= requireField(paymentType, binding.picker2);
        validationFailed |= requireField(recipientName, binding.input11);
        if (!TextUtils.isEmpty(paymentType)) {
            TransactionType txnType = TransactionType.parse(paymentType);
            // The wallet-remittance layout has no amount or currency rows, so only the other types
            // require them.
            if (txnType != TransactionType.INC_WAL_REMIT) {
                validationFailed |= requireField(amount, binding.input1);
                validationFailed |= requireField(selectedAccount, binding.picker1);
            }
            if (txnType == TransactionType.UPD_CARDLESS_WITHDRAWAL || txnType == TransactionType.UPD_CASH_OUT) {
                validationFailed |= requireField(referenceNumber, binding.clearableInput2);
            }
            if (txnType == TransactionType.INC_WAL_REMIT) {
                validationFailed |= requireField(recipientId, binding.clearableInput1);
            }
            // For these two types at least one of the ten detail values must be filled; the arrays
            // are in the same order as the setFieldVisibility parameters, so each value is paired
            // with its row and input.
            if (txnType == TransactionType.UPD_INC_REMIT || txnType == TransactionType.UPD_UNREG_INC_REMIT) {
                validationFailed |= checkRequiredFields(new String[]{remitDetail1, remitDetail2, remitDetail3, remitDetail4, remitDetail5, remitDetail6, remitDetail7,
                                remitDetail8, remitDetail9, remitDetail10},
                        new View[]{binding.row10, binding.row13, binding.row16, binding.row15, binding.row12, binding.row11, binding.row7,
                                binding.row8, binding.row9, binding.row14},
                        new EditText[]{binding.input5, binding.input8, binding.input10, binding.input9, binding.input7, binding.input6, binding.input2,
                                binding.input3, binding.input4, binding.clearableInput3});
            }
        }
        return validationFailed;
    }

    /**
     * Copies every input into its field after removing invisible characters and collapsing runs of
     * spaces; amount, referenceNumber and recipientName become "" when empty and are trimmed,
     * remitDetail1 to 9 become null when empty and are not trimmed, and remitDetail10 is trimmed
     * and becomes null when empty.
     */
    public final void readInputs() {
        String s;
        s = !TextUtils.isEmpty(binding.input1.getText()) ? binding.input1.getText().toString() : "";
        if (!TextUtils.isEmpty(s)) {
            String temp = AppUtils.stripInvisibleChars(s);
            // Example: "  12  34 " is trimmed to "12  34" and collapsed to "12 34" before digit
            // normalization, which for amount happens whatever formatEnabled says.
            s = AppUtils.normalizeDigits(temp.trim().replaceAll(" +", " "));
        } else {
            s = "";
        }
        amount = s;
        // The same flag adds the comma watcher to input1 in onCreate; here "1,250" becomes "1250".
        if (getResources().getBoolean(R.bool.label_replace_amount_with_comma)) {
            amount = amount.replaceAll(",", "");
        }
        s = !TextUtils.isEmpty(binding.clearableInput2.getText()) ? binding.clearableInput2.getText().toString() : "";
        if (!TextUtils.isEmpty(s)) {
            String temp = AppUtils.stripInvisibleChars(s);
            temp = temp.trim().replaceAll(" +", " ");
            // Unlike amount, the reference number has its digits normalized only while
            // formatEnabled is true.
            if (formatEnabled) {
                temp = AppUtils.normalizeDigits(temp);
            }
            s = temp;
        } else {
            s = "";
        }
        referenceNumber = s;
        s = !TextUtils.isEmpty(binding.input11.getText()) ? binding.input11.getText().toString() : "";
        if (!TextUtils.isEmpty(s)) {
            String temp = AppUtils.stripInvisibleChars(s);
            temp = temp.trim().replaceAll(" +", " ");
            if (formatEnabled) {
                temp = AppUtils.normalizeDigits(temp);
            }
            s = temp;
        } else {
            s = "";
        }
        recipientName = s;
        s = !TextUtils.isEmpty(binding.input5.getText()) ? binding.input5.getText().toString() : null;
        if (!TextUtils.isEmpty(s)) {
            String temp = AppUtils.stripInvisibleChars(s);
            // No trim is applied, so a value like "  a  b " is stored as " a b " with its edge
            // spaces kept; null results only when stripping left nothing.
            s = temp.replaceAll(" +", " ");
            if (TextUtils.isEmpty(s)) {
                s = null;
            }
        } else {
            s = null;
        }
        remitDetail1 = s;
        s = !TextUtils.isEmpty(binding.input8.getText()) ? binding.input8.getText().toString() : null;
        if (!TextUtils.isEmpty(s)) {
            String temp = AppUtils.stripInvisibleChars(s);
            s = temp.replaceAll(" +", " ");
            if (TextUtils.isEmpty(s)) {
                s = null;
            }
        } else {
            s = null;
        }
        remitDetail2 = s;
        s = !TextUtils.isEmpty(binding.input10.getText()) ? binding.input10.getText().toString() : null;
        if (!TextUtils.isEmpty(s)) {
            String temp = AppUtils.stripInvisibleChars(s);
            s = temp.replaceAll(" +", " ");
            if (TextUtils.isEmpty(s)) {
                s = null;
            }
        } else {
            s = null;
        }
        remitDetail3 = s;
        s = !TextUtils.isEmpty(binding.input9.getText()) ? binding.input9.getText().toString() : null;
        if (!TextUtils.isEmpty(s)) {
            String temp = AppUtils.stripInvisibleChars(s);
            s = temp.replaceAll(" +", " ");
            if (TextUtils.isEmpty(s)) {
                s = null;
            }
        } else {
            s = null;
        }
        remitDetail4 = s;
        s = !TextUtils.isEmpty(binding.input7.getText()) ? binding.input7.getText().toString() : null;
        if (!TextUtils.isEmpty(s)) {
            String temp = AppUtils.stripInvisibleChars(s);
            s = temp.replaceAll(" +", " ");
            if (TextUtils.isEmpty(s)) {
                s = null;
            }
        } else {
            s = null;
        }
        remitDetail5 = s;
        s = !TextUtils.isEmpty(binding.input6.getText()) ? binding.input6.getText().toString() : null;
        if (!TextUtils.isEmpty(s)) {
            String temp = AppUtils.stripInvisibleChars(s);
            s = temp.replaceAll(" +", " ");
            if (TextUtils.isEmpty(s)) {
                s = null;
            }
        } else {
            s = null;
        }
        remitDetail6 = s;
        s = !TextUtils.isEmpty(binding.input2.getText()) ? binding.input2.getText().toString() : null;
        if (!TextUtils.isEmpty(s)) {
            String temp = AppUtils.stripInvisibleChars(s);
            s = temp.replaceAll(" +", " ");
            if (TextUtils.isEmpty(s)) {
                s = null;
            }
        } else {
            s = null;
        }
        remitDetail7 = s;
        s = !TextUtils.isEmpty(binding.input3.getText()) ? binding.input3.getText().toString() : null;
        if (!TextUtils.isEmpty(s)) {
            String temp = AppUtils.stripInvisibleChars(s);
            s = temp.replaceAll(" +", " ");
            if (TextUtils.isEmpty(s)) {
                s = null;
            }
        } else {
            s = null;
        }
        remitDetail8 = s;
        s = !TextUtils.isEmpty(binding.input4.getText()) ? binding.input4.getText().toString() : null;
        if (!TextUtils.isEmpty(s)) {
            String temp = AppUtils.stripInvisibleChars(s);
            s = temp.replaceAll(" +", " ");
            if (TextUtils.isEmpty(s)) {
                s = null;
            }
        } else {
            s = null;
        }
        remitDetail9 = s;
        s = !TextUtils.isEmpty(binding.clearableInput3.getText()) ? binding.clearableInput3.getText().toString() : null;
        // The flag is read once, so the whole conversion of this value uses one setting.
        final boolean replaceDigits = formatEnabled;
        if (!TextUtils.isEmpty(s)) {
            String temp = AppUtils.stripInvisibleChars(s);
            temp = temp.trim().replaceAll(" +", " ");
            if (replaceDigits) {
                temp = AppUtils.normalizeDigits(temp);
            }
            // Trimming can empty the value, so the emptiness test is repeated on the cleaned text
            // before it is stored.
            if (!TextUtils.isEmpty(temp)) {
                s = temp;
            } else {
                s = null;
            }
        } else {
            s = null;
        }
        remitDetail10 = s;
    }

    /**
     * Removes the error marks from every input that the validation helpers can flag, so marks from
     * an earlier pass do not linger when this runs before validateFields.
     */
    public final void clearErrors() {
        binding.input1.setError(null);
        binding.picker1.setError(null);
        binding.picker2.setError(null);
        binding.clearableInput2.setError(null);
        binding.input11.setError(null);
        binding.clearableInput1.setError(null);

        binding.input5.setError(null);
        binding.input8.setError(null);
        binding.input10.setError(null);
        binding.input9.setError(null);
        binding.input7.setError(null);
        binding.input6.setError(null);
        binding.input2.setError(null);
        binding.input3.setError(null);
        binding.input4.setError(null);

        binding.clearableInput3.setError(null);
    }

    /**
     * Opens the contact picker only when the read-contacts check passes; otherwise nothing opens
     * here, and both result callbacks call this again with pendingRequestCode.
     */
    public final void ensurePermission(final int requestCode) {
        if (ContactsUtils.checkReadContacts(ConsumeVoucherActivity.this)) {
            ContactsUtils.pickContact(ConsumeVoucherActivity.this, requestCode);
        }
    }

    /**
     * An empty id hides all sections and detail rows and returns without touching the fields; any
     * other id resets the fields, empties the detail inputs, restores the default labels, applies
     * the per-type layout and then preselects the first currency.
     */
    public final void setupForPaymentType(final String paymentTypeId) {
        //if paymentTypeId is null or empty, hide the form
        if (TextUtils.isEmpty(paymentTypeId)) {
            //hide all the sections
            setSectionVisibility(false, false, false, false);
            //hide all the fields
            setFieldVisibility(false, false, false, false, false, false, false, false, false, false);
            return;
        }

        //empty the form
        recipientId = "";
        // Fields become empty strings rather than null, unlike clearFields; input1, input11,
        // clearableInput1 and clearableInput2 keep their text even though their fields are reset.
        recipientName = "";
        referenceNumber = "";
        selectedAccount = "";
        amount = "";
        remitDetail4 = "";
        remitDetail3 = "";
        remitDetail2 = "";
        remitDetail1 = "";
        remitDetail6 = "";
        remitDetail5 = "";
        remitDetail10 = "";
        remitDetail9 = "";
        remitDetail8 = "";
        remitDetail7 = "";

        // Every branch that calls setFieldVisibility sets this again; for the default branch and
        // an unparsable id it stays false.
        anyFieldVisible = false;

        binding.input5.setText("");
        binding.input8.setText("");
        binding.input10.setText("");
        binding.input9.setText("");
        binding.input7.setText("");
        binding.input6.setText("");
        binding.input2.setText("");
        binding.input3.setText("");
        binding.input4.setText("");

        binding.clearableInput3.setText("");

        // Default labels are written first so that labels from a previously chosen type do not
        // carry over into types that leave them unchanged.
        binding.label1.setText(getString(R.string.label_txn_recipient_id));
        binding.label2.setText(getString(R.string.label_upd_voucher_number));
        binding.label13.setText(getString(R.string.label_txn_amount));
        binding.label12.setText(getString(R.string.label_upd_transfer_currency));

        //if should inquire
        final boolean inquire = AppUtils.isFlagEnabled(userProfile, TransactionType.VOUCHER_INQUIRY) && CharArrays.isNotEmpty(paymentType);

        //switch remittance type
        TransactionType type = TransactionType.parse(paymentTypeId);
        // inquire reads the paymentType field rather than paymentTypeId; when it is true the first
        // two sections and the first nine detail rows stay hidden, while the last detail row still
        // follows its flag.
        if (type != null) {
            boolean visible;
            switch (type) {
                // Shows only row3; both the amount and voucher sections are hidden, which matches
                // validateFields not requiring amount or currency for this type.
                case INC_WAL_REMIT:
                    //enable relevant sections
                    setSectionVisibility(false, false, true, false);

                    //hide all the fields
                    setFieldVisibility(false, false, false, false, false, false, false, false, false, false);

                    binding.clearableInput1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
                    binding.clearableInput1.setDrawableClickListener(recipientClickListener);
                    // The field cannot be typed into, so its value comes only from the drawable
                    // click or the preselection below, and recipientId is set apart from the
                    // description shown.
                    binding.clearableInput1.setFocusable(false);
                    binding.label1.setText(getString(R.string.label_txn_wallet_id));
                    // Preselects the first member other than the walletholder; with members
                    // [walletholder, B, C], recipientId becomes B's iden and B's description is
                    // shown, and with no other member the field keeps its text and recipientId
                    // stays "".
                    if (getResources().getBoolean(R.bool.transfer_select_account)) {
                        final ArrayList<RemittanceMember> members = ConsumeVoucherActivity.filterOtherAccounts(userProfile);
                        if (!members.isEmpty()) {
                            final RemittanceMember member = members.get(0);
                            recipientId = member.getIden();
                            binding.clearableInput1.setError(null);
                            binding.clearableInput1.setText(member.getDescription());
                        }
                    } else {
                        // Without account selection the id is cleared to null and the field only
                        // shows a hint.
                        recipientId = null;
                        binding.clearableInput1.setHint(getString(R.string.label_txn_wallet_id));
                    }
                    binding.label13.setText(getString(R.string.label_inc_remit_method));
                    binding.label12.setText(getString(R.string.label_inc_transfer_full_name));
                    break;

                // The voucher and amount sections follow inquire, row5 (the reference input) is
                // always shown, and all detail rows are hidden.
                case UPD_CARDLESS_WITHDRAWAL:
                    //enable relevant sections
                    visible = !inquire;
                    setSectionVisibility(visible, visible, false, true);

                    //hide all the fields
                    setFieldVisibility(false, false, false, false, false, false, false, false, false, false);

                    binding.label13.setText(getString(R.string.label_txn_security_code));
                    binding.label2.setText(getText(R.string.label_upd_cardless_withdrawal_mobile));
                    binding.label12.setText(getString(R.string.label_upd_cardless_withdrawal_amount));
                    break;

                // Same layout as cardless withdrawal, differing only in the labels.
                case UPD_CASH_OUT:
                    //enable relevant sections
                    visible = !inquire;
                    setSectionVisibility(visible, visible, false, true);

                    //hide all the fields
                    setFieldVisibility(false, false, false, false, false, false, false, false, false, false);

                    binding.label13.setText(getString(R.string.label_cashout_individual_voucher));
                    binding.label2.setText(getText(R.string.label_upd_cashout_mobile));
                    binding.label12.setText(getString(R.string.label_upd_cashout_amount));
                    break;

                // Each detail row is shown when its configured flag is set and no inquiry applies;
                // with inquire true only the last argument can be true, so at most row14 and its
                // wrapper row6 appear.
                case UPD_UNREG_INC_REMIT:
                    //enable relevant sections
                    visible = !inquire;
                    setSectionVisibility(visible, visible, false, false);

                    //show the fields enabled in the configured flags
                    final RemittanceCustomer.CustomerFieldFlags flagsA = new RemittanceCustomer.CustomerFieldFlags(getResources().getInteger(R.integer.inc_remit_customer_fields));
                    setFieldVisibility(!inquire && flagsA.hasFlag(1),
                            !inquire && flagsA.hasFlag(2),
                            !inquire && flagsA.hasFlag(4),
                            !inquire && flagsA.hasFlag(8),
                            !inquire && flagsA.hasFlag(16),
                            !inquire && flagsA.hasFlag(32),
                            !inquire && flagsA.hasFlag(128),
                            !inquire && flagsA.hasFlag(256),
                            !inquire && flagsA.hasFlag(512),
                            flagsA.hasFlag(1024));

                    binding.label12.setText(getString(R.string.label_upd_unreg_transfer_details));
                    binding.label13.setText(getString(R.string.label_upd_unreg_transfer_details_sender));
                    break;

                // Same rows as the unregistered case, with different labels.
                case UPD_INC_REMIT:
                    //enable relevant sections
                    visible = !inquire;
                    setSectionVisibility(visible, visible, false, false);

                    //show the fields enabled in the configured flags
                    final RemittanceCustomer.CustomerFieldFlags flagsB = new RemittanceCustomer.CustomerFieldFlags(getResources().getInteger(R.integer.inc_remit_customer_fields));
                    setFieldVisibility(!inquire && flagsB.hasFlag(1),
                            !inquire && flagsB.hasFlag(2),
                            !inquire && flagsB.hasFlag(4),
                            !inquire && flagsB.hasFlag(8),
                            !inquire && flagsB.hasFlag(16),
                            !inquire && flagsB.hasFlag(32),
                            !inquire && flagsB.hasFlag(128),
                            !inquire && flagsB.hasFlag(256),
                            !inquire && flagsB.hasFlag(512),
                            flagsB.hasFlag(1024));

                    binding.label12.setText(getString(R.string.label_senders_details));
                    binding.label13.setText(getString(R.string.label_cashout_individual_sender_information));
                    break;

                // Same rows as the other remittance types, but the recipient is fixed to the
                // walletholder.
                case UPD_BULK_INC_REMIT:
                    //enable relevant sections
                    visible = !inquire;
                    setSectionVisibility(visible, visible, false, false);

                    //show the fields enabled in the configured flags
                    final RemittanceCustomer.CustomerFieldFlags flagsC = new RemittanceCustomer.CustomerFieldFlags(getResources().getInteger(R.integer.inc_remit_customer_fields));
                    setFieldVisibility(!inquire && flagsC.hasFlag(1),
                            !inquire && flagsC.hasFlag(2),
                            !inquire && flagsC.hasFlag(4),
                            !inquire && flagsC.hasFlag(8),
                            !inquire && flagsC.hasFlag(16),
                            !inquire && flagsC.hasFlag(32),
                            !inquire && flagsC.hasFlag(128),
                            !inquire && flagsC.hasFlag(256),
                            !inquire && flagsC.hasFlag(512),
                            flagsC.hasFlag(1024));

                    // The walletholder itself becomes the recipient, so userProfile and its
                    // walletholder must be non-null for this type.
                    recipientId = userProfile.getWalletholder().getIden();
                    binding.clearableInput1.setText(userProfile.getWalletholder().getDescription());
                    binding.clearableInput1.setError(null);
                    break;

                // Other parsed types change no sections or rows, so whatever the previous call set
                // stays visible.
                default:
                    break;
            }
        } else {
            // An id that does not parse only shows a toast, and the currency default below still
            // runs.
            Toast.makeText(ConsumeVoucherActivity.this, getString(R.string.label_error_type_no_act), Toast.LENGTH_SHORT).show();
        }

        // Takes the first currency of the profile: picker1 shows its alphabetic code while
        // selectedAccount keeps its numeric code.
        if (userProfile != null && userProfile.getParams() != null && userProfile.getParams().getCurrencies() != null && !userProfile.getParams().getCurrencies().isEmpty()) {
            binding.picker1.setText(((Currency) userProfile.getParams().getCurrencies().get(0)).getIsoAlph());
            selectedAccount = ((Currency) userProfile.getParams().getCurrencies().get(0)).getIsoNum();
        }
    }

    /**
     * Each parameter controls one detail row, in the order of remitDetail1 to 10 (rows 10, 13, 16,
     * 15, 12, 11, 7, 8, 9, 14); row6, the container, is shown when any of them is, and
     * anyFieldVisible records the same result.
     */
    public final void setFieldVisibility(boolean txnCode, boolean voucherNo, boolean txnAmount, boolean token, boolean sendAmount, boolean registered, boolean idType, boolean address, boolean lastSalary, boolean purposeOfRemit) {
        final boolean set = txnCode || voucherNo || txnAmount || token || sendAmount || registered || idType || address || lastSalary || purposeOfRemit;
        anyFieldVisible = set;
        binding.row6.setVisibility(set ? View.VISIBLE : View.GONE);
        binding.row10.setVisibility(txnCode ? View.VISIBLE : View.GONE);
        binding.row13.setVisibility(voucherNo ? View.VISIBLE : View.GONE);
        binding.row16.setVisibility(txnAmount ? View.VISIBLE : View.GONE);
        binding.row15.setVisibility(token ? View.VISIBLE : View.GONE);
        binding.row12.setVisibility(sendAmount ? View.VISIBLE : View.GONE);
        binding.row11.setVisibility(registered ? View.VISIBLE : View.GONE);
        binding.row7.setVisibility(idType ? View.VISIBLE : View.GONE);
        binding.row8.setVisibility(address ? View.VISIBLE : View.GONE);
        binding.row9.setVisibility(lastSalary ? View.VISIBLE : View.GONE);
        binding.row14.setVisibility(purposeOfRemit ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches row1, row2, row3 and row5 in the order of the parameters; row4, the type picker
     * row, is managed only in onCreate.
     */
    public final void setSectionVisibility(boolean voucherNo, boolean amount, boolean txnType, boolean token) {
        binding.row1.setVisibility(voucherNo ? View.VISIBLE : View.GONE);
        binding.row2.setVisibility(amount ? View.VISIBLE : View.GONE);
        binding.row3.setVisibility(txnType ? View.VISIBLE : View.GONE);
        binding.row5.setVisibility(token ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies an at-least-one rule over parallel arrays, which must have equal lengths or a
     * RuntimeException is thrown; when all values are empty, each visible empty input gets an
     * error and requests focus, so the last visible one keeps focus, and the result is true even
     * if none of the rows is visible.
     */
    public final boolean checkRequiredFields(final String[] values, final View[] checkedViews, final EditText[] editTexts) {
        if (values.length == editTexts.length && editTexts.length == checkedViews.length) {
            boolean validationFailed = false;
            int filled = 0;
            ArrayList<Integer> empty = new ArrayList<>();
            for (int i = 0; i < values.length; i++) {
                if (!TextUtils.isEmpty(values[i])) {
                    filled++;
                } else {
                    empty.add(i);
                }
            }
            if (filled < 1) {
                validationFailed = true;
                for (Integer view : empty) {
                    if (checkedViews[view].getVisibility() == View.VISIBLE) {
                        // filled is always 0 when this runs, so the formatted count is 1.
                        editTexts[view].setError(String.format(AppInitializer.getLocale(), getString(R.string.message_field_1_of_x_required), 1 - filled));
                        editTexts[view].requestFocus();
                    }
                }
            }
            return validationFailed;
        } else {
            throw new RuntimeException("invalid number of arguments");
        }
    }

    /**
     * Marks the view and requests focus when the value is null or empty, returning true to signal
     * failure.
     */
    public final boolean requireField(final String member, final EditText view) {
        if (TextUtils.isEmpty(member)) {
            view.setError(getString(R.string.message_required));
            view.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Permission returns retry the picker, and successful picks load phone numbers from the chosen
     * contact's URI; the request code is passed to ContactResultHandler so the handler knows which
     * pick produced the result.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This code is checked without resultCode, so any return retries the picker, and
        // ensurePermission checks the permission again.
        if (requestCode == CONTACTS_PERMISSIONS_REQUEST_CODE) {
            ensurePermission(pendingRequestCode);
        } else if (resultCode == RESULT_OK && data != null && requestCode == PICK_LOCAL_CONTACT_PHONE_REQUEST_CODE) {
            ContactsUtils.loadPhoneNumbers(ConsumeVoucherActivity.this, data.getData(), new ContactResultHandler(this, requestCode, 9));
        } else if (resultCode == RESULT_OK && data != null && requestCode == PICK_REMOTE_CONTACT_PHONE_REQUEST_CODE) {
            ContactsUtils.loadPhoneNumbers(ConsumeVoucherActivity.this, data.getData(), new ContactResultHandler(this, requestCode, 9));
        }
    }

    /**
     * Builds the view binding before anything touches binding, then resolves the type, fills the
     * picker lists, creates the listeners, lays out the form for the type, and attaches the text
     * watchers.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View rootView = getLayoutInflater().inflate(R.layout.activity_consume_voucher, null, false);

        // look up every view of the layout; the first missing one aborts with its id
        int id;
        // Leaving the block early skips the return at its end and reaches the throw, which reports
        // the id stored just before the failed lookup.
        missingId:
        {
            id = R.id.header;
            final View headerView = ViewFinder.findView(rootView, id);
            if (headerView == null) break missingId;
            final RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            id = R.id.input1;
            final EditText input1 = (EditText) ViewFinder.findView(rootView, id);
            if (input1 == null) break missingId;
            id = R.id.row1;
            final LinearLayout row1 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row1 == null) break missingId;
            id = R.id.picker1;
            final ClickToSelectEditText picker1 = (ClickToSelectEditText) ViewFinder.findView(rootView, id);
            if (picker1 == null) break missingId;
            id = R.id.row2;
            final LinearLayout row2 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row2 == null) break missingId;
            id = R.id.clearableInput1;
            final EditTextWithClickableDrawable clearableInput1 = (EditTextWithClickableDrawable) ViewFinder.findView(rootView, id);
            if (clearableInput1 == null) break missingId;
            id = R.id.label1;
            final TextView label1 = (TextView) ViewFinder.findView(rootView, id);
            if (label1 == null) break missingId;
            id = R.id.row3;
            final LinearLayout row3 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row3 == null) break missingId;
            id = R.id.picker2;
            final ClickToSelectEditText picker2 = (ClickToSelectEditText) ViewFinder.findView(rootView, id);
            if (picker2 == null) break missingId;
            id = R.id.row4;
            final LinearLayout row4 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row4 == null) break missingId;
            id = R.id.formContainer;
            // formContainer is only required to exist and is not passed to the binding;
            // footerContainer is handled the same way.
            if ((LinearLayout) ViewFinder.findView(rootView, id) == null) break missingId;
            id = R.id.clearableInput2;
            final EditTextWithClickableDrawable clearableInput2 = (EditTextWithClickableDrawable) ViewFinder.findView(rootView, id);
            if (clearableInput2 == null) break missingId;
            id = R.id.label2;
            final TextView label2 = (TextView) ViewFinder.findView(rootView, id);
            if (label2 == null) break missingId;
            id = R.id.row5;
            final LinearLayout row5 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row5 == null) break missingId;
            id = R.id.row6;
            final LinearLayout row6 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row6 == null) break missingId;
            id = R.id.input2;
            final EditText input2 = (EditText) ViewFinder.findView(rootView, id);
            if (input2 == null) break missingId;
            id = R.id.label3;
            final TextView label3 = (TextView) ViewFinder.findView(rootView, id);
            if (label3 == null) break missingId;
            id = R.id.row7;
            final LinearLayout row7 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row7 == null) break missingId;
            id = R.id.input3;
            final EditText input3 = (EditText) ViewFinder.findView(rootView, id);
            if (input3 == null) break missingId;
            id = R.id.label4;
            final TextView label4 = (TextView) ViewFinder.findView(rootView, id);
            if (label4 == null) break missingId;
            id = R.id.row8;
            final LinearLayout row8 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row8 == null) break missingId;
            id = R.id.input4;
            final EditText input4 = (EditText) ViewFinder.findView(rootView, id);
            if (input4 == null) break missingId;
            id = R.id.label5;
            final TextView label5 = (TextView) ViewFinder.findView(rootView, id);
            if (label5 == null) break missingId;
            id = R.id.row9;
            final LinearLayout row9 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row9 == null) break missingId;
            id = R.id.input5;
            final EditText input5 = (EditText) ViewFinder.findView(rootView, id);
            if (input5 == null) break missingId;
            id = R.id.label6;
            final TextView label6 = (TextView) ViewFinder.findView(rootView, id);
            if (label6 == null) break missingId;
            id = R.id.row10;
            final LinearLayout row10 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row10 == null) break missingId;
            id = R.id.input6;
            final EditText input6 = (EditText) ViewFinder.findView(rootView, id);
            if (input6 == null) break missingId;
            id = R.id.label7;
            final TextView label7 = (TextView) ViewFinder.findView(rootView, id);
            if (label7 == null) break missingId;
            id = R.id.row11;
            final LinearLayout row11 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row11 == null) break missingId;
            id = R.id.input7;
            final EditText input7 = (EditText) ViewFinder.findView(rootView, id);
            if (input7 == null) break missingId;
            id = R.id.row12;
            final LinearLayout row12 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row12 == null) break missingId;
            id = R.id.input8;
            final EditText input8 = (EditText) ViewFinder.findView(rootView, id);
            if (input8 == null) break missingId;
            id = R.id.label8;
            final TextView label8 = (TextView) ViewFinder.findView(rootView, id);
            if (label8 == null) break missingId;
            id = R.id.row13;
            final LinearLayout row13 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row13 == null) break missingId;
            id = R.id.clearableInput3;
            final EditTextWithClickableDrawable clearableInput3 = (EditTextWithClickableDrawable) ViewFinder.findView(rootView, id);
            if (clearableInput3 == null) break missingId;
            id = R.id.label9;
            final TextView label9 = (TextView) ViewFinder.findView(rootView, id);
            if (label9 == null) break missingId;
            id = R.id.row14;
            final LinearLayout row14 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row14 == null) break missingId;
            id = R.id.input9;
            final EditText input9 = (EditText) ViewFinder.findView(rootView, id);
            if (input9 == null) break missingId;
            id = R.id.label10;
            final TextView label10 = (TextView) ViewFinder.findView(rootView, id);
            if (label10 == null) break missingId;
            id = R.id.row15;
            final LinearLayout row15 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row15 == null) break missingId;
            id = R.id.input10;
            final EditText input10 = (EditText) ViewFinder.findView(rootView, id);
            if (input10 == null) break missingId;
            id = R.id.label11;
            final TextView label11 = (TextView) ViewFinder.findView(rootView, id);
            if (label11 == null) break missingId;
            id = R.id.row16;
            final LinearLayout row16 = (LinearLayout) ViewFinder.findView(rootView, id);
            if (row16 == null) break missingId;
            id = R.id.label12;
            final TextView label12 = (TextView) ViewFinder.findView(rootView, id);
            if (label12 == null) break missingId;
            id = R.id.input11;
            final EditText input11 = (EditText) ViewFinder.findView(rootView, id);
            if (input11 == null) break missingId;
            id = R.id.label13;
            final TextView label13 = (TextView) ViewFinder.findView(rootView, id);
            if (label13 == null) break missingId;
            id = R.id.footerContainer;
            if ((LinearLayout) ViewFinder.findView(rootView, id) == null) break missingId;

            // The layout's root view must be a LinearLayout, because the binding takes it as one.
            final LinearLayout root = (LinearLayout) rootView;
            binding = new ContactFormBinding(root, header, input1, row1, picker1,
                    row2, clearableInput1, label1, row3,
                    picker2, row4, clearableInput2, label2,
                    row5, row6, input2, label3, row7,
                    input3, label4, row8, input4, label5,
                    row9, input5, label6, row10, input6,
                    label7, row11, input7, row12, input8,
                    label8, row13, clearableInput3, label9,
                    row14, input9, label10, row15,
                    input10, label11, row16, label12,
                    input11, label13);
            setContentView(root);

            // onResume and onStop use this object, so it has to exist before the first resume.
            helper = new MultiHandler();

            ((TextView) binding.header.titleView).setText(R.string.label_proceed_consume_voucher);

            // Everything starts hidden; setupForPaymentType later shows what the resolved type
            // needs.
            setSectionVisibility(false, false, false, false);
            setFieldVisibility(false, false, false, false, false, false, false, false, false, false);

            // An extra only preselects the type; without one the first eligible service is used
            // further down.
            final Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                paymentType = bundle.getString("PAYMENT_TYPE");
            }

            // Display names are loaded only when the profile and its params exist, so
            // paymentTypeNames may remain null.
            userProfile = SharedPreferencesUtil.getProfile(ConsumeVoucherActivity.this);
            if (userProfile != null && userProfile.getParams() != null) {
                paymentTypeNames = ServiceItem.getKeyValueAuthorized(userProfile);
            }

            ((ImageView) binding.header.imageView).setOnClickListener(new ViewClickListener(1, this));
            binding.label12.setOnClickListener(new ClickListenerWrapper(new ActionRunnable(7, this)));
            ArrayList<ServiceItem> recipients = selectableRecipients;

            // Keeps each service that is active and whose id parses to one of the consumable
            // types; other types, such as INC_WAL_REMIT, never appear in the picker2 list.
            if (userProfile != null && userProfile.getParams() != null && userProfile.getParams().getAuthorizedServices() != null && !userProfile.getParams().getAuthorizedServices().isEmpty()) {
                for (final ServiceItem serviceItem : (List<ServiceItem>) userProfile.getParams().getAuthorizedServices()) {
                    // A missing active flag counts as active.
                    final boolean statusA = serviceItem.getIsActive() == null || serviceItem.getIsActive();
                    final boolean statusB;
                    String input = serviceItem.getIden();
                    if (!TextUtils.isEmpty(input)) {
                        final TransactionType type = TransactionType.parse(input);
                        if (input != null && type != null) {
                            // types that can be consumed with a voucher, built once
                            if (CharArrays.consumableTypes == null) {
                                CharArrays.consumableTypes = Arrays.asList(new TransactionType[]{TransactionType.UPD_INC_REMIT,
                                        TransactionType.UPD_BULK_INC_REMIT,
                                        TransactionType.UPD_CARDLESS_WITHDRAWAL,
                                        TransactionType.UPD_UNREG_INC_REMIT, TransactionType.UPD_CASH_OUT});
                            }
                            // The type is eligible only if it is in the shared list of five
                            // consumable types; an empty or unparsable id is never eligible.
                            statusB = CharArrays.consumableTypes.contains(type);
                        } else {
                            statusB = false;
                        }
                    } else {
                        statusB = false;
                    }
                    if (statusB && statusA) {
                        recipients.add(serviceItem);
                    }
                }
            }

            // When the extra names a type that has a display name and descriptions are off, the
            // type picker row is hidden and the title shows the name uppercased with Locale.ROOT,
            // so the result does not depend on the device locale.
            if (!TextUtils.isEmpty(paymentType)) {
                if (paymentTypeNames != null && !TextUtils.isEmpty((CharSequence) paymentTypeNames.get(paymentType)) && !getResources().getBoolean(R.bool.show_activity_description)) {
                    binding.row4.setVisibility(View.GONE);
                    ((TextView) binding.header.titleView).setText(((String) paymentTypeNames.get(paymentType)).toUpperCase(Locale.ROOT));
                }
            }
            // The fallback runs only when no extra was given; an empty extra string stays as it is
            // and leads to a hidden form.
            if (paymentType == null && recipients != null && !recipients.isEmpty() && recipients.get(0) != null && !TextUtils.isEmpty(recipients.get(0).getIden())) {
                paymentType = recipients.get(0).getIden();
            }

            // The listeners must exist before setupForPaymentType, because its INC_WAL_REMIT
            // branch attaches recipientClickListener to clearableInput1.
            clearClickListener = new ConsumeVoucherCallback(this, 1);
            amountClickListener = new ConsumeVoucherSelectionCallback(this);
            recipientClickListener = new ConsumeVoucherCallback(this, 2);

            binding.clearableInput2.setDrawableClickListener(clearClickListener);
            binding.clearableInput2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_black_24dp, 0);
            binding.clearableInput3.setDrawableClickListener(amountClickListener);
            binding.clearableInput3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_black_24dp, 0);

            // A null or empty type here hides every section and row.
            setupForPaymentType(paymentType);

            if (!TextUtils.isEmpty(paymentType)) {
                // The picker shows the display name when one is known and the raw id otherwise.
                binding.picker2.setText(paymentTypeNames != null && paymentTypeNames.containsKey(paymentType) ? (CharSequence) paymentTypeNames.get(paymentType) : paymentType);
            }
            binding.picker2.setItems(recipients);
            if (userProfile != null && userProfile.getParams() != null) {
                binding.picker1.setItems(userProfile.getParams().getCurrencies());
            }
            // Selections in both pickers go to callbacks built with this activity, which keep the
            // fields and layout in step with the choice.
            binding.picker2.setOnItemSelectedListener(new ConsumeVoucherCallback(this, 0));
            binding.picker1.setOnItemSelectedListener(new ConsumeVoucherSelectionCallback(this));

            // The same base URL preference decides which handler instance submitRequest later
            // uses.
            taskHandler = TaskHandler.getInstance(SharedPreferencesUtil.getPref(ConsumeVoucherActivity.this, "BASE_URL"));

            // One ViewState is shared by four detail inputs, two through
            // StringFormatter.addValidator and two through TextTransformWatcher, so a change to it
            // affects all four.
            final ViewState viewHolder1 = new ViewState();
            viewHolder1.tag = getString(R.string.label_amount_minus_currency);
            viewHolder1.enabled = false;
            StringFormatter.addValidator(binding.input5, viewHolder1);
            binding.input10.addTextChangedListener(new TextTransformWatcher(binding.input10, viewHolder1));
            StringFormatter.addValidator(binding.input8, viewHolder1);
            binding.input9.addTextChangedListener(new TextTransformWatcher(binding.input9, viewHolder1));

            // A second shared state serves the reference input and clearableInput3.
            final ViewState viewHolder2 = new ViewState();
            viewHolder2.tag = getString(R.string.label_count_minus_value);
            binding.clearableInput2.addTextChangedListener(new TextTransformWatcher(binding.clearableInput2, viewHolder2));
            binding.clearableInput3.addTextChangedListener(new TextTransformWatcher(binding.clearableInput3, viewHolder2));

            // Uses the same flag that makes readInputs strip commas from amount, so the watcher
            // and the reading step stay consistent.
            if (getResources().getBoolean(R.bool.label_replace_amount_with_comma)) {
                binding.input1.addTextChangedListener(new InputWatcher(2, binding.input1));
            }
            return;
        }
        // The message names the resource id that could not be found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * A grant reopens the picker with the pending code; a denial, or an empty grantResults array,
     * shows a long toast instead.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (CONTACTS_PERMISSIONS_REQUEST_CODE == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ensurePermission(pendingRequestCode);
            } else {
                AppUtils.showToast(Toast.LENGTH_LONG, ConsumeVoucherActivity.this, getString(R.string.message_contact_permission_denied));
            }
        }
    }

    /**
     * formatEnabled is read again on every resume, so readInputs follows the current resource
     * value.
     */
    @Override
    public final void onResume() {
        super.onResume();
        formatEnabled = getResources().getBoolean(R.bool.label_replace_amount_with_arabic);
        // Start and stop are guarded by the same resource flag, so each started periodic task is
        // stopped in onStop.
        if (getResources().getBoolean(R.bool.periodic_task_enabled)) {
            helper.startPeriodicTask(ConsumeVoucherActivity.this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (getResources().getBoolean(R.bool.periodic_task_enabled)) {
            helper.stopPeriodicTask();
        }
    }
}
