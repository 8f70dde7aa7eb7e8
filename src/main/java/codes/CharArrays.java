package codes;

import android.content.Context;
import android.text.TextUtils;

import app.billing.model.AccountBalance;
import app.model.Profile;
import app.model.ServiceItem;
import app.model.WalletAccount;
import app.payment3.TransactionType;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
        enabledTypes = Arrays.asList(TransactionType.CASH_OUT, TransactionType.ECOMMERCE_WITHDRAWAL,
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
            String name = context.getResources().getResourceEntryName(labelRes) + "_" + intent.toLowerCase();
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return context.getString(labelRes);
    }
}
