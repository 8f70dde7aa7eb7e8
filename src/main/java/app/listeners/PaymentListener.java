/*
 * Serves PaymentActivity2 in three roles. It applies a favorite returned as an activity result,
 * selects a currency picked from a list, and, when a field menu is tapped, opens the matching
 * choice dialog or contact picker according to the mode. The favorite path rewrites much of the
 * form: payment type, payee, identifier, KYC fields, currency and amount. It then stores the
 * favorite on the activity with its action set to EDIT. The dialogs built here hand their choices
 * to PaymentDialogClickListener, DialogSelectionListener and PaymentMethodSelectListener, which
 * write back into fields of the same activity.
 */
package app.listeners;

import app.callbacks.SelectionListener;
import android.app.AlertDialog;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.menu.MenuListener;
import app.menu.MenuSide;
import app.model.Currency;
import app.model.Mno;
import app.model.Profile;
import app.model.PurchaseMember;
import app.model.RemittanceMember;
import app.model.WalletHolder;
import app.payment.FavoriteAccountType;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.payment.TransferField;
import app.payment3.TransactionType;
import app.rules.AppUtils;
import codes.CharArrays;
import com.garsazo.amamobileapp.activity.PaymentActivity2;
import ralriro.com.walletkit.model.obj.Listable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * app.events.PaymentListener is written out in full because this class shares its simple name.
 * mode steers only onDialogChoice; onActivityResult and onItemSelected act the same in every mode.
 */
public final class PaymentListener implements MenuListener, ActivityResultCallback<ActivityResult>, app.events.PaymentListener {
    public final int mode;
    public final PaymentActivity2 activity;

    public PaymentListener(PaymentActivity2 paymentActivity2, int i) {
        this.mode = i;
        this.activity = paymentActivity2;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        PaymentActivity2 paymentActivity2 = this.activity;
        FavoriteResponse favorite;
        // Nothing happens unless the result code is -1, data is present, and the data carries a
        // non-null serializable "favorite". The assignment inside the condition keeps that
        // favorite for the rest of the method.
        if (result.getResultCode() == -1 && result.getData() != null && (favorite = (FavoriteResponse) result.getData().getSerializableExtra("favorite")) != null) {
            paymentActivity2.serviceCode = favorite.getService();
            // An empty service code stops here, so the favorite is not stored and
            // setFavoriteEnabled is not called.
            if (!TextUtils.isEmpty(paymentActivity2.serviceCode)) {
                // The payment type is resolved from the service, the favorite's member and the
                // profile. It is passed to setupPaymentType before any field below is filled.
                paymentActivity2.paymentType = CharArrays.resolveIntent(paymentActivity2, paymentActivity2.serviceCode, favorite.getTomember(), paymentActivity2.profile);
                paymentActivity2.setupPaymentType(paymentActivity2.paymentType);
                // The action is set to EDIT on the same object that is later stored in
                // paymentActivity2.favorite.
                favorite.setAction(FavoriteAction.EDIT.name());
                TransactionType parse = TransactionType.parse(favorite.getService());
                String tomember = favorite.getTomember();
                // An empty member clears the payee and accountTypeId. The exception is a cardless
                // withdrawal, where the payee shows resource string 2131952408 instead.
                if (TextUtils.isEmpty(tomember) && parse != TransactionType.CARDLESS_WITHDRAWAL) {
                    paymentActivity2.accountTypeId = null;
                    paymentActivity2.binding.payeeNameInput.setText("");
                } else if (TextUtils.isEmpty(tomember)) {
                    paymentActivity2.accountTypeId = null;
                    paymentActivity2.binding.payeeNameInput.setText(2131952408);
                }
                Profile profile = paymentActivity2.profile;
                WalletHolder walletHolder = null;
                // The wallet holder search needs the whole profile chain to be non-null and the
                // member to be non-empty. It stops at the first holder whose iden equals tomember,
                // so later holders with the same iden are never reached.
                if (profile != null && profile.getParams() != null && profile.getParams().getWalletHolders() != null && !TextUtils.isEmpty(tomember)) {
                    Iterator it = profile.getParams().getWalletHolders().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        WalletHolder next = (WalletHolder) it.next();
                        if (tomember.equals(next.getIden())) {
                            walletHolder = next;
                            break;
                        }
                    }
                }
                // A matching wallet holder takes precedence. Otherwise findRemittanceMember is
                // tried with the same member; on a remittance match, tomember itself becomes
                // accountTypeId. With neither match, the payee and accountTypeId are cleared.
                if (walletHolder != null) {
                    paymentActivity2.binding.payeeNameInput.setText(walletHolder.getDescription());
                    paymentActivity2.accountTypeId = walletHolder.getIden();
                } else {
                    RemittanceMember remittanceMember = AppUtils.findRemittanceMember(tomember, paymentActivity2.profile);
                    if (remittanceMember != null) {
                        paymentActivity2.binding.payeeNameInput.setText(remittanceMember.getDescription());
                        paymentActivity2.accountTypeId = tomember;
                    } else {
                        paymentActivity2.accountTypeId = null;
                        paymentActivity2.binding.payeeNameInput.setText("");
                    }
                }
                String type = favorite.getType();
                FavoriteAccountType favoriteAccountType;
                // type is trimmed and upper-cased with Locale.ROOT, so a value such as " wallet "
                // maps to WALLET whatever the device language. An empty type, or a name valueOf
                // rejects, leaves the type null, and then the identifier is not placed in any
                // field.
                if (!TextUtils.isEmpty(type)) {
                    try {
                        favoriteAccountType = FavoriteAccountType.valueOf(type.trim().toUpperCase(Locale.ROOT));
                    } catch (Exception unused) {
                        favoriteAccountType = null;
                    }
                } else {
                    favoriteAccountType = null;
                }
                if (favoriteAccountType != null) {
                    // The identifier goes into exactly one field, picked by the type; the other
                    // two identifier fields keep whatever they already held.
                    switch (favoriteAccountType) {
                        case WALLET:
                            paymentActivity2.binding.footerField.setText(favorite.getIdentifier());
                            break;
                        case MOBILE_NUMBER:
                            paymentActivity2.binding.addressField.setText(favorite.getIdentifier());
                            break;
                        case ACCOUNT:
                            paymentActivity2.binding.photoField.setText(favorite.getIdentifier());
                            break;
                        default:
                            break;
                    }
                }
                // Each KYC key is matched to a TransferField by exact, case-sensitive comparison
                // with getKey. Empty or unknown keys are skipped, so extra entries in the map are
                // ignored.
                if (favorite.getFavoriteKYC() != null) {
                    for (String str : (Set<String>) favorite.getFavoriteKYC().keySet()) {
                        TransferField serviceRef = TransferField.SERVICE_REF;
                        // Match the KYC key against the known transfer fields
                        TransferField transferField = null;
                        if (!TextUtils.isEmpty(str)) {
                            for (TransferField field : TransferField.values()) {
                                if (field.getKey().equals(str)) {
                                    transferField = field;
                                    break;
                                }
                            }
                        }
                        if (transferField == null) {
                            continue;
                        }
                        // Each matched case reads its value back from the map using its own
                        // field's key, which equals the current key, and writes it to one fixed
                        // form field. The sender's and receiver's name parts and phone, and the
                        // amount, are copied as text.
                        switch (transferField) {
                            case SENDER_CUS_DATA_FIRSTNAME:
                                paymentActivity2.binding.swiftField.setText((CharSequence) favorite.getFavoriteKYC().get(TransferField.SENDER_CUS_DATA_FIRSTNAME.getKey()));
                                break;
                            case SENDER_CUS_DATA_MIDDLENAME:
                                paymentActivity2.binding.memoField.setText((CharSequence) favorite.getFavoriteKYC().get(TransferField.SENDER_CUS_DATA_MIDDLENAME.getKey()));
                                break;
                            case SENDER_CUS_DATA_SURNAME:
                                paymentActivity2.binding.witnessField.setText((CharSequence) favorite.getFavoriteKYC().get(TransferField.SENDER_CUS_DATA_SURNAME.getKey()));
                                break;
                            case SENDER_CUS_DATA_LASTNAME:
                                paymentActivity2.binding.signDateField.setText((CharSequence) favorite.getFavoriteKYC().get(TransferField.SENDER_CUS_DATA_LASTNAME.getKey()));
                                break;
                            case SENDER_CUS_DATA_PHONE:
                                paymentActivity2.binding.docField.setText((CharSequence) favorite.getFavoriteKYC().get(TransferField.SENDER_CUS_DATA_PHONE.getKey()));
                                break;
                            case RECEIVER_CUS_DATA_FIRSTNAME:
                                paymentActivity2.binding.altNameField.setText((CharSequence) favorite.getFavoriteKYC().get(TransferField.RECEIVER_CUS_DATA_FIRSTNAME.getKey()));
                                break;
                            case RECEIVER_CUS_DATA_MIDDLENAME:
                                paymentActivity2.binding.websiteField.setText((CharSequence) favorite.getFavoriteKYC().get(TransferField.RECEIVER_CUS_DATA_MIDDLENAME.getKey()));
                                break;
                            case RECEIVER_CUS_DATA_SURNAME:
                                paymentActivity2.binding.taxField.setText((CharSequence) favorite.getFavoriteKYC().get(TransferField.RECEIVER_CUS_DATA_SURNAME.getKey()));
                                break;
                            case RECEIVER_CUS_DATA_LASTNAME:
                                paymentActivity2.binding.postcodeField.setText((CharSequence) favorite.getFavoriteKYC().get(TransferField.RECEIVER_CUS_DATA_LASTNAME.getKey()));
                                break;
                            case RECEIVER_CUS_DATA_PHONE:
                                paymentActivity2.binding.cityField.setText((CharSequence) favorite.getFavoriteKYC().get(TransferField.RECEIVER_CUS_DATA_PHONE.getKey()));
                                break;
                            case CURRENCY:
                                // The currency code is looked up in the activity's currencies
                                // list, and the result, found or not, goes straight to
                                // selectCurrency with true.
                                paymentActivity2.selectCurrency(AppUtils.findCountryByCode((String) favorite.getFavoriteKYC().get(TransferField.CURRENCY.getKey()), paymentActivity2.currencies), true);
                                break;
                            case AMOUNT:
                                paymentActivity2.binding.nameField.setText((CharSequence) favorite.getFavoriteKYC().get(TransferField.AMOUNT.getKey()));
                                break;
                            default:
                                break;
                        }
                    }
                }
                // The favorite is stored only after all fields are filled, and newFavorite is
                // cleared, so after this path only favorite is set.
                paymentActivity2.favorite = favorite;
                paymentActivity2.newFavorite = null;
                paymentActivity2.setFavoriteEnabled(true);
            }
        }
    }

    @Override // app.callbacks.SelectionListener
    public final void onItemSelected(Listable listable, Integer num) {
        // mode is not consulted here: every instance selects the picked currency with true.
        Currency currency = (Currency) listable;
        int pendingRequestCode = PaymentActivity2.pendingRequestCode;
        this.activity.selectCurrency(currency, true);
    }

    @Override // app.menu.MenuListener
    public final void onDialogChoice(MenuSide menuSide) {
        PaymentActivity2 paymentActivity2 = this.activity;
        // Modes 1 and 2 open their dialog whichever side was tapped; every other mode reacts only
        // to MenuSide.RIGHT.
        switch (this.mode) {
            case 0:
                if (menuSide == MenuSide.RIGHT) {
                    WalletHolder walletholder = paymentActivity2.profile.getWalletholder();
                    // The dialog offers the user's own wallet holder and resource string
                    // 2131952408. PaymentMethodSelectListener receives both the list and the
                    // holder to apply the tap.
                    List asList = Arrays.asList(walletholder.getDescription(), paymentActivity2.getString(2131952408));
                    AlertDialog.Builder builder = new AlertDialog.Builder(paymentActivity2);
                    builder.setItems((String[]) asList.toArray(new String[0]), new PaymentMethodSelectListener(paymentActivity2, asList, walletholder));
                    // A positive button with no listener just dismisses the dialog. Each negative
                    // button gets a ClearFieldDialogListener with a mode number of its own: 2, 5,
                    // 6, 9 and 7 across this method.
                    builder.setPositiveButton(2131951977, null);
                    builder.setNegativeButton(2131951976, new ClearFieldDialogListener(paymentActivity2, 2));
                    builder.create().show();
                }
                return;
            case 1: {
                int pendingRequestCode = PaymentActivity2.pendingRequestCode;
                // A one-entry list; its only option, handled by PaymentDialogClickListener mode 1,
                // sets the provider text and clears accountTypeId.
                List list = Collections.singletonList(paymentActivity2.getString(2131952408));
                AlertDialog.Builder builder = new AlertDialog.Builder(paymentActivity2);
                builder.setItems((String[]) list.toArray(new String[0]), new PaymentDialogClickListener(paymentActivity2, list, 1));
                builder.setPositiveButton(2131951977, null);
                builder.setNegativeButton(2131951976, new ClearFieldDialogListener(paymentActivity2, 5));
                builder.create().show();
                return;
            }
            case 2: {
                int pendingRequestCode = PaymentActivity2.pendingRequestCode;
                // Two string arrays come from resources. The second is shown as the dialog items,
                // and both go to DialogSelectionListener in mode 2.
                String[] stringArray = paymentActivity2.getResources().getStringArray(2130903062);
                String[] stringArray2 = paymentActivity2.getResources().getStringArray(2130903063);
                AlertDialog.Builder builder = new AlertDialog.Builder(paymentActivity2);
                builder.setItems(stringArray2, new DialogSelectionListener(paymentActivity2, stringArray, stringArray2, 2));
                builder.setPositiveButton(2131951977, null);
                builder.setNegativeButton(2131951976, new ClearFieldDialogListener(paymentActivity2, 6));
                builder.create().show();
                return;
            }
            case 3:
                if (menuSide == MenuSide.RIGHT) {
                    // The static pendingRequestCode is set to the same code that is passed to
                    // pickContact: 7004 here and 7003 in mode 4. This records the code on the
                    // class before the picker starts.
                    PaymentActivity2.pendingRequestCode = 7004;
                    paymentActivity2.pickContact(7004);
                }
                return;
            case 4:
                if (menuSide == MenuSide.RIGHT) {
                    PaymentActivity2.pendingRequestCode = 7003;
                    paymentActivity2.pickContact(7003);
                }
                return;
            case 7:
                if (menuSide == MenuSide.RIGHT) {
                    // Mno descriptions become the labels in list order, and the same list h goes
                    // to PaymentDialogClickListener mode 4, so tapping index i applies h.get(i).
                    List h = paymentActivity2.profile.getParams().getMnos();
                    ArrayList arrayList = new ArrayList();
                    for (Mno mno : (List<Mno>) h) {
                        arrayList.add(mno.getDescription());
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(paymentActivity2);
                    builder.setItems((String[]) arrayList.toArray(new String[0]), new PaymentDialogClickListener(paymentActivity2, h, 4));
                    builder.setPositiveButton(2131951977, null);
                    builder.setNegativeButton(2131951976, new ClearFieldDialogListener(paymentActivity2, 9));
                    builder.create().show();
                }
                return;
            default:
                if (menuSide == MenuSide.RIGHT) {
                    // Purchase members are offered only when the list exists and is non-empty;
                    // otherwise showWalletDialog is called instead of opening an empty dialog.
                    if (paymentActivity2.profile.getParams().getWalletPurchaseMembers() != null && !paymentActivity2.profile.getParams().getWalletPurchaseMembers().isEmpty()) {
                        List p = paymentActivity2.profile.getParams().getWalletPurchaseMembers();
                        ArrayList arrayList = new ArrayList();
                        for (PurchaseMember purchaseMember : (List<PurchaseMember>) p) {
                            arrayList.add(purchaseMember.getDescription());
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(paymentActivity2);
                        // Mode 2 of PaymentDialogClickListener stores the chosen member's iden as
                        // accountTypeId.
                        builder.setItems((String[]) arrayList.toArray(new String[0]), new PaymentDialogClickListener(paymentActivity2, p, 2));
                        builder.setPositiveButton(2131951977, null);
                        builder.setNegativeButton(2131951976, new ClearFieldDialogListener(paymentActivity2, 7));
                        builder.create().show();
                    } else {
                        paymentActivity2.showWalletDialog();
                    }
                }
                return;
        }
    }
}
