package codes;

import android.content.Context;

import app.billing.model.AccountBalance;
import app.model.Profile;
import app.model.WalletAccount;
import app.payment3.TransactionType;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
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
}
