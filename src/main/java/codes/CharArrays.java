package codes;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.billing.model.AccountBalance;
import app.model.Profile;
import app.model.ServiceItem;
import app.model.WalletAccount;
import app.payment3.TransactionType;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity;
import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.activity.ExchangeCurrencyTransferActivity;
import com.garsazo.amamobileapp.activity.ExternalRemittanceActivity;
import com.garsazo.amamobileapp.activity.InternalTransferActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;
import com.garsazo.amamobileapp.activity.PaymentActivity2;
import com.garsazo.amamobileapp.activity.VerificationActivity;
import com.garsazo.amamobileapp.activity.WecashAlnajmRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashEmtiazRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashPassRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashYemenExpressRemittanceActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * The app's shared helpers for profiles, answers and transaction types: the transaction type
 * lists the screens build once, the signed-in profile's account balances, and answer bodies read
 * as JSON. Subclasses receive the current and new password a password-change dialog collects, as
 * characters so they can be cleared after use; kind tells which screen's callback it is.
 */
public abstract class CharArrays {
    public static List<TransactionType> orgPaymentTypes;
    public static List<TransactionType> cachedTypes;
    public static List<TransactionType> consumableTypes;
    public static List<TransactionType> allowedTypes;
    public static List<TransactionType> remitUpdateTypes;
    public static List<TransactionType> enabledTypes;

    public final int kind;

    public CharArrays(int kind) {
        this.kind = kind;
    }

    /** Told the current and the new password once the dialog's checks pass. */
    public void onPasswordChange(char[] current, char[] replacement) {
    }

    /** An account id as a request carries it: without the blanks around it. */
    public static String format(String account) {
        return account.trim();
    }

    /**
     * Keeps the profile's accounts as the process-wide balances (AmaMobileApplication.items), each
     * marked for a balance refresh. A profile without accounts leaves an empty list.
     */
    public static void storeProfile(Context context, Profile profile) {
        ArrayList<AccountBalance> balances = new ArrayList<>();
        if (profile != null && profile.getParams() != null && profile.getParams().getAccounts() != null) {
            for (WalletAccount account : (List<WalletAccount>) profile.getParams().getAccounts()) {
                AccountBalance balance = new AccountBalance(account);
                balance.setForceRefresh(true);
                balances.add(balance);
            }
        }
        AmaMobileApplication.items = balances;
    }

    /** Reads a JSON answer body as the given type, and closes the body. */
    public static Object parseBody(ResponseBody body, Class type) {
        try {
            return new Gson().fromJson(body.charStream(), type);
        } finally {
            body.close();
        }
    }

    /** Orders the services by their labels (ServiceItem's own order); the list is sorted in place. */
    public static void sortServices(Context context, List<ServiceItem> services, Profile profile) {
        Collections.sort(services);
    }

    /**
     * A wallet transfer's intent told apart by its receiving member: internal when it is the
     * profile's own wallet holder, external otherwise. Other intents come back as they are.
     */
    public static String resolveIntent(Context context, String intent, String toMember, Profile profile) {
        if (TransactionType.parse(intent) != TransactionType.MOBILE_TRANSFER) {
            return intent;
        }
        boolean intern = profile != null && profile.getWalletholder() != null
                && TextUtils.equals(profile.getWalletholder().getIden(), toMember);
        return (intern ? TransactionType.INTERN_MOBILE_TRANSFER : TransactionType.EXTERN_MOBILE_TRANSFER).getIntent();
    }

    /**
     * The payment form's type for a payment read from a QR code: the wallet transfer told apart as
     * resolveIntent does when the user is offered that kind, else the intent as it is.
     */
    public static String resolveAccount(Context context, String intent, String toMember, Profile profile) {
        String resolved = resolveIntent(context, intent, toMember, profile);
        return ServiceItem.getKeyValueAuthorized(profile).containsKey(resolved) ? resolved : intent;
    }

    /** The service code a payment type is sent under: both wallet transfer kinds are MOBILE_TRANSFER. */
    public static String toServiceCode(String paymentType) {
        TransactionType type = TransactionType.parse(paymentType);
        if (type == TransactionType.INTERN_MOBILE_TRANSFER || type == TransactionType.EXTERN_MOBILE_TRANSFER) {
            return TransactionType.MOBILE_TRANSFER.getIntent();
        }
        return paymentType;
    }

    /**
     * Whether the type is an update made on a transaction that another party started (the stored
     * direction is that party's); the same types as remitUpdateTypes.
     */
    public static boolean isOutgoing(TransactionType type) {
        if (remitUpdateTypes == null) {
            remitUpdateTypes = Arrays.asList(new TransactionType[]{TransactionType.UPD_INC_REMIT, TransactionType.UPD_BULK_INC_REMIT, TransactionType.UPD_CARDLESS_WITHDRAWAL, TransactionType.UPD_UNREG_INC_REMIT, TransactionType.UPD_CASH_OUT});
        }
        return remitUpdateTypes.contains(type);
    }

    /** The enabled payment types, filled on first use. */
    public static List<TransactionType> getEnabledTypes(Context context) {
        if (enabledTypes == null) {
            load(context);
        }
        return enabledTypes;
    }

    /** Fills enabledTypes with the payment types the payment form lays out. */
    public static void load(Context context) {
        enabledTypes = Arrays.asList(TransactionType.CARDLESS_WITHDRAWAL, TransactionType.CASH_OUT, TransactionType.ECOMMERCE_WITHDRAWAL,
                TransactionType.PP_RELOAD, TransactionType.MOBILE_RELOAD, TransactionType.MERCHANT_PURCHASE,
                TransactionType.MOBILE_TRANSFER, TransactionType.INTERN_MOBILE_TRANSFER,
                TransactionType.EXTERN_MOBILE_TRANSFER, TransactionType.CASH_IN,
                TransactionType.ACC_TO_WAL_TRANSFER, TransactionType.ACCOUNT_TRANSFER, TransactionType.INC_REMIT,
                TransactionType.UNREG_INC_REMIT, TransactionType.BANK_MINI_STATEMENT);
    }

    /**
     * The label of a detail row for a transaction's intent: the string named after the label's
     * resource with the intent appended (e.g. lbl_wallet_source_cash_in) when the app has one,
     * else the label itself.
     */
    public static String getIntentLabel(Context context, String intent, int labelRes) {
        if (!TextUtils.isEmpty(intent)) {
            String name = context.getResources().getResourceEntryName(labelRes) + "_" + intent.toLowerCase(Locale.ROOT);
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return context.getString(labelRes);
    }

    /** Whether the text holds something. */
    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * The system operations a user can't start as a service of their own (inquiries and lookups
     * the payment screens make on the way).
     */
    public static List<TransactionType> getDisabledTypes() {
        return Arrays.asList(TransactionType.VOUCHER_INQUIRY, TransactionType.ECOMM_VOUCHER_INQUIRY,
                TransactionType.EXT_WALLET_INQUIRY, TransactionType.LOAN_CHECK, TransactionType.GET_ANY_ORG,
                TransactionType.GET_PARENT_ORG, TransactionType.GET_CHILDREN_ORG, TransactionType.GET_ACCOUNT,
                TransactionType.BCEAO_PLATEFORM_INTEROP);
    }

    /** The types whose screens take no favourite (no FAVORITE extra): they can't be saved as one. */
    public static List<TransactionType> excludedTypes() {
        return Arrays.asList(TransactionType.REQUEST_TO_PAY, TransactionType.EXCHANGE_ACC_TRANSFER,
                TransactionType.ORG_ACCOUNT_TRANSFER, TransactionType.ORG_DIRECT_DEBIT);
    }

    /**
     * The intent of the screen that makes a payment of the type (the drawer opens the same
     * screens); the payment form for the types that have no screen of their own, null without a
     * type.
     */
    public static Intent createIntent(Context context, TransactionType type, Profile profile, String toMember) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case BILL_PAYMENT:
            case BILL_INQUIRY:
                return new Intent(context, BillingServiceActivity.class);
            case MOBILE_RELOAD:
                return new Intent(context, MobileReloadActivity.class);
            case INC_REMIT:
            case UNREG_INC_REMIT:
            case INC_WAL_REMIT:
                return new Intent(context, ExternalRemittanceActivity.class);
            case INTERN_ACC_TRANSFER:
                return new Intent(context, InternalTransferActivity.class);
            case EXCHANGE_ACC_TRANSFER:
                return new Intent(context, ExchangeCurrencyTransferActivity.class);
            case WALLET_INQUIRY:
                return new Intent(context, VerificationActivity.class);
            case REQUEST_TO_PAY:
                return new Intent(context, DynamicQrCodeGenerator.class);
            case ORG_ACCOUNT_TRANSFER:
            case ORG_DIRECT_DEBIT:
                return new Intent(context, OrganizationPaymentActivity.class);
            case WECASH_PASS_ACCESS:
                return new Intent(context, WecashPassRemittanceActivity.class);
            case WECASH_ALNAJM_ACCESS:
                return new Intent(context, WecashAlnajmRemittanceActivity.class);
            case WECASH_EMTIAZ_EXPRESS:
                return new Intent(context, WecashEmtiazRemittanceActivity.class);
            case WECASH_YEMEN_EXPRESS:
                return new Intent(context, WecashYemenExpressRemittanceActivity.class);
            default:
                return new Intent(context, isOutgoing(type) ? ConsumeVoucherActivity.class : PaymentActivity2.class);
        }
    }

    /**
     * The icon of a service: the drawer's icon for the screen that makes it, the default payment
     * icon for the others and for an empty slot (no iden).
     */
    public static int toIcon(String iden) {
        TransactionType type = TransactionType.parse(iden);
        if (type == null) {
            return R.drawable.ic_payment_default_icon;
        }
        switch (type) {
            case BILL_PAYMENT:
            case BILL_INQUIRY:
                return R.drawable.ic_drawer_item_five_bill_payment;
            case MOBILE_RELOAD:
            case PP_RELOAD:
                return R.drawable.ic_drawer_item_six_mobile_reload;
            case REQUEST_TO_PAY:
                return R.drawable.ic_drawer_item_four_request_to_pay;
            case INC_REMIT:
            case UNREG_INC_REMIT:
            case INC_WAL_REMIT:
            case BULK_INC_REMIT:
                return R.drawable.ic_drawer_item_seven_remittance;
            case INTERN_ACC_TRANSFER:
                return R.drawable.ic_drawer_item_eight_internal_transfer;
            case EXCHANGE_ACC_TRANSFER:
                return R.drawable.ic_drawer_item_fourteen_exchange_transfer;
            case WALLET_INQUIRY:
                return R.drawable.ic_drawer_item_fifteen_wallet_inquiry;
            default:
                return isOutgoing(type) ? R.drawable.ic_drawer_item_twelve_remit_update : R.drawable.ic_payment_default_icon;
        }
    }
}
