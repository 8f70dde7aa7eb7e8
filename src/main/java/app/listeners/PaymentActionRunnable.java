/*
 * Runs one of six payment-screen actions on PaymentActivity2, chosen by the mode given at
 * construction. Mode 0 opens the image gallery and 1 starts a QR-code scan. Mode 2 validates the
 * form and builds a PaymentRequest, 3 validates and saves a favorite, and 4 opens the favorite
 * list filtered by transaction intent. Any other mode shows the favorite dialog. Modes 2 and 3
 * share one order: derive serviceCode, clear old errors and customer details, call readInputs, and
 * act only when hasErrors reports nothing. Each branch reads and writes the activity's fields
 * directly instead of keeping its own state.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.dialogs.InputDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.TransactionPasswordDialog;
import app.payment.FavoriteResponse;
import app.payment3.TransactionType;
import app.rules.AppUtils;
import app.scan.ScanIntegrator;
import codes.CharArrays;
import com.garsazo.amamobileapp.activity.FavoriteListActivity;
import com.garsazo.amamobileapp.activity.PaymentActivity2;
import com.journeyapps.barcodescanner.CaptureActivity;
import wallet.payment.PaymentRequest;
import wallet.payment.RemittanceCustomer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * mode is fixed at construction. Values 0 to 4 each have their own branch, and every other value
 * falls through to the favorite dialog.
 */
public final class PaymentActionRunnable implements Runnable {
    public final int mode;
    public final PaymentActivity2 activity;

    public PaymentActionRunnable(PaymentActivity2 paymentActivity2, int i) {
        this.mode = i;
        this.activity = paymentActivity2;
    }

    @Override
    public final void run() {
        PaymentActivity2 paymentActivity2 = this.activity;
        switch (this.mode) {
            case 0:
                int i = PaymentActivity2.pendingRequestCode;
                paymentActivity2.getClass();
                try {
                    // Gallery pick with request code 1; the chosen image comes back to the
                    // activity's onActivityResult. If no app accepts the intent, the exception is
                    // caught and nothing opens.
                    paymentActivity2.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    return;
                } catch (Exception e) {
                    e.toString();
                    return;
                }
            case 1:
                paymentActivity2.clearErrors();
                ScanIntegrator integrator = new ScanIntegrator(paymentActivity2);
                // Only QR_CODE is requested. The list is later joined with commas into
                // SCAN_FORMATS, so with this one entry the extra is just "QR_CODE".
                integrator.formats = Arrays.asList("QR_CODE");
                String prompt = paymentActivity2.getString(2131952593);
                // PROMPT_MESSAGE is added only when the string lookup gives a non-null value, so a
                // null never reaches the extras loop.
                if (prompt != null) {
                    integrator.extras.put("PROMPT_MESSAGE", prompt);
                }
                integrator.extras.put("BARCODE_IMAGE_ENABLED", Boolean.TRUE);
                integrator.extras.put("BEEP_ENABLED", Boolean.TRUE);
                // Falls back to the barcode scanner library's CaptureActivity when no capture
                // screen was set on the integrator.
                if (integrator.captureActivity == null) {
                    integrator.captureActivity = CaptureActivity.class;
                }
                Class<?> cls = integrator.captureActivity;
                Activity activity = integrator.activity;
                // The intent names the capture class explicitly and also carries the SCAN action
                // string.
                Intent intent = new Intent(activity, cls);
                intent.setAction("com.google.zxing.client.android.SCAN");
                if (integrator.formats != null) {
                    StringBuilder sb = new StringBuilder();
                    for (String str : integrator.formats) {
                        // A comma goes before every format except the first; for example,
                        // [QR_CODE, EAN_13] becomes "QR_CODE,EAN_13".
                        if (sb.length() > 0) {
                            sb.append(',');
                        }
                        sb.append(str);
                    }
                    intent.putExtra("SCAN_FORMATS", sb.toString());
                }
                intent.addFlags(67108864);
                intent.addFlags(524288);
                // Each extra is copied with the putExtra overload that matches its runtime type.
                // Integer, Long, Boolean, Double, Float and Bundle keep their types, and anything
                // else is sent as its toString(). The two Boolean flags above therefore arrive as
                // booleans.
                for (Map.Entry<String, Object> entry : integrator.extras.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        intent.putExtra(key, ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        intent.putExtra(key, ((Long) value).longValue());
                    } else if (value instanceof Boolean) {
                        intent.putExtra(key, ((Boolean) value).booleanValue());
                    } else if (value instanceof Double) {
                        intent.putExtra(key, ((Double) value).doubleValue());
                    } else if (value instanceof Float) {
                        intent.putExtra(key, ((Float) value).floatValue());
                    } else if (value instanceof Bundle) {
                        intent.putExtra(key, (Bundle) value);
                    } else {
                        intent.putExtra(key, value.toString());
                    }
                }
                // The scan result returns under integrator.requestCode to the activity the
                // integrator was built with, here paymentActivity2.
                activity.startActivityForResult(intent, integrator.requestCode);
                return;
            case 2:
                String str2 = paymentActivity2.paymentType;
                // When the payment type parses as EXTERN_MOBILE_TRANSFER and the boolean resource
                // is false, no request is built. A toast names the type if paymentTypeNames maps
                // it to a non-empty name; otherwise nothing is shown.
                if (TransactionType.EXTERN_MOBILE_TRANSFER == TransactionType.parse(str2) && !paymentActivity2.getResources().getBoolean(2131034132)) {
                    String str3 = (String) paymentActivity2.paymentTypeNames.get(str2);
                    if (!TextUtils.isEmpty(str3)) {
                        AppUtils.showToast(1, paymentActivity2, paymentActivity2.getString(2131952751) + " " + str3);
                        return;
                    }
                    return;
                }
                // Order matters here. serviceCode is derived from paymentType first. Earlier
                // errors and customer details are then cleared, and readInputs fills the fields
                // again, so hasErrors reflects only this read.
                paymentActivity2.serviceCode = CharArrays.toServiceCode(paymentActivity2.paymentType);
                paymentActivity2.clearErrors();
                paymentActivity2.clearCustomerDetails();
                paymentActivity2.readInputs();
                if (!paymentActivity2.hasErrors()) {
                    // The creation time is the current moment in epoch milliseconds.
                    long time = Calendar.getInstance().getTime().getTime();
                    PaymentRequest paymentRequest = new PaymentRequest();
                    paymentRequest.setLoginName(AppUtils.getLastLoginName(paymentActivity2));
                    paymentRequest.setFromaccount(paymentActivity2.walletHolderId);
                    paymentRequest.setAmount(paymentActivity2.amount);
                    paymentRequest.setDescription(paymentActivity2.reference);
                    paymentRequest.setCreatetime(time);
                    paymentRequest.setCurrency(paymentActivity2.currencyCode);
                    paymentRequest.setReceivermobile(paymentActivity2.mobileNumber);
                    paymentRequest.setIntent(paymentActivity2.serviceCode);
                    paymentRequest.setAccountnumber(paymentActivity2.accountNumber);
                    // tomember takes accountTypeId, which DialogSelectionListener sets from the
                    // provider picked in the list dialog.
                    paymentRequest.setTomember(paymentActivity2.accountTypeId);
                    paymentRequest.setWalletdestination(paymentActivity2.walletNumber);
                    // The checkbox state is sent as iscommissionincluded.
                    paymentRequest.setIscommissionincluded(paymentActivity2.rememberCheckBox.isChecked());
                    // Sender data is attached only when hasSenderDetails is set; otherwise the
                    // request carries no sender customer object.
                    if (paymentActivity2.hasSenderDetails) {
                        RemittanceCustomer remittanceCustomer = new RemittanceCustomer();
                        remittanceCustomer.setFirstname(paymentActivity2.senderFirstName);
                        remittanceCustomer.setMiddlename(paymentActivity2.senderMiddleName);
                        remittanceCustomer.setSurname(paymentActivity2.senderSurname);
                        remittanceCustomer.setSecondname(paymentActivity2.senderLastName);
                        remittanceCustomer.setIdnumber(paymentActivity2.senderAddress);
                        remittanceCustomer.setAddress(paymentActivity2.senderCity);
                        remittanceCustomer.setCity(paymentActivity2.senderPostalCode);
                        remittanceCustomer.setCountry(paymentActivity2.senderCountry);
                        remittanceCustomer.setPhone(paymentActivity2.senderPhone);
                        remittanceCustomer.setIdtype(paymentActivity2.senderBirthDate);
                        paymentRequest.setSendercustomerdata(remittanceCustomer);
                    }
                    // Receiver data is attached only when hasReceiverDetails is set, built the
                    // same way as the sender block.
                    if (paymentActivity2.hasReceiverDetails) {
                        RemittanceCustomer remittanceCustomer2 = new RemittanceCustomer();
                        remittanceCustomer2.setFirstname(paymentActivity2.receiverFirstName);
                        remittanceCustomer2.setMiddlename(paymentActivity2.receiverMiddleName);
                        remittanceCustomer2.setSurname(paymentActivity2.receiverSurname);
                        remittanceCustomer2.setSecondname(paymentActivity2.receiverLastName);
                        remittanceCustomer2.setIdnumber(paymentActivity2.receiverAddress);
                        remittanceCustomer2.setAddress(paymentActivity2.receiverCity);
                        remittanceCustomer2.setCity(paymentActivity2.receiverPostalCode);
                        remittanceCustomer2.setCountry(paymentActivity2.receiverCountry);
                        remittanceCustomer2.setPhone(paymentActivity2.receiverPhone);
                        remittanceCustomer2.setIdtype(paymentActivity2.receiverBirthDate);
                        paymentRequest.setReceivercustomerdata(remittanceCustomer2);
                    }
                    // When the boolean resource is true, the PIN dialog appears only for a payment
                    // to another member that has a wallet destination. Paying one's own wallet
                    // holder id, or leaving the destination empty, goes straight to
                    // validatePayment behind a loading dialog.
                    if (paymentActivity2.getResources().getBoolean(2131034117)) {
                        if (!paymentActivity2.profile.getWalletholder().getIden().equals(paymentRequest.getTomember()) && !TextUtils.isEmpty(paymentRequest.getWalletdestination())) {
                            boolean a0 = AppUtils.isBiometricEnabled(paymentActivity2);
                            // The dialog is stored in transferLimits and shown. Only then does it
                            // receive a PaymentPinCallback carrying the built request: mode 1
                            // here, mode 0 in the branch below.
                            paymentActivity2.transferLimits = new TransactionPasswordDialog(paymentActivity2, a0);
                            paymentActivity2.transferLimits.show();
                            paymentActivity2.transferLimits.listener = new PaymentPinCallback(paymentActivity2, paymentRequest, 1);
                            return;
                        }
                        paymentActivity2.validatePayment(paymentRequest, LoadingDialog.show(paymentActivity2, "", paymentActivity2.getString(2131952188)), paymentActivity2.transferLimits, true);
                        return;
                    }
                    // When the resource is false, every payment that passes validation goes
                    // through the PIN dialog with callback mode 0.
                    boolean a02 = AppUtils.isBiometricEnabled(paymentActivity2);
                    paymentActivity2.transferLimits = new TransactionPasswordDialog(paymentActivity2, a02);
                    paymentActivity2.transferLimits.show();
                    paymentActivity2.transferLimits.listener = new PaymentPinCallback(paymentActivity2, paymentRequest, 0);
                    return;
                }
                return;
            case 3:
                paymentActivity2.serviceCode = CharArrays.toServiceCode(paymentActivity2.paymentType);
                paymentActivity2.clearErrors();
                paymentActivity2.clearCustomerDetails();
                paymentActivity2.readInputs();
                if (!paymentActivity2.hasErrors()) {
                    // prepareFavorite fills newFavorite, which saveFavorite then stores, passing
                    // true.
                    paymentActivity2.prepareFavorite();
                    paymentActivity2.saveFavorite(paymentActivity2.newFavorite, true);
                    return;
                }
                return;
            case 4:
                int i2 = PaymentActivity2.pendingRequestCode;
                Intent intent2 = new Intent(paymentActivity2, FavoriteListActivity.class);
                // With the header title overridden, favorites are filtered to this screen's single
                // service code. Otherwise they are filtered to the intents of every enabled
                // transaction type, or to an empty array when getEnabledTypes returns null.
                if (paymentActivity2.headerTitleOverridden) {
                    paymentActivity2.serviceCode = CharArrays.toServiceCode(paymentActivity2.paymentType);
                    intent2.putExtra("intent_filter", new String[]{paymentActivity2.serviceCode});
                } else {
                    List<TransactionType> types = CharArrays.getEnabledTypes(paymentActivity2);
                    ArrayList arrayList = new ArrayList();
                    if (types != null) {
                        Iterator<TransactionType> it = types.iterator();
                        while (it.hasNext()) {
                            arrayList.add(it.next().getIntent());
                        }
                    }
                    intent2.putExtra("intent_filter", (String[]) arrayList.toArray(new String[0]));
                }
                // The favorite list is started through scanLauncher, so its result goes to
                // whatever callback that launcher was registered with.
                paymentActivity2.scanLauncher.launch(intent2);
                return;
            default:
                // When favorites are off, an InputDialog for naming newFavorite opens with
                // PaymentCallback mode 0. When they are on, an existing favorite opens in the
                // result view with PaymentCallback mode 1. If favorite is null, favorites are
                // switched off and the label is set to empty instead.
                if (!paymentActivity2.favoriteEnabled) {
                    InputDialog inputDialog = new InputDialog(paymentActivity2);
                    inputDialog.callback = paymentActivity2.newFavorite;
                    inputDialog.show();
                    inputDialog.host = new PaymentCallback(paymentActivity2, inputDialog, 0);
                    return;
                }
                FavoriteResponse favoriteResponse = paymentActivity2.favorite;
                if (favoriteResponse != null) {
                    InputDialog inputDialog2 = new InputDialog(paymentActivity2);
                    inputDialog2.showResultView();
                    inputDialog2.callback = favoriteResponse;
                    inputDialog2.setCanceledOnTouchOutside(true);
                    inputDialog2.show();
                    inputDialog2.host = new PaymentCallback(paymentActivity2, inputDialog2, 1);
                    return;
                }
                paymentActivity2.setFavoriteEnabled(false);
                paymentActivity2.favoriteLabel = "";
                return;
        }
    }
}
