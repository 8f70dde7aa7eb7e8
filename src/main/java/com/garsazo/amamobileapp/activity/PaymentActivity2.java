/*
 * Runs one payment form screen: the user picks a transaction type, the form shows the rows that
 * type needs, the inputs are copied into cached string fields, checked, and passed to the API
 * client for validation, SMS code sending or favorite saving. onCreate looks up every view, maps
 * the binding onto named fields, and builds the active wallet holder, service and currency lists
 * from the stored profile. It then calls setupPaymentType, which resets the form and sets rows,
 * labels, drawable click handlers and the preselected provider for the chosen type. readInputs has
 * to run before hasErrors and fillFavorite, because both read the cached strings rather than the
 * widgets. Scanner, contact picker and gallery results return through onActivityResult, and
 * decoded QR text is sent on through readQrCode.
 */
package com.garsazo.amamobileapp.activity;

import app.dispatch2.TaskHandler;
import app.wallet.ViewState;
import adapters.WalletHolderFormatter;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.api.ApiException;

import com.google.zxing.common.HybridBinarizer;

import app.binding.ExtendedFormBinding;
import app.binding.ImageRowBinding2;
import app.binding.RelativeRowBinding;
import app.binding.TableRowBinding;

import callbacks.ValidationCallback;

import app.clicks.ClickListenerWrapper;

import codes.CharArrays;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;
import com.bumptech.glide.manager.q_2;

import contacts.ContactResultHandler;

import app.dialogs.PasswordChangeDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.TransactionPasswordDialog;

import com.google.zxing.BinaryBitmap;
import app.dispatch2.ViewFinder;

import app.form.MultiHandler;

import app.beneficiary.StringFormatter;


import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.listeners.ClearFieldDialogListener;
import app.listeners.InputWatcher;
import app.listeners.PaymentActionRunnable;
import app.listeners.PaymentClickListener;
import app.listeners.PaymentDialogClickListener;
import app.listeners.PaymentListener;
import app.listeners.PaymentResultTask;
import app.listeners.PaymentStateListener;
import app.listeners.RequestCallback;

import startup.AppInitializer;

import app.model.AttachedCard;
import app.model.Currency;
import app.model.Mno;
import app.model.Profile;
import app.model.PurchaseMember;
import app.model.ServiceItem;
import app.model.WalletAccount;
import app.model.WalletHolder;


import app.wallet.MoneyAmount;

import ralriro.com.walletkit.model.obj.QrCode;

import app.payment.FavoriteAccountType;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.payment.TransferField;

import app.permission.ContactsUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;

import app.wallet.model.BalanceResponse;
import payment2.Payment;

import app.rules.AppUtils;

import com.google.zxing.integration.android.IntentResult;

import com.google.zxing.integration.android.IntentIntegrator;

import app.payment3.TransactionType;

import wallet.payment.PaymentRequest;
import wallet.payment.RemittanceCustomer;

import app.text.watch.TextTransformWatcher;

/**
 * Holds both the widgets and their last-read values: most inputs have an EditText field and a
 * matching String field. Validation, favorites and the confirmation text work from the strings,
 * which readInputs, setupPaymentType, selectCurrency and the clear methods keep in step with the
 * widgets. A change to one layer without the other leaves the form showing one value while another
 * is validated or sent.
 */
public class PaymentActivity2 extends BaseActivity {
    /**
     * Static, so every instance shares it; it carries the wanted contact request code across the
     * permission round trip, so that after request 7000 is granted, pickContact can be retried
     * with the code that was asked for before.
     */
    public static int pendingRequestCode;
    public String receiverFirstName;
    public LinearLayout receiverSurnameRow;
    public String receiverMiddleName;
    public EditText receiverSurnameField;
    public String receiverSurname;
    public LinearLayout receiverLastNameRow;
    public String receiverLastName;
    public EditText receiverLastNameField;
    public String receiverBirthDate;
    public LinearLayout receiverBirthDateRow;
    public String receiverAddress;
    public EditText receiverBirthDateField;
    public String receiverCity;
    public LinearLayout receiverAddressRow;
    public String receiverPostalCode;
    public EditText receiverAddressField;
    public String receiverCountry;
    public LinearLayout receiverCityRow;
    public String receiverPhone;
    public EditText receiverCityField;
    /**
     * The listener fields below are built once in onCreate, each PaymentListener or
     * PaymentStateListener with its own number, and setupPaymentType attaches them to the
     * drawables of the provider, wallet and account fields; they must exist before
     * setupPaymentType runs, or null listeners would be attached.
     */
    public PaymentStateListener cardClickListener;
    public LinearLayout receiverPostalCodeRow;
    public PaymentListener walletContactClickListener;
    public EditText receiverPostalCodeField;
    public PaymentStateListener receiverContactClickListener;
    public LinearLayout receiverCountryRow;
    public PaymentListener senderContactClickListener;
    public EditText receiverCountryField;
    public PaymentStateListener secondaryWalletClickListener;
    public LinearLayout receiverPhoneRow;
    /**
     * Set by readQrCode and kept as a field rather than a local, so it is still reachable after
     * that method has returned.
     */
    public LoadingDialog progressDialog;
    public PaymentListener configuredWalletClickListener;
    public EditTextWithClickableDrawable receiverPhoneField;
    public TransactionPasswordDialog transferLimits;
    public PaymentListener mnoClickListener;
    public LinearLayout receiverSectionBody;
    /**
     * Assigned only at the very end of onCreate, after setupPaymentType and the preselection
     * steps; every method that sends a request dereferences it, so none of them may be called
     * during the earlier setup.
     */
    public TaskHandler apiClient;
    public PaymentStateListener walletClickListener;
    public ImageView receiverSectionArrow;
    /**
     * Read once from shared preferences in onCreate; most methods null-check it and its params
     * before use, and an absent profile leaves the wallet holder, service and currency lists
     * empty.
     */
    public Profile profile;
    public PaymentStateListener externalWalletClickListener;
    public TextView receiverSectionError;
    /**
     * Authorized services whose type parses, whose type is in CharArrays.enabledTypes and which
     * are not marked inactive; it feeds the payment type picker, and its first item is the
     * fallback type when the intent names none.
     */
    public ArrayList serviceItems;
    public PaymentListener purchaseMemberClickListener;
    public LinearLayout senderSection;
    /**
     * Only the profile's wallet holders whose isActive is non-null and true; used by the wallet
     * holder picker and by selectCurrency to find a holder for a currency, while showWalletDialog
     * reads the profile's full list instead.
     */
    public ArrayList walletHolders;
    public PaymentListener walletWithDefaultClickListener;
    public LinearLayout senderFirstNameRow;
    /**
     * Copy of the profile's currencies; its first entry is the fallback whenever no wallet holder
     * currency matches.
     */
    public ArrayList currencies;
    public PaymentStateListener defaultWalletClickListener;
    public EditText senderFirstNameField;
    /**
     * Built by prepareFavorite when favorites are switched on and no existing favorite was loaded;
     * the favorite field below holds a loaded one, which prepareFavorite refills in place instead
     * of creating a new one.
     */
    public FavoriteResponse newFavorite;
    public PaymentListener walletListClickListener;
    public LinearLayout senderMiddleNameRow;
    public FavoriteResponse favorite;
    public EditText senderMiddleNameField;
    /**
     * Replaced by a fresh map on each fillFavorite call, so parameters written for a previous
     * payment type never leak into the next favorite.
     */
    public HashMap favoriteParameters;
    public LinearLayout senderSurnameRow;
    public String favoriteLabel;
    public EditText senderSurnameField;
    public LinearLayout senderLastNameRow;
    /**
     * Registered in onCreate because registerForActivityResult must be called before the activity
     * reaches the started state.
     */
    public ActivityResultLauncher scanLauncher;
    /**
     * Re-read from resources in every onResume; when true, readInputs passes the typed account
     * number through AppUtils.capitalize before caching it.
     */
    public boolean formatAccountNumbers;
    public EditText senderLastNameField;
    public LinearLayout mobileNumberRow;
    public LinearLayout senderBirthDateRow;
    /**
     * Maps a payment type code to its display name in insertion order; used for the header title
     * and the payment type field text, and stays null when the profile has no params.
     */
    public LinkedHashMap paymentTypeNames;
    public LinearLayout accountNumberRow;
    public EditText senderBirthDateField;
    public String amount;
    public LinearLayout walletNumberRow;
    public LinearLayout senderAddressRow;
    public String currencyCode;
    public LinearLayout providerRow;
    public EditText senderAddressField;
    public String reference;
    public TextView providerLabel;
    public LinearLayout senderCityRow;
    public String paymentType;
    public LinearLayout walletHolderRow;
    public EditText senderCityField;
    public String serviceCode;
    public ClickToSelectEditText walletHolderField;
    public LinearLayout senderPostalCodeRow;
    public String mobileNumber;
    public TextView accountNumberLabel;
    public EditText senderPostalCodeField;
    public String accountNumber;
    public EditText amountField;
    public LinearLayout senderCountryRow;
    public String walletNumber;
    public ClickToSelectEditText currencyField;
    public EditText senderCountryField;
    /**
     * Identifier of the entry chosen in the provider row: a wallet holder iden, an MNO reference,
     * a purchase member iden or a configured code, depending on the type. fillFavorite stores it
     * as the favorite's target member, and hasErrors requires it for mobile reload and account
     * transfer.
     */
    public String accountTypeId;
    public LinearLayout amountRow;
    public LinearLayout senderPhoneRow;
    /**
     * Iden of the holder chosen in the wallet holder picker; it is separate from accountTypeId and
     * is used to choose the matching currency and to decide whether hasErrors reports a missing
     * holder.
     */
    public String walletHolderId;
    public EditText referenceField;
    public EditTextWithClickableDrawable senderPhoneField;
    public LinearLayout paymentTypeRow;
    public LinearLayout senderSectionBody;
    public ClickToSelectEditText paymentTypeField;
    public ImageView senderSectionArrow;
    public String senderFirstName;
    public EditTextWithClickableDrawable mobileNumberField;
    public TextView senderSectionError;
    public String senderMiddleName;
    public EditTextWithClickableDrawable accountNumberField;
    public TextView infoLabel;
    public String senderSurname;
    public TextView walletNumberLabel;
    public CheckBox rememberCheckBox;
    public String senderLastName;
    public EditTextWithClickableDrawable walletNumberField;
    public TextView hintLabel;
    public String senderBirthDate;
    public EditTextWithClickableDrawable providerField;
    /**
     * Started in onResume and stopped in onStop, each only when the same boolean resource is set,
     * so the two calls come in pairs.
     */
    public MultiHandler lifecycleHelper;
    public String senderAddress;
    public LinearLayout receiverSection;
    public ExtendedFormBinding binding;
    public String senderCity;
    public LinearLayout receiverFirstNameRow;
    public ImageRowBinding2 headerBinding;
    public String senderPostalCode;
    public EditText receiverFirstNameField;
    public String senderCountry;
    public LinearLayout receiverMiddleNameRow;
    public String senderPhone;
    public EditText receiverMiddleNameField;
    /**
     * A boxed Boolean that prepareFavorite unboxes; it starts as FALSE so it is never null, and
     * setFavoriteEnabled changes it together with the header icon.
     */
    public Boolean favoriteEnabled = Boolean.FALSE;
    /**
     * True when the intent carried a non-empty FAVORITE extra; hasErrors then skips the amount and
     * currency checks.
     */
    public boolean isFavorite = false;
    /**
     * These two flags are recomputed by readInputs from scratch, true when at least one value of
     * that side is non-empty, and reset by clearCustomerDetails and setupPaymentType.
     */
    public boolean hasReceiverDetails = false;
    public boolean hasSenderDetails = false;
    /**
     * The receiver body starts open and the sender body closed; the two section setters keep these
     * flags, the arrow rotation and the section error labels consistent.
     */
    public boolean receiverSectionExpanded = true;
    public boolean senderSectionExpanded = false;
    public boolean errorShown = false;
    /**
     * Set when onCreate replaced the header title with the upper-cased payment type name and hid
     * the payment type row.
     */
    public boolean headerTitleOverridden = false;

    /**
     * Fills the favorite before the SMS code request goes out, so the favorite already holds the
     * current form values at that point. The callback receives the activity, the password dialog
     * and the request so the next step can continue with them. On ApiException the password dialog
     * is closed and the user is logged out, since the request could not be sent.
     */
    public static void submitPayment(PaymentActivity2 activity, PaymentRequest request,
            TransactionPasswordDialog passwordDialog) {
        activity.prepareFavorite();
        try {
            activity.apiClient.sendSmsCode(request, new RequestCallback(activity, passwordDialog, request, 4));
        } catch (ApiException e) {
            AppUtils.dismissSafely(passwordDialog);
            AppUtils.logoutUser(activity, true);
        }
    }

    /**
     * Clears both layers: cached strings become null and every input's text is cleared, so a later
     * readInputs cannot bring old values back. With clearPaymentType false the type, its field and
     * therefore the current layout stay as they are; serviceCode is cleared in either case.
     */
    public static void clearForm(PaymentActivity2 activity, boolean clearPaymentType) {
        activity.accountTypeId = null;
        activity.walletNumber = null;
        activity.accountNumber = null;
        activity.mobileNumber = null;
        activity.reference = null;
        activity.currencyCode = null;
        activity.amount = null;
        activity.serviceCode = null;
        // Only the cached customer strings and the two detail flags are reset by this call; the
        // customer widgets are cleared by the lines that follow.
        activity.clearCustomerDetails();
        activity.amountField.setText(null);
        activity.currencyField.setText(null);
        activity.referenceField.setText(null);
        activity.mobileNumberField.setText(null);
        activity.accountNumberField.setText(null);
        activity.walletNumberField.setText(null);
        activity.providerField.setText(null);
        activity.senderFirstNameField.setText(null);
        activity.senderMiddleNameField.setText(null);
        activity.senderSurnameField.setText(null);
        activity.senderLastNameField.setText(null);
        activity.senderBirthDateField.setText(null);
        activity.senderAddressField.setText(null);
        activity.senderCityField.setText(null);
        activity.senderPostalCodeField.setText(null);
        activity.senderCountryField.setText(null);
        activity.senderPhoneField.setText(null);
        activity.receiverFirstNameField.setText(null);
        activity.receiverMiddleNameField.setText(null);
        activity.receiverSurnameField.setText(null);
        activity.receiverLastNameField.setText(null);
        activity.receiverBirthDateField.setText(null);
        activity.receiverAddressField.setText(null);
        activity.receiverCityField.setText(null);
        activity.receiverPostalCodeField.setText(null);
        activity.receiverCountryField.setText(null);
        activity.receiverPhoneField.setText(null);
        // Unchecking the remember box keeps a reset form from carrying the favorite choice over to
        // the next payment.
        activity.rememberCheckBox.setChecked(false);
        if (clearPaymentType) {
            activity.paymentType = null;
            activity.serviceCode = null;
            activity.paymentTypeField.setText(null);
        }
    }

    /**
     * Writes the text only when the row is visible (0 is View.VISIBLE) and reports whether it did,
     * so a hidden row keeps whatever text it had; a GONE mobile row, for example, returns false
     * and its field is untouched.
     */
    public static boolean setTextIfVisible(EditText field, String text, View row) {
        if (row.getVisibility() == 0) {
            field.setText(text);
            return true;
        }
        return false;
    }

    /**
     * Sends a favorite to the API client, optionally under a loading dialog. The action string is
     * parsed into FavoriteAction, and an empty or unknown name leaves it null. The request goes
     * out unless the action is EDIT or DELETE without an identifier: EDIT with iden "12" is sent,
     * DELETE with an empty iden is not. When nothing is sent, the dialog is dismissed and, with
     * showProgress, the user is logged out.
     */
    public final void saveFavorite(FavoriteResponse favorite, boolean showProgress) {
        if (favorite == null) {
            return;
        }
        FavoriteAction action = null;
        LoadingDialog dialog;
        // Without showProgress no dialog is created, and dialog stays null through every exit path
        // below.
        if (showProgress) {
            dialog = LoadingDialog.show(this, "", getString(2131952187));
        } else {
            dialog = null;
        }
        String actionName = favorite.getAction();
        if (!TextUtils.isEmpty(actionName)) {
            try {
                action = FavoriteAction.valueOf(actionName);
            } catch (Exception e) {
                // an unknown action is handled like no action
            }
        }
        // A null action, from an empty or unknown name, passes the first half of this test, so
        // only EDIT and DELETE depend on the identifier being present.
        if (action != FavoriteAction.EDIT && action != FavoriteAction.DELETE || !TextUtils.isEmpty(favorite.getIden())) {
            try {
                apiClient.manageFavorite(favorite, new q_2(this, dialog, showProgress));
            } catch (ApiException e) {
                AppUtils.dismissSafely(dialog);
                // With a dialog on screen a failure logs the user out; a save without progress
                // only reports the error text in a toast.
                if (showProgress) {
                    AppUtils.logoutUser(this, true);
                } else {
                    AppUtils.showToast(1, this, AppUtils.getErrorMessage(this, e));
                }
            }
            return;
        }
        AppUtils.dismissSafely(dialog);
        if (showProgress) {
            AppUtils.logoutUser(this, true);
        }
    }

    /**
     * Chooses which favorite to fill: a new ADD favorite when favorites are on and none was
     * loaded, otherwise the loaded one if there is one. With favorites off and nothing loaded,
     * nothing changes. The constructor receives the current favoriteParameters, but fillFavorite
     * replaces that map, so the final parameters come from the form.
     */
    public final void prepareFavorite() {
        if (favoriteEnabled && favorite == null) {
            fillFavorite(newFavorite = new FavoriteResponse(null, null, null, null, FavoriteAction.ADD.name(),
                    accountTypeId, favoriteLabel, favoriteParameters));
            // Set here as well as in fillFavorite, because fillFavorite returns early when the
            // payment type does not parse and would then leave the login name unset.
            newFavorite.setLoginName(AppUtils.getLastLoginName(this));
        } else {
            FavoriteResponse current = favorite;
            if (current != null) {
                fillFavorite(current);
            }
        }
    }

    /**
     * Sends the request for delivery validation; the callback gets the loading dialog, the
     * request, the confirm flag and the password dialog so it can carry on. The failure path calls
     * dismiss on dialog directly, so callers have to pass a non-null dialog.
     */
    public final void validatePayment(PaymentRequest request, LoadingDialog dialog,
            TransactionPasswordDialog passwordDialog, boolean confirm) {
        try {
            apiClient.sendDeliveryRequest(request, new ValidationCallback(this, dialog, request, confirm, passwordDialog));
        } catch (ApiException e) {
            dialog.dismiss();
            AppUtils.logoutUser(this, true);
        }
    }

    /**
     * Returns true when any required value is missing. It reads the cached strings that readInputs
     * fills, not the widgets, and combines checks with |= and a single | so that every check runs
     * and each missing field gets its own error instead of stopping at the first. Because
     * checkRequired requests focus, the last failing field in this order ends up focused.
     */
    public final boolean hasErrors() {
        boolean hasError = checkRequired(paymentType, paymentTypeField);
        // A visible holder row is checked like any field; when the row is hidden the user cannot
        // fix it there, so a missing holder id is reported with an alert dialog instead.
        if (walletHolderRow.getVisibility() == 0) {
            hasError |= checkRequired(walletHolderId, walletHolderField);
        } else if (TextUtils.isEmpty(walletHolderId)) {
            AppUtils.showLinkifiedDialog(this, getString(2131952004), getString(2131952461));
            hasError = true;
        }
        // Launches from a favorite skip amount and currency; the single | in this expression makes
        // the currency check run even when the amount already failed, so both fields get marked.
        if (!isFavorite) {
            hasError = hasError | checkRequired(amount, amountField) | checkRequired(currencyCode, currencyField);
        }
        // Each group below demands the identifier that fillFavorite stores for the same types:
        // mobile number for withdrawals, cash out and mobile reload, account number for prepaid
        // reload and account transfer, wallet number for purchases, transfers and cash in.
        if (!TextUtils.isEmpty(paymentType)) {
            TransactionType type = TransactionType.parse(paymentType);
            if (type == TransactionType.CARDLESS_WITHDRAWAL || type == TransactionType.CASH_OUT
                    || type == TransactionType.MOBILE_RELOAD || type == TransactionType.ECOMMERCE_WITHDRAWAL) {
                hasError |= checkRequired(mobileNumber, mobileNumberField);
            }
            if (type == TransactionType.PP_RELOAD || type == TransactionType.ACCOUNT_TRANSFER) {
                hasError |= checkRequired(accountNumber, accountNumberField);
            }
            if (type == TransactionType.MOBILE_TRANSFER || type == TransactionType.MERCHANT_PURCHASE
                    || type == TransactionType.CASH_IN || type == TransactionType.ACC_TO_WAL_TRANSFER) {
                hasError |= checkRequired(walletNumber, walletNumberField);
            }
            // The reference is required for external mobile transfers only when this boolean
            // resource is set; otherwise it stays optional.
            if (type == TransactionType.EXTERN_MOBILE_TRANSFER && getResources().getBoolean(2131034150)) {
                hasError |= checkRequired(reference, referenceField);
            }
            // These two types choose a provider, an MNO or a wallet, and an empty accountTypeId
            // means none was chosen; the error is shown on the provider field.
            if (type == TransactionType.MOBILE_RELOAD || type == TransactionType.ACCOUNT_TRANSFER) {
                hasError |= checkRequired(accountTypeId, providerField);
            }
            // Remittances require a minimum count of filled customer fields rather than particular
            // ones; the minimum comes from an integer resource and is used for both the receiver
            // and the sender side.
            if (type == TransactionType.INC_REMIT || type == TransactionType.UNREG_INC_REMIT) {
                int minimum = profile.getWalletholder().getIden().equals(accountTypeId)
                        ? getResources().getInteger(2131427415)
                        : getResources().getInteger(2131427415);
                String[] receiverValues = new String[]{receiverFirstName, receiverMiddleName, receiverSurname,
                        receiverLastName, receiverBirthDate, receiverAddress, receiverCity, receiverPostalCode,
                        receiverCountry, receiverPhone};
                // The three arrays are parallel: index i of values, rows and fields all describe
                // the same customer field, in the same order as the visibility setters, and
                // checkMinimumFields throws if their lengths differ.
                hasError |= checkMinimumFields(receiverValues,
                        new View[]{receiverFirstNameRow, receiverMiddleNameRow, receiverSurnameRow,
                                receiverLastNameRow, receiverBirthDateRow, receiverAddressRow, receiverCityRow,
                                receiverPostalCodeRow, receiverCountryRow, receiverPhoneRow},
                        new EditText[]{receiverFirstNameField, receiverMiddleNameField, receiverSurnameField,
                                receiverLastNameField, receiverBirthDateField, receiverAddressField,
                                receiverCityField, receiverPostalCodeField, receiverCountryField,
                                receiverPhoneField},
                        receiverSectionBody, receiverSectionError, minimum);
                if (type == TransactionType.UNREG_INC_REMIT) {
                    String[] senderValues = new String[]{senderFirstName, senderMiddleName, senderSurname,
                            senderLastName, senderBirthDate, senderAddress, senderCity, senderPostalCode,
                            senderCountry, senderPhone};
                    // The sender fields are checked with the same minimum as the receiver fields,
                    // and because the call stands left of the non-short-circuit |, it runs even
                    // when the receiver check already failed, so both sections get marked.
                    hasError = checkMinimumFields(senderValues,
                            new View[]{senderFirstNameRow, senderMiddleNameRow, senderSurnameRow, senderLastNameRow,
                                    senderBirthDateRow, senderAddressRow, senderCityRow, senderPostalCodeRow,
                                    senderCountryRow, senderPhoneRow},
                            new EditText[]{senderFirstNameField, senderMiddleNameField, senderSurnameField,
                                    senderLastNameField, senderBirthDateField, senderAddressField, senderCityField,
                                    senderPostalCodeField, senderCountryField, senderPhoneField},
                            senderSectionBody, senderSectionError, minimum) | hasError;
                }
            }
        }
        return hasError;
    }

    /**
     * Sends QR text to the API under a loading dialog; both the gallery decoder and the camera
     * scan result end here. On ApiException the dialog is closed and the user logged out.
     */
    public final void readQrCode(QrCode code) {
        progressDialog = LoadingDialog.show(this, "", getString(2131952534));
        try {
            apiClient.sendPaymentReceipt(code, new PaymentStateListener(this, 7));
        } catch (ApiException e) {
            progressDialog.dismiss();
            AppUtils.logoutUser(this, true);
        }
    }

    /**
     * Decodes a QR code from a picked image with ZXing: the pixels are copied into an int array of
     * width times height ARGB values, so a 640 by 480 image gives 307200 entries, which are
     * wrapped in a luminance source, binarized and read by QRCodeReader.
     */
    public final void decodeQrBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int[] pixels = new int[bitmap.getHeight() * width];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        String text = null;
        try {
            text = reader.decode(image).getText();
        } catch (Exception e) {
            // an unreadable image leaves the text empty
        }
        // A failed decode and a code with empty text lead to the same alert; only non-empty text
        // is passed on to readQrCode.
        if (!TextUtils.isEmpty(text)) {
            QrCode code = new QrCode();
            code.setQrcodetext(text);
            readQrCode(code);
        } else {
            AppUtils.showLinkifiedDialog(this, getString(2131952004), getString(2131952148));
        }
    }

    /**
     * Shows the result dialog for a submitted payment; the callback is attached right after show
     * and carries the finish flag and the request. A failure shows only a header. When the
     * response carries a message and the boolean resource is set, that message alone forms the
     * header. Otherwise the message lists the payment type, the amounts when a commission came
     * back, the receiver and the acquirer reference.
     */
    public final void showConfirmationDialog(Payment response, boolean success, PaymentRequest request,
            boolean finish) {
        PasswordChangeDialog dialog = new PasswordChangeDialog(this, 2);
        dialog.show();
        dialog.callback = new PaymentResultTask(this, dialog, finish, request);
        if (!success) {
            dialog.setHeader(getString(2131952772));
            dialog.setMessage(null);
            // With this boolean resource set, the dialog's title view is hidden (8 is View.GONE),
            // both for a failure and for a message-only result.
            if (getResources().getBoolean(2131034114)) {
                ((TableRowBinding) dialog.binding).titleBinding.setVisibility(8);
            }
            return;
        }
        if (!TextUtils.isEmpty(response.getMsg()) && getResources().getBoolean(2131034114)) {
            dialog.setHeader(String.format(getString(2131952562), response.getMsg()));
            ((TableRowBinding) dialog.binding).titleBinding.setVisibility(8);
            return;
        }
        dialog.setHeader(getString(2131952773));
        StringBuilder builder = new StringBuilder();
        builder.append(String.format(getString(2131952627), paymentTypeField.getText()));
        builder.append("\n");
        // Amounts are listed only when the response has a commission. With the commission
        // included, the net is amount minus fee and the total is the amount; otherwise the net is
        // the amount and the total adds the fee. For amount "100" and commission 2: included gives
        // net 98, fee 2 and total 100; not included gives net 100, fee 2 and total 102.
        if (response.getCommission() != null) {
            // The decimal count comes from the request's currency and is applied to net, fee and
            // total alike, so the three lines use the same precision.
            int decimals = AppUtils.getCurrencyDecimals(this, request.getCurrency());
            double netAmount = request.getIscommissionincluded().booleanValue()
                    ? Double.parseDouble(request.getAmount()) - response.getCommission().doubleValue()
                    : Double.parseDouble(request.getAmount());
            MoneyAmount netMoney = new MoneyAmount(netAmount);
            netMoney.grouping = true;
            netMoney.setDecimals(decimals);
            String netText = netMoney.toDisplayString();
            // When the same boolean resource that makes readInputs strip commas is set, the
            // grouped text also goes through MoneyAmount.formatAmount; otherwise it is shown as
            // toDisplayString produced it.
            String netDisplay = getResources().getBoolean(2131034137) ? MoneyAmount.formatAmount(this, netText) : netText;
            StringFormatter.appendFormatted(getString(2131951693), new Object[]{netDisplay}, builder, " ");
            // The currency shown after each amount is the currency field's text, not the request's
            // currency code.
            builder.append(currencyField.getText());
            builder.append("\n");
            MoneyAmount feeMoney = new MoneyAmount(response.getCommission());
            feeMoney.grouping = true;
            feeMoney.setDecimals(decimals);
            String feeText = feeMoney.toDisplayString();
            String feeDisplay = getResources().getBoolean(2131034137) ? MoneyAmount.formatAmount(this, feeText) : feeText;
            StringFormatter.appendFormatted(getString(2131951818), new Object[]{feeDisplay}, builder, " ");
            builder.append(currencyField.getText());
            builder.append("\n");
            double totalAmount = request.getIscommissionincluded().booleanValue() ? Double.parseDouble(request.getAmount())
                    : response.getCommission().doubleValue() + Double.parseDouble(request.getAmount());
            MoneyAmount totalMoney = new MoneyAmount(totalAmount);
            totalMoney.grouping = true;
            totalMoney.setDecimals(AppUtils.getCurrencyDecimals(this, request.getCurrency()));
            String totalText = totalMoney.toDisplayString();
            String totalDisplay = getResources().getBoolean(2131034137)
                    ? MoneyAmount.formatAmount(this, totalText) : totalText;
            StringFormatter.appendFormatted(getString(2131952694), new Object[]{totalDisplay}, builder, " ");
            builder.append(currencyField.getText());
            builder.append("\n");
        }
        // The formatted address wins; if it is empty the plain name is used, and with neither no
        // receiver line is added.
        if (response.getReceiverCustomerData() != null) {
            String recipientName = AppUtils.formatAddressFrom(response.getReceiverCustomerData());
            if (!TextUtils.isEmpty(recipientName)) {
                StringFormatter.appendFormatted(getString(2131952543), new Object[]{recipientName}, builder, "\n");
            } else if (!TextUtils.isEmpty(response.getReceiverCustomerData().getName())) {
                StringFormatter.appendFormatted(getString(2131952543), new Object[]{response.getReceiverCustomerData().getName()},
                        builder, "\n");
            }
        }
        if (!TextUtils.isEmpty(response.getAcquirerTrxRef())) {
            StringFormatter.appendFormatted(getString(2131951838), new Object[]{response.getAcquirerTrxRef()}, builder, "\n");
        }
        dialog.setMessage(builder.toString());
    }

    /**
     * Copies the form into a favorite. serviceCode is derived from paymentType as a side effect
     * and is then parsed. An unparsable code returns right after favoriteParameters is reset,
     * leaving the target otherwise untouched. Each type group sets the identifier and its
     * FavoriteAccountType; remittances store customer names and phones as parameters instead, and
     * the remaining types set neither.
     */
    public final void fillFavorite(FavoriteResponse target) {
        favoriteParameters = new HashMap<>();
        TransactionType type = TransactionType.parse(serviceCode = CharArrays.toServiceCode(paymentType));
        if (type == null) {
            return;
        }
        switch (type) {
            case CARDLESS_WITHDRAWAL:
            case CASH_OUT:
            case ECOMMERCE_WITHDRAWAL:
            case MOBILE_RELOAD:
                // setFavoriteKYC is called here and again at the end with the same map object; the
                // final call covers the remittance and default branches, which do not call it
                // inside the switch.
                target.setFavoriteKYC(favoriteParameters);
                target.setIdentifier(mobileNumber);
                target.setType(FavoriteAccountType.MOBILE_NUMBER.name());
                break;
            case PP_RELOAD:
            case ACCOUNT_TRANSFER:
                target.setFavoriteKYC(favoriteParameters);
                target.setIdentifier(accountNumber);
                target.setType(FavoriteAccountType.ACCOUNT.name());
                break;
            case MERCHANT_PURCHASE:
            case MOBILE_TRANSFER:
            case CASH_IN:
            case ACC_TO_WAL_TRANSFER:
                target.setFavoriteKYC(favoriteParameters);
                target.setIdentifier(walletNumber);
                target.setType(FavoriteAccountType.WALLET.name());
                break;
            case UNREG_INC_REMIT:
                {
                    // Only names and phones go into the parameters; birth date, address, city,
                    // postal code and country are not stored with the favorite.
                    favoriteParameters.put(TransferField.SENDER_CUS_DATA_FIRSTNAME.getKey(), senderFirstName);
                    favoriteParameters.put(TransferField.SENDER_CUS_DATA_LASTNAME.getKey(), senderLastName);
                    favoriteParameters.put(TransferField.SENDER_CUS_DATA_MIDDLENAME.getKey(), senderMiddleName);
                    favoriteParameters.put(TransferField.SENDER_CUS_DATA_SURNAME.getKey(), senderSurname);
                    favoriteParameters.put(TransferField.SENDER_CUS_DATA_PHONE.getKey(), senderPhone);
                }
                // the receiver data is stored for both remittance types
            case INC_REMIT:
                {
                    favoriteParameters.put(TransferField.RECEIVER_CUS_DATA_FIRSTNAME.getKey(), receiverFirstName);
                    favoriteParameters.put(TransferField.RECEIVER_CUS_DATA_LASTNAME.getKey(), receiverLastName);
                    favoriteParameters.put(TransferField.RECEIVER_CUS_DATA_MIDDLENAME.getKey(), receiverMiddleName);
                    favoriteParameters.put(TransferField.RECEIVER_CUS_DATA_SURNAME.getKey(), receiverSurname);
                    favoriteParameters.put(TransferField.RECEIVER_CUS_DATA_PHONE.getKey(), receiverPhone);
                    break;
                }
            default:
                break;
        }
        // Currency and amount are added for every parsed type, but only when non-empty, so a
        // favorite saved without an amount has no AMOUNT key.
        if (!TextUtils.isEmpty(currencyCode)) {
            favoriteParameters.put(TransferField.CURRENCY.getKey(), currencyCode);
        }
        if (!TextUtils.isEmpty(amount)) {
            favoriteParameters.put(TransferField.AMOUNT.getKey(), amount);
        }
        target.setFavoriteKYC(favoriteParameters);
        target.setService(serviceCode);
        // The selected provider or wallet id becomes the favorite's target member.
        target.setTomember(accountTypeId);
        target.setLoginName(AppUtils.getLastLoginName(this));
    }

    /**
     * Finds a stored favorite by identifier through a linear search of the profile's favorites,
     * returning the first match. An empty id, a missing profile, params or list, or no match all
     * give null.
     */
    public final FavoriteResponse findFavorite(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        Profile current = profile;
        if (current != null && current.getParams() != null && profile.getParams().getFavorites() != null) {
            for (FavoriteResponse item : (List<FavoriteResponse>) profile.getParams().getFavorites()) {
                if (id.equals(item.getIden())) {
                    return item;
                }
            }
        }
        return null;
    }

    // Normalizes a field's text and collapses repeated spaces; empty input gives null.
    private static String cleanInput(CharSequence text) {
        String value = TextUtils.isEmpty(text) ? "" : text.toString();
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Runs of spaces shrink to one, so "Ana   Maria" becomes "Ana Maria"; the second emptiness
        // check catches a value that became empty after stripping.
        String cleaned = AppUtils.stripInvisibleChars(value).replaceAll(" +", " ");
        return TextUtils.isEmpty(cleaned) ? null : cleaned;
    }

    /**
     * Copies the widgets into the cached strings read by hasErrors, fillFavorite and request
     * building. Phone, wallet and customer values go through cleanInput, so blank ones become
     * null, while amount and reference keep the raw text, which is empty rather than null. The two
     * customer detail flags are recomputed at the end.
     */
    public final void readInputs() {
        Editable text = amountField.getText();
        if (text != null) {
            amount = amountField.getText().toString();
            // With this boolean resource set, grouping commas are removed so the amount parses as
            // a plain number: "1,250.50" becomes "1250.50".
            if (getResources().getBoolean(2131034137)) {
                amount = amount.replaceAll(",", "");
            }
        }
        if (referenceField.getText() != null) {
            reference = referenceField.getText().toString();
        }
        mobileNumber = cleanInput(mobileNumberField.getText());
        walletNumber = cleanInput(walletNumberField.getText());
        if (accountNumberField.getText() != null) {
            accountNumberField.getText().toString();
            String account = accountNumberField.getText().toString();
            // formatAccountNumbers is set in onResume, so the capitalizing depends on onResume
            // having run at least once before this.
            accountNumber = formatAccountNumbers ? AppUtils.capitalize(account) : account;
        }
        // For prepaid reload the field shows a card description, which is swapped for that card's
        // token. The loop does not stop at a match, so if two cards share a description the last
        // one wins; with no match the typed text remains the account number.
        String type = this.paymentType;
        if (type != null && type.equalsIgnoreCase(TransactionType.PP_RELOAD.getIntent())
                && profile != null && profile.getParams() != null
                && profile.getParams().getAttachedCards() != null) {
            for (AttachedCard card : (List<AttachedCard>) profile.getParams().getAttachedCards()) {
                if (card.getCardDescription().equals(accountNumberField.getText().toString())) {
                    accountNumber = card.getCardToken();
                }
            }
        }
        // Both flags are reset before being recomputed, so emptying every customer field turns
        // them back off.
        hasReceiverDetails = false;
        hasSenderDetails = false;
        senderFirstName = cleanInput(senderFirstNameField.getText());
        senderMiddleName = cleanInput(senderMiddleNameField.getText());
        senderSurname = cleanInput(senderSurnameField.getText());
        senderLastName = cleanInput(senderLastNameField.getText());
        senderBirthDate = cleanInput(senderBirthDateField.getText());
        senderAddress = cleanInput(senderAddressField.getText());
        senderCity = cleanInput(senderCityField.getText());
        senderPostalCode = cleanInput(senderPostalCodeField.getText());
        senderCountry = cleanInput(senderCountryField.getText());
        senderPhone = cleanInput(senderPhoneField.getText());
        if (!TextUtils.isEmpty(senderFirstName) || !TextUtils.isEmpty(senderMiddleName)
                || !TextUtils.isEmpty(senderSurname) || !TextUtils.isEmpty(senderLastName)
                || !TextUtils.isEmpty(senderBirthDate) || !TextUtils.isEmpty(senderAddress)
                || !TextUtils.isEmpty(senderCity) || !TextUtils.isEmpty(senderPostalCode)
                || !TextUtils.isEmpty(senderCountry) || !TextUtils.isEmpty(senderPhone)) {
            hasSenderDetails = true;
        }
        receiverFirstName = cleanInput(receiverFirstNameField.getText());
        receiverMiddleName = cleanInput(receiverMiddleNameField.getText());
        receiverSurname = cleanInput(receiverSurnameField.getText());
        receiverLastName = cleanInput(receiverLastNameField.getText());
        receiverBirthDate = cleanInput(receiverBirthDateField.getText());
        receiverAddress = cleanInput(receiverAddressField.getText());
        receiverCity = cleanInput(receiverCityField.getText());
        receiverPostalCode = cleanInput(receiverPostalCodeField.getText());
        receiverCountry = cleanInput(receiverCountryField.getText());
        receiverPhone = cleanInput(receiverPhoneField.getText());
        if (!TextUtils.isEmpty(receiverFirstName) || !TextUtils.isEmpty(receiverMiddleName)
                || !TextUtils.isEmpty(receiverSurname) || !TextUtils.isEmpty(receiverLastName)
                || !TextUtils.isEmpty(receiverBirthDate) || !TextUtils.isEmpty(receiverAddress)
                || !TextUtils.isEmpty(receiverCity) || !TextUtils.isEmpty(receiverPostalCode)
                || !TextUtils.isEmpty(receiverCountry) || !TextUtils.isEmpty(receiverPhone)) {
            hasReceiverDetails = true;
        }
    }

    /**
     * Removes the error markers set by checkRequired and checkMinimumFields from every input and
     * hides both section error labels (8 is View.GONE), so a new validation run starts without
     * stale markers.
     */
    public final void clearErrors() {
        amountField.setError(null);
        currencyField.setError(null);
        referenceField.setError(null);
        paymentTypeField.setError(null);
        mobileNumberField.setError(null);
        accountNumberField.setError(null);
        walletNumberField.setError(null);
        providerField.setError(null);
        walletHolderField.setError(null);
        senderSectionError.setVisibility(8);
        senderFirstNameField.setError(null);
        senderMiddleNameField.setError(null);
        senderSurnameField.setError(null);
        senderLastNameField.setError(null);
        senderBirthDateField.setError(null);
        senderAddressField.setError(null);
        senderCityField.setError(null);
        senderPostalCodeField.setError(null);
        senderCountryField.setError(null);
        senderPhoneField.setError(null);
        receiverSectionError.setVisibility(8);
        receiverFirstNameField.setError(null);
        receiverMiddleNameField.setError(null);
        receiverSurnameField.setError(null);
        receiverLastNameField.setError(null);
        receiverBirthDateField.setError(null);
        receiverAddressField.setError(null);
        receiverCityField.setError(null);
        receiverPostalCodeField.setError(null);
        receiverCountryField.setError(null);
        receiverPhoneField.setError(null);
    }

    /**
     * Resets only the cached customer strings and the two detail flags; the widgets keep their
     * text, so a following readInputs reads the old values back unless the fields are cleared too,
     * as clearForm does.
     */
    public final void clearCustomerDetails() {
        hasReceiverDetails = false;
        hasSenderDetails = false;
        senderPhone = null;
        senderCountry = null;
        senderPostalCode = null;
        senderCity = null;
        senderAddress = null;
        senderBirthDate = null;
        senderLastName = null;
        senderSurname = null;
        senderMiddleName = null;
        senderFirstName = null;
        receiverPhone = null;
        receiverCountry = null;
        receiverPostalCode = null;
        receiverCity = null;
        receiverAddress = null;
        receiverBirthDate = null;
        receiverLastName = null;
        receiverSurname = null;
        receiverMiddleName = null;
        receiverFirstName = null;
    }

    /**
     * Opens the contact picker only when the read contacts check passes; the request code is
     * handed back in onActivityResult, where codes 7001 to 7004 go to the phone number loader, and
     * pendingRequestCode lets a permission grant retry the same pick.
     */
    public final void pickContact(int requestCode) {
        if (ContactsUtils.checkReadContacts(this)) {
            ContactsUtils.pickContact(this, requestCode);
        }
    }

    /**
     * Lists the description of every wallet holder in the profile, active or not, and passes the
     * same list to the click handler, so item position i maps to wallets.get(i). The positive
     * button only closes the dialog; the negative one gets a ClearFieldDialogListener.
     */
    public final void showWalletDialog() {
        List wallets = profile.getParams().getWalletHolders();
        ArrayList names = new ArrayList<>();
        for (WalletHolder wallet : (List<WalletHolder>) wallets) {
            names.add(wallet.getDescription());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems((CharSequence[]) names.toArray(new String[0]), new PaymentDialogClickListener(this, wallets, 3));
        builder.setPositiveButton(2131951977, null);
        builder.setNegativeButton(2131951976, new ClearFieldDialogListener(this, 8));
        builder.create().show();
    }

    /**
     * Sets the currency field and code, and with updateWalletHolder plus the boolean resource also
     * moves the wallet holder to one in that currency. A null currency clears both the field and
     * the code and leaves the holder alone.
     */
    public final void selectCurrency(Currency currency, boolean updateWalletHolder) {
        WalletHolder holder = null;
        if (currency != null) {
            currencyField.setText(currency.getIsoAlph());
            currencyCode = currency.getIsoAlph();
            boolean linkWalletHolder = getResources().getBoolean(2131034149);
            if (updateWalletHolder && linkWalletHolder) {
                if (!TextUtils.isEmpty(walletHolderId)) {
                    holder = AppUtils.findWalletHolder(walletHolderId, profile);
                }
                // The current holder is kept when it exists, is active or has no active flag, and
                // uses the chosen currency. Example: the holder is in USD and the user picks EUR;
                // the currency test fails, so a EUR holder is looked up among the active holders
                // and, if found, replaces the id and the holder field text, otherwise
                // walletHolderId stays.
                if (holder == null || holder.isActive() != null && !holder.isActive()
                        || !holder.getCurrencyCode().equals(currency.getIsoAlph())) {
                    WalletHolder match = AppUtils.findWalletHolderByCurrency(currency, walletHolders);
                    if (match != null) {
                        walletHolderId = match.getIden();
                        binding.countryField.setText(AppUtils.getWalletHolderLabel(this, match));
                    }
                }
            }
        } else {
            currencyField.setText(null);
            currencyCode = null;
        }
    }

    /**
     * Selects the first currency whose alphabetic code equals the holder's and returns true; a
     * null holder, no profile params, an empty currency list or no match return false, and callers
     * then fall back to the first currency. It passes false to selectCurrency so choosing the
     * currency cannot replace the holder that was just chosen.
     */
    public final boolean selectCurrencyFor(WalletHolder holder) {
        if (holder != null) {
            Profile current = profile;
            if (current != null && current.getParams() != null) {
                ArrayList list = currencies;
                if (list != null && !list.isEmpty()) {
                    for (Currency currency : (ArrayList<Currency>) currencies) {
                        if (currency.getIsoAlph().equals(holder.getCurrencyCode())) {
                            selectCurrency(currency, false);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Stores the flag and swaps the header icon between two drawables, so the icon follows the
     * favorite state.
     */
    public final void setFavoriteEnabled(boolean enabled) {
        favoriteEnabled = enabled;
        ((ImageView) headerBinding.titleBinding).setImageResource(enabled ? 2131231070 : 2131231072);
    }

    /**
     * Shows the profile's own wallet holder in the provider field and makes it the accountTypeId;
     * with no profile, params or holder nothing changes, so accountTypeId keeps what
     * setupPaymentType left in it.
     */
    public final void showDefaultWallet() {
        Profile current = profile;
        if (current != null && current.getParams() != null && profile.getWalletholder() != null) {
            providerField.setText(profile.getWalletholder().getDescription());
            accountTypeId = profile.getWalletholder().getIden();
        }
    }

    /**
     * Picks the wallet holder from the profile list whose iden equals the profile's own holder:
     * with list A, B, C and own holder B, B is shown; with own holder D, the loop runs out and A
     * is shown.
     */
    public final void showCurrentWallet() {
        Profile current = profile;
        if (current != null && current.getParams() != null && profile.getParams().getWalletHolders() != null
                && !profile.getParams().getWalletHolders().isEmpty()) {
            Profile source = profile;
            Iterator iterator = source.getParams().getWalletHolders().iterator();
            WalletHolder wallet;
            // the default wallet is preferred, otherwise the first one is used
            do {
                if (!iterator.hasNext()) {
                    wallet = (WalletHolder) source.getParams().getWalletHolders().get(0);
                    break;
                }
                wallet = (WalletHolder) iterator.next();
            } while (!source.getWalletholder().getIden().equals(wallet.getIden()));
            providerField.setText(wallet.getDescription());
            accountTypeId = wallet.getIden();
        }
    }

    /**
     * Reconfigures the form for a payment type. Each call first clears the identifier fields and
     * all customer inputs and restores default labels, so nothing from the previous type survives;
     * each case then calls setFieldsVisibility, which resets drawables, listeners and focus, and
     * adds its own settings on top. An empty type shows only amount and remember rows.
     */
    public final void setupPaymentType(String type) {
        if (!TextUtils.isEmpty(type)) {
            mobileNumberField.setText("");
            // The cached identifiers become empty strings here rather than null; checkRequired
            // uses TextUtils.isEmpty, so both count as missing.
            mobileNumber = "";
            accountNumber = "";
            accountTypeId = "";
            walletNumberField.setText("");
            walletNumber = "";
            hasSenderDetails = false;
            hasReceiverDetails = false;
            senderFirstNameField.setText("");
            senderMiddleNameField.setText("");
            senderSurnameField.setText("");
            senderLastNameField.setText("");
            senderBirthDateField.setText("");
            senderAddressField.setText("");
            senderCityField.setText("");
            senderPostalCodeField.setText("");
            senderCountryField.setText("");
            senderPhoneField.setText("");
            receiverFirstNameField.setText("");
            receiverMiddleNameField.setText("");
            receiverSurnameField.setText("");
            receiverLastNameField.setText("");
            receiverBirthDateField.setText("");
            receiverAddressField.setText("");
            receiverCityField.setText("");
            receiverPostalCodeField.setText("");
            receiverCountryField.setText("");
            receiverPhoneField.setText("");
            // Default labels are restored before the switch, and only cases that need other text
            // overwrite them.
            walletNumberLabel.setText(getString(2131952789));
            providerLabel.setText(getString(2131952690));
            infoLabel.setText(getString(2131952607));
            TransactionType transactionType = TransactionType.parse(type);
            if (transactionType != null) {
                switch (transactionType) {
                    case CARDLESS_WITHDRAWAL:
                        {
                            // Each withdrawal type has its own resources for provider row and
                            // phone prefill. The mobile row is shown for typing when prefill is
                            // off or the profile has no phone; the non-short-circuit | evaluates
                            // both sides. When the row is hidden, the profile phone is written
                            // into the field instead, so the cached mobile number still gets a
                            // value from readInputs.
                            boolean showProvider = getResources().getBoolean(2131034182);
                            boolean noPrefill = !getResources().getBoolean(2131034133);
                            String phoneNumber = profile.getPhone();
                            boolean enterMobile = noPrefill | TextUtils.isEmpty(phoneNumber);
                            setFieldsVisibility(enterMobile, false, false, showProvider, true, false, false, true);
                            providerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                            providerField.setFocusable(false);
                            providerLabel.setText(getString(2131952690));
                            if (!enterMobile) {
                                // A phone longer than the configured length gets a leading + and
                                // goes through AppUtils.formatPhoneNumber with its own boolean
                                // option; a shorter one is shown as stored.
                                String number = phoneNumber.length() > getResources().getInteger(2131427413)
                                        ? AppUtils.formatPhoneNumber(this, "+".concat(phoneNumber),
                                                getResources().getBoolean(2131034173))
                                        : phoneNumber;
                                mobileNumberField.setText(number);
                            }
                            boolean defaultWallet = getResources().getBoolean(2131034158);
                            boolean walletList = getResources().getBoolean(2131034153);
                            boolean configuredWallets = getResources().getBoolean(2131034157);
                            // Listener precedence: configured wallets first, then the default
                            // wallet alone, then default plus list, then the list alone; with no
                            // flag set the drawable keeps the null listener that
                            // setFieldsVisibility left.
                            if (configuredWallets) {
                                providerField.setDrawableClickListener(configuredWalletClickListener);
                            } else if (defaultWallet && !walletList) {
                                providerField.setDrawableClickListener(defaultWalletClickListener);
                            } else if (defaultWallet) {
                                providerField.setDrawableClickListener(walletWithDefaultClickListener);
                            } else if (walletList) {
                                providerField.setDrawableClickListener(walletListClickListener);
                            }
                            if (configuredWallets) {
                                // The name and code arrays are parallel: names[0] is shown and
                                // codes[0] becomes accountTypeId, and only when both arrays have
                                // entries.
                                String[] names = getResources().getStringArray(2130903063);
                                String[] codes = getResources().getStringArray(2130903062);
                                if (codes.length != 0 && names.length != 0) {
                                    providerField.setText(names[0]);
                                    accountTypeId = codes[0];
                                }
                            } else if (defaultWallet) {
                                showDefaultWallet();
                            } else if (walletList) {
                                // The field shows a prompt text, and accountTypeId stays null until
                                // a wallet is chosen.
                                providerField.setText(getString(2131952408));
                                accountTypeId = null;
                            }
                            infoLabel.setText(getString(2131952440));
                            String hint = getString(2131952439);
                            // The hint is shown only when its string is non-empty;
                            // setFieldsVisibility hid it before this case ran.
                            if (!TextUtils.isEmpty(hint)) {
                                hintLabel.setVisibility(0);
                                hintLabel.setText(hint);
                            }
                            break;
                        }
                    case CASH_OUT:
                        {
                            // Cash out repeats the withdrawal setup with its own resources, but
                            // has no configured wallet option and no hint.
                            boolean showProvider = getResources().getBoolean(2131034184);
                            boolean noPrefill = !getResources().getBoolean(2131034134);
                            String phoneNumber = profile.getPhone();
                            boolean enterMobile = noPrefill | TextUtils.isEmpty(phoneNumber);
                            setFieldsVisibility(enterMobile, false, false, showProvider, true, false, false, true);
                            providerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                            providerField.setFocusable(false);
                            providerLabel.setText(getString(2131952690));
                            if (!enterMobile) {
                                String number = phoneNumber.length() > getResources().getInteger(2131427413)
                                        ? AppUtils.formatPhoneNumber(this, "+".concat(phoneNumber),
                                                getResources().getBoolean(2131034173))
                                        : phoneNumber;
                                mobileNumberField.setText(number);
                            }
                            boolean defaultWallet = getResources().getBoolean(2131034159);
                            boolean walletList = getResources().getBoolean(2131034154);
                            if (defaultWallet && !walletList) {
                                providerField.setDrawableClickListener(defaultWalletClickListener);
                            } else if (defaultWallet) {
                                providerField.setDrawableClickListener(walletWithDefaultClickListener);
                            } else if (walletList) {
                                providerField.setDrawableClickListener(walletListClickListener);
                            }
                            if (defaultWallet) {
                                showDefaultWallet();
                            } else if (walletList) {
                                providerField.setText(getString(2131952408));
                                accountTypeId = null;
                            }
                            infoLabel.setText(getString(2131952442));
                            break;
                        }
                    case ECOMMERCE_WITHDRAWAL:
                        {
                            boolean showProvider = getResources().getBoolean(2131034185);
                            boolean noPrefill = !getResources().getBoolean(2131034135);
                            String phoneNumber = profile.getPhone();
                            boolean enterMobile = noPrefill | TextUtils.isEmpty(phoneNumber);
                            setFieldsVisibility(enterMobile, false, false, showProvider, true, false, false, true);
                            providerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                            providerField.setFocusable(false);
                            providerLabel.setText(getString(2131952690));
                            if (!enterMobile) {
                                String number = phoneNumber.length() > getResources().getInteger(2131427413)
                                        ? AppUtils.formatPhoneNumber(this, "+".concat(phoneNumber),
                                                getResources().getBoolean(2131034173))
                                        : phoneNumber;
                                mobileNumberField.setText(number);
                            }
                            // E-commerce withdrawal always uses the default wallet and its
                            // listener, with no wallet resources consulted.
                            providerField.setDrawableClickListener(defaultWalletClickListener);
                            showDefaultWallet();
                            infoLabel.setText(getString(2131952445));
                            String hint = getString(2131952444);
                            if (!TextUtils.isEmpty(hint)) {
                                hintLabel.setVisibility(0);
                                hintLabel.setText(hint);
                            }
                            break;
                        }
                    case PP_RELOAD:
                        {
                            // Prepaid reload uses the account row for a card: numeric input (2 is
                            // InputType.TYPE_CLASS_NUMBER), a drawable that opens the card choice
                            // and the first attached card preselected. The field shows the
                            // description and accountNumber holds the token; readInputs later maps
                            // the description back to a token.
                            setFieldsVisibility(true, true, false, false, true, false, false, true);
                            accountNumberLabel.setText(getString(2131951658));
                            accountNumberField.setInputType(2);
                            accountNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                            accountNumberField.setDrawableClickListener(cardClickListener);
                            Profile current = profile;
                            if (current != null && current.getParams() != null
                                    && profile.getParams().getAttachedCards() != null
                                    && !profile.getParams().getAttachedCards().isEmpty()) {
                                accountNumberField.setText(
                                        ((AttachedCard) profile.getParams().getAttachedCards().get(0)).getCardDescription());
                                accountNumber = ((AttachedCard) profile.getParams().getAttachedCards().get(0)).getCardToken();
                            }
                            break;
                        }
                    case MOBILE_RELOAD:
                        {
                            // Mobile reload takes its provider from the profile's MNO list; the
                            // first MNO is preselected and its reference, not an iden, becomes
                            // accountTypeId.
                            setFieldsVisibility(true, false, false, true, true, false, false, true);
                            providerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                            providerField.setDrawableClickListener(mnoClickListener);
                            providerField.setFocusable(false);
                            providerLabel.setText(getString(2131952691));
                            Profile current = profile;
                            if (current != null && current.getParams() != null
                                    && profile.getParams().getMnos() != null
                                    && !profile.getParams().getMnos().isEmpty()) {
                                providerField.setText(((Mno) profile.getParams().getMnos().get(0)).getDescription());
                                accountTypeId = ((Mno) profile.getParams().getMnos().get(0)).getReference();
                            }
                            break;
                        }
                    case MERCHANT_PURCHASE:
                        // Merchant purchase shows the wallet row, the provider row only under its
                        // resource, and no remember box.
                        setFieldsVisibility(false, false, true, getResources().getBoolean(2131034187), true, false,
                                false, false);
                        if (getResources().getBoolean(2131034161)) {
                            walletNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230896, 0);
                            walletNumberField.setDrawableClickListener(walletContactClickListener);
                        } else {
                            walletNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            walletNumberField.setDrawableClickListener(null);
                        }
                        providerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                        providerField.setFocusable(false);
                        providerLabel.setText(getString(2131952456));
                        // With the purchase member resource set, the provider comes from the
                        // purchase member list, preferring the member whose iden equals the
                        // profile's own wallet holder and falling back to the first member; an
                        // empty or missing list falls back to the default wallet.
                        if (getResources().getBoolean(2131034155)) {
                            providerField.setDrawableClickListener(purchaseMemberClickListener);
                            Profile current = profile;
                            if (current != null && current.getParams() != null
                                    && profile.getParams().getWalletPurchaseMembers() != null
                                    && !profile.getParams().getWalletPurchaseMembers().isEmpty()) {
                                Profile source = profile;
                                Iterator iterator = source.getParams().getWalletPurchaseMembers().iterator();
                                PurchaseMember member;
                                do {
                                    if (!iterator.hasNext()) {
                                        member = (PurchaseMember) source.getParams().getWalletPurchaseMembers().get(0);
                                        break;
                                    }
                                    member = (PurchaseMember) iterator.next();
                                } while (!source.getWalletholder().getIden().equals(member.getIden()));
                                providerField.setText(member.getDescription());
                                accountTypeId = member.getIden();
                            } else {
                                showDefaultWallet();
                            }
                        } else {
                            providerField.setDrawableClickListener(defaultWalletClickListener);
                            showDefaultWallet();
                        }
                        walletNumberLabel.setText(getString(2131952457));
                        infoLabel.setText(2131952455);
                        break;
                    case MOBILE_TRANSFER:
                        // Mobile transfer lets the user choose among the profile's wallet holders
                        // and preselects the profile's own holder through showCurrentWallet.
                        setFieldsVisibility(false, false, true, true, true, false, false, true);
                        if (getResources().getBoolean(2131034161)) {
                            walletNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230896, 0);
                            walletNumberField.setDrawableClickListener(walletContactClickListener);
                        } else {
                            walletNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            walletNumberField.setDrawableClickListener(null);
                        }
                        providerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                        providerField.setDrawableClickListener(walletClickListener);
                        providerField.setFocusable(false);
                        providerLabel.setText(getString(2131952690));
                        showCurrentWallet();
                        walletNumberLabel.setText(getString(2131952459));
                        break;
                    case INTERN_MOBILE_TRANSFER:
                        // Internal transfer hides the provider row, but showDefaultWallet still
                        // fills accountTypeId with the profile's own holder.
                        setFieldsVisibility(false, false, true, false, true, false, false, true);
                        if (getResources().getBoolean(2131034161)) {
                            walletNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230896, 0);
                            walletNumberField.setDrawableClickListener(walletContactClickListener);
                        } else {
                            walletNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            walletNumberField.setDrawableClickListener(null);
                        }
                        providerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                        providerField.setDrawableClickListener(defaultWalletClickListener);
                        providerField.setFocusable(false);
                        providerLabel.setText(getString(2131952690));
                        showDefaultWallet();
                        walletNumberLabel.setText(getString(2131952453));
                        break;
                    case EXTERN_MOBILE_TRANSFER:
                        // External transfer has its own wallet listener and provider label.
                        setFieldsVisibility(false, false, true, true, true, false, false, true);
                        if (getResources().getBoolean(2131034161)) {
                            walletNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230896, 0);
                            walletNumberField.setDrawableClickListener(walletContactClickListener);
                        } else {
                            walletNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            walletNumberField.setDrawableClickListener(null);
                        }
                        providerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                        providerField.setDrawableClickListener(externalWalletClickListener);
                        providerField.setFocusable(false);
                        providerLabel.setText(getString(2131952446));
                        // If no wallet differs from the default one, the block is left with
                        // accountTypeId still empty from the reset above and the field text
                        // unchanged.
                        selectWallet: {
                            // Example with the resource set: own holder A and list A, B, C make
                            // the loop skip A and select B; list A alone reaches break
                            // selectWallet.
                            if (getResources().getBoolean(2131034121)) {
                                Profile current = profile;
                                if (current != null && current.getParams() != null
                                        && profile.getParams().getWalletHolders() != null
                                        && !profile.getParams().getWalletHolders().isEmpty()) {
                                    Iterator iterator = profile.getParams().getWalletHolders().iterator();
                                    WalletHolder wallet;
                                    // the first wallet other than the default one is preselected
                                    do {
                                        if (!iterator.hasNext()) {
                                            break selectWallet;
                                        }
                                        wallet = (WalletHolder) iterator.next();
                                    } while (profile.getWalletholder().getIden().equals(wallet.getIden()));
                                    accountTypeId = wallet.getIden();
                                    providerField.setText(wallet.getDescription());
                                }
                            } else {
                                accountTypeId = null;
                                providerField.setText("");
                            }
                        }
                        walletNumberLabel.setText(getString(2131952447));
                        break;
                    case CASH_IN:
                        // Cash in shows the provider row only under its resource, hides the
                        // remember box and uses the default wallet.
                        setFieldsVisibility(false, false, true, getResources().getBoolean(2131034183), true, false,
                                false, false);
                        if (getResources().getBoolean(2131034161)) {
                            walletNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230896, 0);
                            walletNumberField.setDrawableClickListener(walletContactClickListener);
                        } else {
                            walletNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            walletNumberField.setDrawableClickListener(null);
                        }
                        providerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                        providerField.setDrawableClickListener(defaultWalletClickListener);
                        providerField.setFocusable(false);
                        providerLabel.setText(getString(2131952690));
                        showDefaultWallet();
                        infoLabel.setText(getString(2131952441));
                        break;
                    case ACC_TO_WAL_TRANSFER:
                        // Account to wallet transfer lets the user pick a wallet holder,
                        // preselecting the profile's own one.
                        setFieldsVisibility(false, false, true, true, true, false, false, true);
                        if (getResources().getBoolean(2131034161)) {
                            walletNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230896, 0);
                            walletNumberField.setDrawableClickListener(walletContactClickListener);
                        } else {
                            walletNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            walletNumberField.setDrawableClickListener(null);
                        }
                        providerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                        providerField.setDrawableClickListener(walletClickListener);
                        providerField.setFocusable(false);
                        providerLabel.setText(getString(2131952690));
                        showCurrentWallet();
                        break;
                    case ACCOUNT_TRANSFER:
                        // Account transfer uses the account row with text input (1 is
                        // InputType.TYPE_CLASS_TEXT); a resource chooses between the wallet list
                        // with current-wallet preselection and the fixed default wallet.
                        setFieldsVisibility(false, true, false, getResources().getBoolean(2131034181), true, false,
                                false, true);
                        accountNumberLabel.setText(getString(2131951657));
                        accountNumberField.setInputType(1);
                        providerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                        providerField.setFocusable(false);
                        providerLabel.setText(getString(2131952690));
                        if (getResources().getBoolean(2131034152)) {
                            providerField.setDrawableClickListener(walletClickListener);
                            showCurrentWallet();
                            break;
                        }
                        providerField.setDrawableClickListener(defaultWalletClickListener);
                        showDefaultWallet();
                        break;
                    case INC_REMIT:
                        {
                            // Inbound remittance shows the receiver section; setFieldsVisibility
                            // first applies a fixed receiver set and the mask call below overrides
                            // it, so that order has to stay.
                            setFieldsVisibility(false, false, false, getResources().getBoolean(2131034186), true,
                                    false, true, true);
                            // bit flags telling which customer fields are shown
                            RemittanceCustomer.CustomerFieldFlags mask = new RemittanceCustomer.CustomerFieldFlags(
                                    getResources().getInteger(2131427410));
                            // All sender flags are false, which also hides the whole sender
                            // section.
                            setSenderFieldsVisibility(false, false, false, false, false, false, false, false, false,
                                    false);
                            // Each receiver row gets its own flag value, in parameter order from
                            // first name to phone; the unregistered type uses the same values for
                            // the sender rows too.
                            setReceiverFieldsVisibility(mask.hasFlag(1), mask.hasFlag(2), mask.hasFlag(4), mask.hasFlag(8),
                                    mask.hasFlag(16), mask.hasFlag(32), mask.hasFlag(128), mask.hasFlag(256), mask.hasFlag(512),
                                    mask.hasFlag(1024));
                            providerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                            providerField.setDrawableClickListener(defaultWalletClickListener);
                            providerField.setFocusable(false);
                            providerLabel.setText(getString(2131952448));
                            // The receiver body starts open and the sender body closed, so
                            // checkMinimumFields marks receiver fields directly and reports the
                            // sender side through its section error.
                            setSenderSectionExpanded(false);
                            setReceiverSectionExpanded(true);
                            showDefaultWallet();
                            break;
                        }
                    case UNREG_INC_REMIT:
                        {
                            // The unregistered remittance shows both sections, and both get the
                            // same configured mask; as above, the mask calls come after
                            // setFieldsVisibility so they win.
                            setFieldsVisibility(false, false, false, getResources().getBoolean(2131034189), true,
                                    true, true, true);
                            RemittanceCustomer.CustomerFieldFlags mask = new RemittanceCustomer.CustomerFieldFlags(
                                    getResources().getInteger(2131427410));
                            setSenderFieldsVisibility(mask.hasFlag(1), mask.hasFlag(2), mask.hasFlag(4), mask.hasFlag(8),
                                    mask.hasFlag(16), mask.hasFlag(32), mask.hasFlag(128), mask.hasFlag(256), mask.hasFlag(512),
                                    mask.hasFlag(1024));
                            setReceiverFieldsVisibility(mask.hasFlag(1), mask.hasFlag(2), mask.hasFlag(4), mask.hasFlag(8),
                                    mask.hasFlag(16), mask.hasFlag(32), mask.hasFlag(128), mask.hasFlag(256), mask.hasFlag(512),
                                    mask.hasFlag(1024));
                            providerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230967, 0);
                            providerField.setDrawableClickListener(defaultWalletClickListener);
                            providerField.setFocusable(false);
                            providerLabel.setText(getString(2131952448));
                            setSenderSectionExpanded(false);
                            setReceiverSectionExpanded(true);
                            showDefaultWallet();
                            break;
                        }
                    case BANK_MINI_STATEMENT:
                        // Mini statement shows only the account row, hiding amount and the
                        // remember box.
                        setFieldsVisibility(false, true, false, false, false, false, false, false);
                        break;
                    default:
                        break;
                }
            } else {
                // 0 is Toast.LENGTH_SHORT; the form keeps the reset state and still reaches the
                // currency preselection below.
                Toast.makeText(this, getString(2131952186), 0).show();
            }
            // Currency preselection: with no wallet holder chosen the first currency is used; with
            // one, its currency is selected, and the first currency is the fallback when none
            // matches.
            Profile current = profile;
            if (current != null && current.getParams() != null) {
                ArrayList list = currencies;
                if (list != null && !list.isEmpty()) {
                    if (TextUtils.isEmpty(walletHolderId)) {
                        selectCurrency((Currency) currencies.get(0), false);
                    } else if (!selectCurrencyFor(AppUtils.findWalletHolder(walletHolderId, profile))) {
                        selectCurrency((Currency) currencies.get(0), false);
                    }
                }
            }
        } else {
            // An empty type skips the field resets above and only hides the type-specific rows.
            setFieldsVisibility(false, false, false, false, true, false, false, true);
        }
    }

    /**
     * Sets the base layout for a type and resets shared widget state: the holder row follows a
     * resource regardless of type, the hint is cleared and hidden, the account field loses its
     * drawable and goes back to text input, and the provider field loses drawable and listeners
     * and becomes focusable again. Each case in setupPaymentType calls this first, so these resets
     * undo the previous type.
     */
    public final void setFieldsVisibility(boolean showMobile, boolean showAccount, boolean showWallet,
            boolean showProvider, boolean showAmount, boolean showSender, boolean showReceiver,
            boolean showRemember) {
        walletHolderRow.setVisibility(getResources().getBoolean(2131034178) ? 0 : 8);
        mobileNumberRow.setVisibility(showMobile ? 0 : 8);
        accountNumberRow.setVisibility(showAccount ? 0 : 8);
        walletNumberRow.setVisibility(showWallet ? 0 : 8);
        providerRow.setVisibility(showProvider ? 0 : 8);
        amountRow.setVisibility(showAmount ? 0 : 8);
        rememberCheckBox.setVisibility(showRemember ? 0 : 8);
        hintLabel.setText(null);
        hintLabel.setVisibility(8);
        // The sender and receiver flags choose a fixed set: first name, middle name, surname, last
        // name and phone shown, the rest hidden; remittance cases override it with the configured
        // mask afterwards.
        if (showSender) {
            setSenderFieldsVisibility(true, true, true, true, false, false, false, false, false, true);
        } else {
            setSenderFieldsVisibility(false, false, false, false, false, false, false, false, false, false);
        }
        if (showReceiver) {
            setReceiverFieldsVisibility(true, true, true, true, false, false, false, false, false, true);
        } else {
            setReceiverFieldsVisibility(false, false, false, false, false, false, false, false, false, false);
        }
        accountNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        accountNumberField.setDrawableClickListener(null);
        accountNumberField.setInputType(1);
        if (getResources().getBoolean(2131034161)) {
            walletNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230896, 0);
            walletNumberField.setDrawableClickListener(walletContactClickListener);
        } else {
            walletNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            walletNumberField.setDrawableClickListener(null);
        }
        providerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        providerField.setDrawableClickListener(null);
        providerField.setOnClickListener(null);
        providerField.setFocusable(true);
    }

    /**
     * Opens or closes the receiver body; the arrow turns at once (duration 0) to 0 degrees when
     * open and 180 when closed. Opening hides the section error because the field errors inside
     * become visible; checkMinimumFields shows the section error only while the body is hidden.
     */
    public final void setReceiverSectionExpanded(boolean expanded) {
        receiverSectionExpanded = expanded;
        receiverSectionArrow.animate().rotation(expanded ? 0.0F : 180.0F).setDuration(0L);
        receiverSectionBody.setVisibility(expanded ? 0 : 8);
        if (expanded) {
            receiverSectionError.setVisibility(8);
        }
    }

    /**
     * Shows each receiver row by its flag and hides the whole section when every flag is false, so
     * an all-false call removes the section header as well.
     */
    public final void setReceiverFieldsVisibility(boolean firstName, boolean middleName, boolean surname,
            boolean lastName, boolean birthDate, boolean address, boolean city, boolean postalCode,
            boolean country, boolean phone) {
        boolean anyVisible = firstName || middleName || surname || lastName || birthDate || address || city
                || postalCode || country || phone;
        receiverSection.setVisibility(anyVisible ? 0 : 8);
        receiverFirstNameRow.setVisibility(firstName ? 0 : 8);
        receiverMiddleNameRow.setVisibility(middleName ? 0 : 8);
        receiverSurnameRow.setVisibility(surname ? 0 : 8);
        receiverLastNameRow.setVisibility(lastName ? 0 : 8);
        receiverBirthDateRow.setVisibility(birthDate ? 0 : 8);
        receiverAddressRow.setVisibility(address ? 0 : 8);
        receiverCityRow.setVisibility(city ? 0 : 8);
        receiverPostalCodeRow.setVisibility(postalCode ? 0 : 8);
        receiverCountryRow.setVisibility(country ? 0 : 8);
        receiverPhoneRow.setVisibility(!phone ? 8 : 0);
    }

    /**
     * Sender counterpart of setReceiverSectionExpanded, using the sender body, arrow and error
     * label.
     */
    public final void setSenderSectionExpanded(boolean expanded) {
        senderSectionExpanded = expanded;
        senderSectionArrow.animate().rotation(expanded ? 0.0F : 180.0F).setDuration(0L);
        senderSectionBody.setVisibility(expanded ? 0 : 8);
        if (expanded) {
            senderSectionError.setVisibility(8);
        }
    }

    /**
     * Sender counterpart of setReceiverFieldsVisibility: each row follows its flag and the section
     * disappears when all flags are false.
     */
    public final void setSenderFieldsVisibility(boolean firstName, boolean middleName, boolean surname,
            boolean lastName, boolean birthDate, boolean address, boolean city, boolean postalCode,
            boolean country, boolean phone) {
        boolean anyVisible = firstName || middleName || surname || lastName || birthDate || address || city
                || postalCode || country || phone;
        senderSection.setVisibility(anyVisible ? 0 : 8);
        senderFirstNameRow.setVisibility(firstName ? 0 : 8);
        senderMiddleNameRow.setVisibility(middleName ? 0 : 8);
        senderSurnameRow.setVisibility(surname ? 0 : 8);
        senderLastNameRow.setVisibility(lastName ? 0 : 8);
        senderBirthDateRow.setVisibility(birthDate ? 0 : 8);
        senderAddressRow.setVisibility(address ? 0 : 8);
        senderCityRow.setVisibility(city ? 0 : 8);
        senderPostalCodeRow.setVisibility(postalCode ? 0 : 8);
        senderCountryRow.setVisibility(country ? 0 : 8);
        senderPhoneRow.setVisibility(!phone ? 8 : 0);
    }

    /**
     * Counts the non-empty values and fails when fewer than minimum are filled; the arrays must
     * have equal lengths. When the section body is hidden and an error view is given, only that
     * view is shown, since field errors in a hidden body could not be seen. Otherwise each missing
     * field in a visible row gets an error naming how many are still needed. A minimum of 0 never
     * fails.
     */
    public final boolean checkMinimumFields(String[] values, View[] rows, EditText[] fields, View section,
            View sectionError, int minimum) {
        boolean hasError = false;
        if (values.length != fields.length || fields.length != rows.length) {
            throw new RuntimeException("invalid number of arguments");
        }
        ArrayList missing = new ArrayList<>();
        int filled = 0;
        for (int index = 0; index < values.length; index++) {
            if (!TextUtils.isEmpty(values[index])) {
                filled++;
            } else {
                missing.add(Integer.valueOf(index));
            }
        }
        // Example: minimum 4 with first name and phone filled gives filled 2, so each visible
        // empty field shows the message with 2.
        if (minimum > filled) {
            if (section != null && section.getVisibility() != 0 && sectionError != null) {
                sectionError.setVisibility(0);
            } else {
                for (Integer index : (ArrayList<Integer>) missing) {
                    if (rows[index.intValue()].getVisibility() == 0) {
                        fields[index.intValue()].setError(String.format(AppInitializer.getLocale(),
                                getString(2131952015), Integer.valueOf(minimum - filled)));
                        // Focus is requested for each marked field, so the last missing visible
                        // field in array order ends up focused.
                        fields[index.intValue()].requestFocus();
                    }
                }
            }
            hasError = true;
        }
        return hasError;
    }

    /**
     * Returns true when the value is null or empty, after marking the field with the required
     * error and focusing it; a filled value returns false and does not clear an existing error,
     * which clearErrors handles.
     */
    public final boolean checkRequired(String value, EditText field) {
        boolean missing;
        if (TextUtils.isEmpty(value)) {
            field.setError(getString(2131952008));
            field.requestFocus();
            missing = true;
        } else {
            missing = false;
        }
        return missing;
    }

    /**
     * Routes every activity result: the barcode scanner result first, then the contact permission
     * retry, the four contact pick codes and the gallery image for QR decoding. Only the first
     * matching branch runs.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // IntentIntegrator.REQUEST_CODE (49374) marks the barcode scanner. A cancelled scan gives an
        // all-null result, which the check below reports with a toast.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // parseActivityResult gives null for any other request code, so those results fall through
        // to the branches below.
        if (scanResult != null) {
            String contents = scanResult.getContents();
            if (contents == null) {
                Toast.makeText(this, getString(2131951722), 1).show();
            } else if (!TextUtils.isEmpty(contents)) {
                String formatName = scanResult.getFormatName();
                // Only the QR code format is accepted; any other barcode format gets an alert.
                if (!TextUtils.isEmpty(formatName) && formatName.equalsIgnoreCase(BarcodeFormat.QR_CODE.toString())) {
                    QrCode code = new QrCode();
                    code.setQrcodetext(contents);
                    readQrCode(code);
                } else {
                    AppUtils.showLinkifiedDialog(this, getString(2131952004), getString(2131952753));
                }
            }
        } else if (requestCode == 7000) {
            pickContact(pendingRequestCode);
        } else if (resultCode == -1 && intent != null && requestCode == 7001) {
            ContactsUtils.loadPhoneNumbers(this, intent.getData(), new ContactResultHandler(this, requestCode, 11));
        } else if (resultCode == -1 && intent != null && requestCode == 7002) {
            ContactsUtils.loadPhoneNumbers(this, intent.getData(), new ContactResultHandler(this, requestCode, 11));
        } else if (resultCode == -1 && intent != null && requestCode == 7003) {
            ContactsUtils.loadPhoneNumbers(this, intent.getData(), new ContactResultHandler(this, requestCode, 11));
        } else if (resultCode == -1 && intent != null && requestCode == 7004) {
            ContactsUtils.loadPhoneNumbers(this, intent.getData(), new ContactResultHandler(this, requestCode, 11));
        } else if (requestCode == 1 && resultCode == -1 && intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            String[] projection = {"_data"};
            Cursor cursor = getContentResolver().query(data, projection, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                cursor.close();
                try {
                    decodeQrBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), data));
                } catch (IOException e) {
                    // an image that cannot be loaded gets the same alert as an unreadable code
                    AppUtils.showLinkifiedDialog(this, getString(2131952004), getString(2131952148));
                }
            }
        }
    }

    /**
     * Builds the screen in a fixed order: look up and bind all views, map them to named fields,
     * register listeners, read the intent extras and stored profile, build the picker lists,
     * create the drawable listeners, configure the payment type, attach input masks, preselect
     * wallet holder and currency, and finally create the API client. A missing view aborts with a
     * NullPointerException naming its resource.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        lifecycleHelper = new MultiHandler();
        View view = getLayoutInflater().inflate(2131558468, null, false);
        int missingId;
        // Each lookup stores its id in missingId before searching, so a break leaves the id of the
        // first missing view for the exception after the block.
        lookup:
        {
            missingId = 2131361857;
            EditTextWithClickableDrawable accountNumberInput = (EditTextWithClickableDrawable) ViewFinder.findView(view, 2131361857);
            if (accountNumberInput == null) break lookup;
            missingId = 2131361858;
            TextView accountNumberLabelView = (TextView) ViewFinder.findView(view, 2131361858);
            if (accountNumberLabelView == null) break lookup;
            missingId = 2131361859;
            LinearLayout accountNumberLayout = (LinearLayout) ViewFinder.findView(view, 2131361859);
            if (accountNumberLayout == null) break lookup;
            missingId = 2131361877;
            View toolbarView = ViewFinder.findView(view, 2131361877);
            if (toolbarView == null) break lookup;
            RelativeRowBinding toolbar = RelativeRowBinding.bind(toolbarView);
            missingId = 2131361901;
            TextView favoriteActionView = (TextView) ViewFinder.findView(view, 2131361901);
            if (favoriteActionView == null) break lookup;
            missingId = 2131361926;
            EditText amountInput = (EditText) ViewFinder.findView(view, 2131361926);
            if (amountInput == null) break lookup;
            missingId = 2131361929;
            // Some views are only checked for presence and are not kept.
            if ((LinearLayout) ViewFinder.findView(view, 2131361929) == null) break lookup;
            missingId = 2131362112;
            ClickToSelectEditText currencyInput = (ClickToSelectEditText) ViewFinder.findView(view, 2131362112);
            if (currencyInput == null) break lookup;
            missingId = 2131362115;
            if ((LinearLayout) ViewFinder.findView(view, 2131362115) == null) break lookup;
            missingId = 2131362148;
            EditText referenceInput = (EditText) ViewFinder.findView(view, 2131362148);
            if (referenceInput == null) break lookup;
            missingId = 2131362149;
            LinearLayout amountLayout = (LinearLayout) ViewFinder.findView(view, 2131362149);
            if (amountLayout == null) break lookup;
            missingId = 2131362267;
            ClickToSelectEditText walletHolderInput = (ClickToSelectEditText) ViewFinder.findView(view, 2131362267);
            if (walletHolderInput == null) break lookup;
            missingId = 2131362269;
            LinearLayout walletHolderLayout = (LinearLayout) ViewFinder.findView(view, 2131362269);
            if (walletHolderLayout == null) break lookup;
            missingId = 2131362351;
            TextView hintView = (TextView) ViewFinder.findView(view, 2131362351);
            if (hintView == null) break lookup;
            missingId = 2131362354;
            ClickToSelectEditText paymentTypeInput = (ClickToSelectEditText) ViewFinder.findView(view, 2131362354);
            if (paymentTypeInput == null) break lookup;
            missingId = 2131362355;
            LinearLayout paymentTypeLayout = (LinearLayout) ViewFinder.findView(view, 2131362355);
            if (paymentTypeLayout == null) break lookup;
            missingId = 2131362358;
            CheckBox rememberBox = (CheckBox) ViewFinder.findView(view, 2131362358);
            if (rememberBox == null) break lookup;
            missingId = 2131362590;
            if ((LinearLayout) ViewFinder.findView(view, 2131362590) == null) break lookup;
            missingId = 2131362627;
            Button primaryButton = (Button) ViewFinder.findView(view, 2131362627);
            if (primaryButton == null) break lookup;
            missingId = 2131362628;
            Button secondaryButton = (Button) ViewFinder.findView(view, 2131362628);
            if (secondaryButton == null) break lookup;
            missingId = 2131362635;
            TextView receiverErrorView = (TextView) ViewFinder.findView(view, 2131362635);
            if (receiverErrorView == null) break lookup;
            missingId = 2131362637;
            EditText receiverCityInput = (EditText) ViewFinder.findView(view, 2131362637);
            if (receiverCityInput == null) break lookup;
            missingId = 2131362638;
            LinearLayout receiverCityLayout = (LinearLayout) ViewFinder.findView(view, 2131362638);
            if (receiverCityLayout == null) break lookup;
            missingId = 2131362639;
            EditText receiverPostalCodeInput = (EditText) ViewFinder.findView(view, 2131362639);
            if (receiverPostalCodeInput == null) break lookup;
            missingId = 2131362640;
            LinearLayout receiverPostalCodeLayout = (LinearLayout) ViewFinder.findView(view, 2131362640);
            if (receiverPostalCodeLayout == null) break lookup;
            missingId = 2131362641;
            EditText receiverCountryInput = (EditText) ViewFinder.findView(view, 2131362641);
            if (receiverCountryInput == null) break lookup;
            missingId = 2131362642;
            LinearLayout receiverCountryLayout = (LinearLayout) ViewFinder.findView(view, 2131362642);
            if (receiverCountryLayout == null) break lookup;
            missingId = 2131362643;
            LinearLayout receiverBodyLayout = (LinearLayout) ViewFinder.findView(view, 2131362643);
            if (receiverBodyLayout == null) break lookup;
            missingId = 2131362644;
            ImageView receiverArrowView = (ImageView) ViewFinder.findView(view, 2131362644);
            if (receiverArrowView == null) break lookup;
            missingId = 2131362656;
            EditText receiverFirstNameInput = (EditText) ViewFinder.findView(view, 2131362656);
            if (receiverFirstNameInput == null) break lookup;
            missingId = 2131362657;
            LinearLayout receiverFirstNameLayout = (LinearLayout) ViewFinder.findView(view, 2131362657);
            if (receiverFirstNameLayout == null) break lookup;
            missingId = 2131362662;
            EditText receiverAddressInput = (EditText) ViewFinder.findView(view, 2131362662);
            if (receiverAddressInput == null) break lookup;
            missingId = 2131362663;
            LinearLayout receiverAddressLayout = (LinearLayout) ViewFinder.findView(view, 2131362663);
            if (receiverAddressLayout == null) break lookup;
            missingId = 2131362664;
            EditText receiverBirthDateInput = (EditText) ViewFinder.findView(view, 2131362664);
            if (receiverBirthDateInput == null) break lookup;
            missingId = 2131362665;
            LinearLayout receiverBirthDateLayout = (LinearLayout) ViewFinder.findView(view, 2131362665);
            if (receiverBirthDateLayout == null) break lookup;
            missingId = 2131362666;
            EditText receiverMiddleNameInput = (EditText) ViewFinder.findView(view, 2131362666);
            if (receiverMiddleNameInput == null) break lookup;
            missingId = 2131362667;
            LinearLayout receiverMiddleNameLayout = (LinearLayout) ViewFinder.findView(view, 2131362667);
            if (receiverMiddleNameLayout == null) break lookup;
            missingId = 2131362668;
            EditTextWithClickableDrawable mobileNumberInput = (EditTextWithClickableDrawable) ViewFinder.findView(view, 2131362668);
            if (mobileNumberInput == null) break lookup;
            missingId = 2131362670;
            LinearLayout mobileNumberLayout = (LinearLayout) ViewFinder.findView(view, 2131362670);
            if (mobileNumberLayout == null) break lookup;
            missingId = 2131362671;
            EditTextWithClickableDrawable receiverPhoneInput = (EditTextWithClickableDrawable) ViewFinder.findView(view, 2131362671);
            if (receiverPhoneInput == null) break lookup;
            missingId = 2131362672;
            LinearLayout receiverPhoneLayout = (LinearLayout) ViewFinder.findView(view, 2131362672);
            if (receiverPhoneLayout == null) break lookup;
            missingId = 2131362673;
            LinearLayout receiverLayout = (LinearLayout) ViewFinder.findView(view, 2131362673);
            if (receiverLayout == null) break lookup;
            missingId = 2131362674;
            EditText receiverLastNameInput = (EditText) ViewFinder.findView(view, 2131362674);
            if (receiverLastNameInput == null) break lookup;
            missingId = 2131362675;
            LinearLayout receiverLastNameLayout = (LinearLayout) ViewFinder.findView(view, 2131362675);
            if (receiverLastNameLayout == null) break lookup;
            missingId = 2131362676;
            EditText receiverSurnameInput = (EditText) ViewFinder.findView(view, 2131362676);
            if (receiverSurnameInput == null) break lookup;
            missingId = 2131362677;
            LinearLayout receiverSurnameLayout = (LinearLayout) ViewFinder.findView(view, 2131362677);
            if (receiverSurnameLayout == null) break lookup;
            LinearLayout rootLayout = (LinearLayout) view;
            missingId = 2131362787;
            TextView infoView = (TextView) ViewFinder.findView(view, 2131362787);
            if (infoView == null) break lookup;
            missingId = 2131362789;
            EditText senderCityInput = (EditText) ViewFinder.findView(view, 2131362789);
            if (senderCityInput == null) break lookup;
            missingId = 2131362790;
            LinearLayout senderCityLayout = (LinearLayout) ViewFinder.findView(view, 2131362790);
            if (senderCityLayout == null) break lookup;
            missingId = 2131362791;
            EditText senderPostalCodeInput = (EditText) ViewFinder.findView(view, 2131362791);
            if (senderPostalCodeInput == null) break lookup;
            missingId = 2131362792;
            LinearLayout senderPostalCodeLayout = (LinearLayout) ViewFinder.findView(view, 2131362792);
            if (senderPostalCodeLayout == null) break lookup;
            missingId = 2131362793;
            EditText senderCountryInput = (EditText) ViewFinder.findView(view, 2131362793);
            if (senderCountryInput == null) break lookup;
            missingId = 2131362794;
            LinearLayout senderCountryLayout = (LinearLayout) ViewFinder.findView(view, 2131362794);
            if (senderCountryLayout == null) break lookup;
            missingId = 2131362795;
            LinearLayout senderBodyLayout = (LinearLayout) ViewFinder.findView(view, 2131362795);
            if (senderBodyLayout == null) break lookup;
            missingId = 2131362796;
            ImageView senderArrowView = (ImageView) ViewFinder.findView(view, 2131362796);
            if (senderArrowView == null) break lookup;
            missingId = 2131362808;
            EditText senderFirstNameInput = (EditText) ViewFinder.findView(view, 2131362808);
            if (senderFirstNameInput == null) break lookup;
            missingId = 2131362809;
            LinearLayout senderFirstNameLayout = (LinearLayout) ViewFinder.findView(view, 2131362809);
            if (senderFirstNameLayout == null) break lookup;
            missingId = 2131362811;
            EditText senderAddressInput = (EditText) ViewFinder.findView(view, 2131362811);
            if (senderAddressInput == null) break lookup;
            missingId = 2131362812;
            LinearLayout senderAddressLayout = (LinearLayout) ViewFinder.findView(view, 2131362812);
            if (senderAddressLayout == null) break lookup;
            missingId = 2131362813;
            EditText senderBirthDateInput = (EditText) ViewFinder.findView(view, 2131362813);
            if (senderBirthDateInput == null) break lookup;
            missingId = 2131362814;
            LinearLayout senderBirthDateLayout = (LinearLayout) ViewFinder.findView(view, 2131362814);
            if (senderBirthDateLayout == null) break lookup;
            missingId = 2131362815;
            EditText senderMiddleNameInput = (EditText) ViewFinder.findView(view, 2131362815);
            if (senderMiddleNameInput == null) break lookup;
            missingId = 2131362816;
            LinearLayout senderMiddleNameLayout = (LinearLayout) ViewFinder.findView(view, 2131362816);
            if (senderMiddleNameLayout == null) break lookup;
            missingId = 2131362817;
            EditTextWithClickableDrawable senderPhoneInput = (EditTextWithClickableDrawable) ViewFinder.findView(view, 2131362817);
            if (senderPhoneInput == null) break lookup;
            missingId = 2131362818;
            LinearLayout senderPhoneLayout = (LinearLayout) ViewFinder.findView(view, 2131362818);
            if (senderPhoneLayout == null) break lookup;
            missingId = 2131362819;
            TextView senderErrorView = (TextView) ViewFinder.findView(view, 2131362819);
            if (senderErrorView == null) break lookup;
            missingId = 2131362820;
            LinearLayout senderLayout = (LinearLayout) ViewFinder.findView(view, 2131362820);
            if (senderLayout == null) break lookup;
            missingId = 2131362821;
            EditText senderLastNameInput = (EditText) ViewFinder.findView(view, 2131362821);
            if (senderLastNameInput == null) break lookup;
            missingId = 2131362822;
            LinearLayout senderLastNameLayout = (LinearLayout) ViewFinder.findView(view, 2131362822);
            if (senderLastNameLayout == null) break lookup;
            missingId = 2131362823;
            EditText senderSurnameInput = (EditText) ViewFinder.findView(view, 2131362823);
            if (senderSurnameInput == null) break lookup;
            missingId = 2131362824;
            LinearLayout senderSurnameLayout = (LinearLayout) ViewFinder.findView(view, 2131362824);
            if (senderSurnameLayout == null) break lookup;
            missingId = 2131362958;
            EditTextWithClickableDrawable providerInput = (EditTextWithClickableDrawable) ViewFinder.findView(view, 2131362958);
            if (providerInput == null) break lookup;
            missingId = 2131362959;
            TextView providerLabelView = (TextView) ViewFinder.findView(view, 2131362959);
            if (providerLabelView == null) break lookup;
            missingId = 2131362960;
            LinearLayout providerLayout = (LinearLayout) ViewFinder.findView(view, 2131362960);
            if (providerLayout == null) break lookup;
            missingId = 2131363038;
            EditTextWithClickableDrawable walletNumberInput = (EditTextWithClickableDrawable) ViewFinder.findView(view, 2131363038);
            if (walletNumberInput == null) break lookup;
            missingId = 2131363039;
            LinearLayout walletNumberLayout = (LinearLayout) ViewFinder.findView(view, 2131363039);
            if (walletNumberLayout == null) break lookup;
            missingId = 2131363040;
            TextView walletNumberLabelView = (TextView) ViewFinder.findView(view, 2131363040);
            if (walletNumberLabelView == null) break lookup;

            // The binding takes the views in a fixed constructor order; swapping two arguments of
            // the same type would still compile but wire the wrong views.
            this.binding = new ExtendedFormBinding(rootLayout, accountNumberInput, accountNumberLabelView,
                    accountNumberLayout, toolbar, favoriteActionView, amountInput, currencyInput, referenceInput,
                    amountLayout, walletHolderInput, walletHolderLayout, hintView, paymentTypeInput,
                    paymentTypeLayout, rememberBox, primaryButton, secondaryButton, receiverErrorView,
                    receiverCityInput, receiverCityLayout, receiverPostalCodeInput, receiverPostalCodeLayout,
                    receiverCountryInput, receiverCountryLayout, receiverBodyLayout, receiverArrowView,
                    receiverFirstNameInput, receiverFirstNameLayout, receiverAddressInput, receiverAddressLayout,
                    receiverBirthDateInput, receiverBirthDateLayout, receiverMiddleNameInput,
                    receiverMiddleNameLayout, mobileNumberInput, mobileNumberLayout, receiverPhoneInput,
                    receiverPhoneLayout, receiverLayout, receiverLastNameInput, receiverLastNameLayout,
                    receiverSurnameInput, receiverSurnameLayout, infoView, senderCityInput, senderCityLayout,
                    senderPostalCodeInput, senderPostalCodeLayout, senderCountryInput, senderCountryLayout,
                    senderBodyLayout, senderArrowView, senderFirstNameInput, senderFirstNameLayout,
                    senderAddressInput, senderAddressLayout, senderBirthDateInput, senderBirthDateLayout,
                    senderMiddleNameInput, senderMiddleNameLayout, senderPhoneInput, senderPhoneLayout,
                    senderErrorView, senderLayout, senderLastNameInput, senderLastNameLayout, senderSurnameInput,
                    senderSurnameLayout, providerInput, providerLabelView, providerLayout, walletNumberInput,
                    walletNumberLayout, walletNumberLabelView);
            // The header row is inflated into the toolbar frame; its icon is made visible, and its
            // title image later shows the favorite state through setFavoriteEnabled.
            headerBinding = ImageRowBinding2.inflate(getLayoutInflater(),
                    (FrameLayout) this.binding.section.frameView);
            ((ImageView) headerBinding.iconBinding).setVisibility(0);
            setContentView(this.binding.root);
            ExtendedFormBinding views = this.binding;
            // The binding's member names differ from their use here; these assignments are the
            // only mapping from binding members to form fields, so code touching a field should
            // follow them.
            mobileNumberRow = views.addressRow;
            accountNumberRow = views.titleRow;
            walletNumberRow = views.closingRow;
            providerRow = views.footerRow;
            providerLabel = views.stampLabel;
            walletHolderRow = views.countryRow;
            this.walletHolderField = views.countryField;
            accountNumberLabel = views.titleLabel;
            this.amountField = views.nameField;
            // The same resource that makes readInputs strip commas adds a watcher to the amount
            // input.
            if (getResources().getBoolean(2131034137)) {
                TextView amountView = this.amountField;
                amountView.addTextChangedListener(new InputWatcher(2, amountView));
            }
            ExtendedFormBinding fields = this.binding;
            currencyField = fields.dateField;
            amountRow = fields.emailRow;
            referenceField = fields.emailField;
            paymentTypeRow = fields.regionRow;
            paymentTypeField = fields.regionField;
            mobileNumberField = fields.addressField;
            accountNumberField = fields.photoField;
            walletNumberLabel = fields.closingLabel;
            walletNumberField = fields.footerField;
            providerField = fields.payeeNameInput;
            receiverSection = fields.postcodeRow;
            receiverFirstNameRow = fields.altNameRow;
            receiverFirstNameField = fields.altNameField;
            receiverMiddleNameRow = fields.websiteRow;
            receiverMiddleNameField = fields.websiteField;
            receiverSurnameRow = fields.bankRow;
            receiverSurnameField = fields.taxField;
            receiverLastNameRow = fields.taxRow;
            receiverLastNameField = fields.postcodeField;
            receiverBirthDateRow = fields.altEmailRow;
            receiverBirthDateField = fields.altEmailField;
            receiverAddressRow = fields.altPhoneRow;
            receiverAddressField = fields.altPhoneField;
            receiverCityRow = fields.noteRow;
            receiverCityField = fields.noteField;
            receiverPostalCodeRow = fields.phoneRow;
            receiverPostalCodeField = fields.phoneField;
            receiverCountryRow = fields.faxRow;
            receiverCountryField = fields.faxField;
            receiverPhoneRow = fields.cityRow;
            receiverPhoneField = fields.cityField;
            receiverSectionBody = fields.extraRow;
            receiverSectionArrow = fields.avatarView;
            receiverSectionError = fields.noteLabel;
            senderSection = fields.signDateRow;
            senderFirstNameRow = fields.ibanRow;
            senderFirstNameField = fields.swiftField;
            senderMiddleNameRow = fields.docRow;
            senderMiddleNameField = fields.memoField;
            senderSurnameRow = fields.stampRow;
            senderSurnameField = fields.witnessField;
            senderLastNameRow = fields.witnessRow;
            senderLastNameField = fields.signDateField;
            senderBirthDateRow = fields.memoRow;
            senderBirthDateField = fields.refField;
            senderAddressRow = fields.refRow;
            senderAddressField = fields.ibanField;
            this.senderCityRow = fields.accountRow;
            senderCityField = fields.bankField;
            senderPostalCodeRow = fields.sortRow;
            senderPostalCodeField = fields.accountField;
            senderCountryRow = fields.routingRow;
            senderCountryField = fields.sortField;
            senderPhoneRow = fields.signRow;
            senderPhoneField = fields.docField;
            senderSectionBody = fields.swiftRow;
            senderSectionArrow = fields.logoView;
            senderSectionError = fields.signLabel;
            infoLabel = fields.bankLabel;
            rememberCheckBox = fields.consentBox;
            hintLabel = fields.regionLabel;
            ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
            // The scan result arrives through this launcher's callback, a PaymentListener with its
            // own number.
            scanLauncher = registerForActivityResult(contract, new PaymentListener(this, 5));
            ((ImageView) this.binding.section.imageView).setOnClickListener(new PaymentClickListener(this, 0));
            // Submit and cancel, like the label and header taps below, use a ClickListenerWrapper
            // around a PaymentActionRunnable, each with a distinct number.
            this.binding.submitButton.setOnClickListener(new ClickListenerWrapper(new PaymentActionRunnable(this, 0)));
            this.binding.cancelButton.setOnClickListener(new ClickListenerWrapper(new PaymentActionRunnable(this, 1)));
            this.binding.logoView.setOnClickListener(new PaymentClickListener(this, 1));
            this.binding.avatarView.setOnClickListener(new PaymentClickListener(this, 2));
            this.binding.bankLabel.setOnClickListener(new ClickListenerWrapper(new PaymentActionRunnable(this, 2)));
            this.binding.subtitleLabel.setOnClickListener(new ClickListenerWrapper(new PaymentActionRunnable(this, 3)));
            ((ImageView) headerBinding.iconBinding)
                    .setOnClickListener(new ClickListenerWrapper(new PaymentActionRunnable(this, 4)));
            ((ImageView) headerBinding.titleBinding)
                    .setOnClickListener(new ClickListenerWrapper(new PaymentActionRunnable(this, 5)));
            // Until the type is known the form shows only the amount and remember rows.
            setFieldsVisibility(false, false, false, false, true, false, false, true);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                BalanceResponse history = (BalanceResponse) extras.getSerializable("WALLET_HISTORY");
                paymentType = extras.getString("PAYMENT_TYPE");
                // A non-empty FAVORITE extra marks a favorite launch: one label is hidden, another
                // shown, and favorites are switched on.
                boolean empty = TextUtils.isEmpty(extras.getString("FAVORITE"));
                isFavorite = !empty;
                if (!empty) {
                    this.binding.bankLabel.setVisibility(8);
                    this.binding.subtitleLabel.setVisibility(0);
                    setFavoriteEnabled(true);
                }
                // This label is what prepareFavorite gives a newly built favorite.
                favoriteLabel = extras.getString("FAVORITE_LABEL");
            }
            Profile loadedProfile = SharedPreferencesUtil.getProfile(this);
            profile = loadedProfile;
            // paymentTypeNames is only built when the profile has params and otherwise stays null.
            if (loadedProfile != null && loadedProfile.getParams() != null) {
                this.paymentTypeNames = ServiceItem.getKeyValueAuthorized(profile);
            }
            ((TextView) this.binding.section.titleView).setText(2131952436);
            walletHolders = new ArrayList<>();
            Profile holderSource = profile;
            if (holderSource != null && holderSource.getParams() != null) {
                List holders = profile.getParams().getWalletHolders();
                if (holders != null && !holders.isEmpty()) {
                    for (WalletHolder holder : (List<WalletHolder>) holders) {
                        // isActive is a boxed Boolean; a null value excludes the holder here,
                        // whereas selectCurrency treats a null flag as active.
                        if (holder.isActive() != null && holder.isActive()) {
                            walletHolders.add(holder);
                        }
                    }
                }
            }
            serviceItems = new ArrayList<>();
            Profile serviceSource = profile;
            if (serviceSource != null && serviceSource.getParams() != null
                    && profile.getParams().getAuthorizedServices() != null
                    && !profile.getParams().getAuthorizedServices().isEmpty()) {
                List items = profile.getParams().getAuthorizedServices();
                if (items != null && !items.isEmpty()) {
                    for (ServiceItem item : (List<ServiceItem>) items) {
                        TransactionType type = TransactionType.parse(item.getIden());
                        // A service with no active flag counts as enabled; only an explicit false
                        // excludes it.
                        boolean enabled = item.getIsActive() == null || item.getIsActive().booleanValue();
                        // A service whose type does not parse shows a toast, once per such
                        // service, and is skipped.
                        if (type == null) {
                            Toast.makeText(this, getString(2131952186), 0).show();
                            continue;
                        }
                        // The enabled type set is loaded on first use and then reused through the
                        // static field.
                        if (CharArrays.enabledTypes == null) {
                            CharArrays.load(this);
                        }
                        if (CharArrays.enabledTypes.contains(type) && enabled) {
                            serviceItems.add(item);
                        }
                    }
                }
            }
            currencies = new ArrayList<>();
            Profile currencySource = profile;
            if (currencySource != null && currencySource.getParams() != null
                    && profile.getParams().getCurrencies() != null
                    && !profile.getParams().getCurrencies().isEmpty()) {
                currencies.addAll(profile.getParams().getCurrencies());
            }
            // An authorized service list that exists but is empty forces the type to the empty
            // string, so setupPaymentType shows the bare form and the first-item fallback below
            // does not apply.
            if (profile != null && profile.getParams() != null
                    && profile.getParams().getAuthorizedServices() != null
                    && profile.getParams().getAuthorizedServices().isEmpty()) {
                paymentType = "";
            }
            // With a known type name and this resource unset, the type is fixed: the picker row is
            // hidden and the upper-cased name becomes the title, "Cash in" giving "CASH IN";
            // Locale.ROOT keeps the upper-casing independent of the device language.
            if (!TextUtils.isEmpty(paymentType)) {
                Map names = this.paymentTypeNames;
                if (names != null && !TextUtils.isEmpty((CharSequence) names.get(paymentType))
                        && !getResources().getBoolean(2131034180)) {
                    paymentTypeRow.setVisibility(8);
                    ((TextView) this.binding.section.titleView)
                            .setText(((String) this.paymentTypeNames.get(paymentType)).toUpperCase(Locale.ROOT));
                    headerTitleOverridden = true;
                }
            }
            // Only a missing extra, not an empty one, falls back to the first authorized service.
            if (paymentType == null) {
                ArrayList items = serviceItems;
                if (items != null && !items.isEmpty()
                        && !TextUtils.isEmpty(((ServiceItem) serviceItems.get(0)).getIden())) {
                    paymentType = ((ServiceItem) serviceItems.get(0)).getIden();
                }
            }
            // These listeners must exist before setupPaymentType below, which attaches them to the
            // provider, wallet and account drawables.
            mnoClickListener = new PaymentListener(this, 7);
            walletClickListener = new PaymentStateListener(this, 8);
            purchaseMemberClickListener = new PaymentListener(this, 8);
            cardClickListener = new PaymentStateListener(this, 9);
            walletWithDefaultClickListener = new PaymentListener(this, 0);
            defaultWalletClickListener = new PaymentStateListener(this, 0);
            walletListClickListener = new PaymentListener(this, 1);
            secondaryWalletClickListener = new PaymentStateListener(this, 1);
            configuredWalletClickListener = new PaymentListener(this, 2);
            externalWalletClickListener = new PaymentStateListener(this, 2);
            walletContactClickListener = new PaymentListener(this, 3);
            // The mobile contact listener is only a local: it is attached here once, and
            // setFieldsVisibility never resets the mobile field's drawable.
            PaymentStateListener mobileContactClickListener = new PaymentStateListener(this, 3);
            senderContactClickListener = new PaymentListener(this, 4);
            receiverContactClickListener = new PaymentStateListener(this, 4);
            mobileNumberField.setDrawableClickListener(mobileContactClickListener);
            mobileNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230896, 0);
            senderPhoneField.setDrawableClickListener(senderContactClickListener);
            senderPhoneField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230896, 0);
            receiverPhoneField.setDrawableClickListener(receiverContactClickListener);
            receiverPhoneField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230896, 0);
            setupPaymentType(paymentType);
            // nameMask is shared by all eight customer name inputs: seven get it through
            // StringFormatter.addValidator and the sender last name input through a
            // TextTransformWatcher.
            ViewState nameMask = new ViewState();
            nameMask.tag = getString(2131952129);
            nameMask.enabled = false;
            StringFormatter.addValidator(this.binding.altNameField, nameMask);
            StringFormatter.addValidator(this.binding.websiteField, nameMask);
            StringFormatter.addValidator(this.binding.taxField, nameMask);
            StringFormatter.addValidator(this.binding.postcodeField, nameMask);
            StringFormatter.addValidator(this.binding.swiftField, nameMask);
            StringFormatter.addValidator(this.binding.memoField, nameMask);
            StringFormatter.addValidator(this.binding.witnessField, nameMask);
            EditText senderLastNameInputField = this.binding.signDateField;
            senderLastNameInputField.addTextChangedListener(new TextTransformWatcher(senderLastNameInputField, nameMask));
            // phoneMask is shared by the receiver phone, sender phone and mobile number inputs.
            ViewState phoneMask = new ViewState();
            phoneMask.tag = getString(2131952130);
            EditTextWithClickableDrawable receiverPhoneInputField = this.binding.cityField;
            receiverPhoneInputField.addTextChangedListener(new TextTransformWatcher(receiverPhoneInputField, phoneMask));
            EditTextWithClickableDrawable senderPhoneInputField = this.binding.docField;
            senderPhoneInputField.addTextChangedListener(new TextTransformWatcher(senderPhoneInputField, phoneMask));
            EditTextWithClickableDrawable mobileNumberInputField = this.binding.addressField;
            mobileNumberInputField.addTextChangedListener(new TextTransformWatcher(mobileNumberInputField, phoneMask));
            // The reference input gets its own mask with different settings.
            ViewState referenceMask = new ViewState();
            referenceMask.visible = false;
            referenceMask.tag = getString(2131952128);
            referenceMask.enabled = false;
            StringFormatter.addValidator(this.binding.emailField, referenceMask);
            if (!TextUtils.isEmpty(paymentType)) {
                // The field shows the display name when one is known, otherwise the raw type code.
                paymentTypeField.setText(this.paymentTypeNames.containsKey(paymentType)
                        ? (CharSequence) this.paymentTypeNames.get(paymentType) : paymentType);
            }
            paymentTypeField.setItems(serviceItems);
            currencyField.setItems(currencies);
            this.walletHolderField.setItemsWithAdapter(walletHolders, new WalletHolderFormatter(this, walletHolders));
            paymentTypeField.setOnItemSelectedListener(new PaymentStateListener(this, 5));
            currencyField.setOnItemSelectedListener(new PaymentListener(this, 6));
            this.walletHolderField.setOnItemSelectedListener(new PaymentStateListener(this, 6));
            // Wallet holder preselection: a saved active holder wins. Otherwise, when the holder
            // row is hidden, the first active holder is chosen automatically, and with none an
            // alert is shown and the first currency is still selected. When the row is visible and
            // nothing is saved, the user picks, and setupPaymentType has already chosen the first
            // currency.
            WalletHolder savedHolder = SharedPreferencesUtil.getWalletHolder(this);
            if (savedHolder != null && savedHolder.isActive() != null && savedHolder.isActive()) {
                this.walletHolderId = savedHolder.getIden();
                this.walletHolderField.setText(AppUtils.getWalletHolderLabel(this, savedHolder));
                if (!selectCurrencyFor(savedHolder) && !currencies.isEmpty()) {
                    selectCurrency((Currency) currencies.get(0), false);
                }
            } else if (!getResources().getBoolean(2131034178)) {
                ArrayList holders = walletHolders;
                if (holders != null && !holders.isEmpty()) {
                    WalletHolder firstHolder = (WalletHolder) walletHolders.get(0);
                    this.walletHolderId = firstHolder.getIden();
                    this.walletHolderField.setText(AppUtils.getWalletHolderLabel(this, firstHolder));
                    if (!selectCurrencyFor(firstHolder) && !currencies.isEmpty()) {
                        selectCurrency((Currency) currencies.get(0), false);
                    }
                } else {
                    AppUtils.showLinkifiedDialog(this, getString(2131952004), getString(2131952461));
                    if (!currencies.isEmpty()) {
                        selectCurrency((Currency) currencies.get(0), false);
                    }
                }
            }
            // Created last, from the stored base URL; nothing before this point in onCreate can
            // send a request.
            apiClient = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));
            return;
        }
        // Reached only through a break in the lookup block above.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Handles only request 7000: with a grant (0 is PackageManager.PERMISSION_GRANTED) the pending
     * contact pick is retried, otherwise a long toast is shown; an empty result array also counts
     * as refused.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (7000 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                pickContact(pendingRequestCode);
            } else {
                AppUtils.showToast(1, this, getString(2131951912));
            }
        }
    }

    /**
     * Re-reads the account number formatting flag on every resume and starts the periodic task
     * when its resource is set.
     */
    @Override
    public final void onResume() {
        super.onResume();
        formatAccountNumbers = getResources().getBoolean(2131034122);
        if (getResources().getBoolean(2131034119)) {
            lifecycleHelper.startPeriodicTask(this);
        }
    }

    /**
     * Stops the periodic task under the same resource check that onResume used to start it.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (getResources().getBoolean(2131034119)) {
            lifecycleHelper.stopPeriodicTask();
        }
    }
}
