/*
 * Enumerates transaction types, each carrying a lower-case intent string, a display name and a
 * default inquirable flag. parse turns an identifier string into a constant by trimming and
 * upper-casing it before valueOf. filterInquirable runs that lookup over service options and keeps
 * the identifiers that may be inquired. Each intent string is its constant's name in lower case,
 * so parse(getIntent()) returns the same constant.
 */
package app.payment3;

import android.text.TextUtils;

import app.model.ServiceOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public enum TransactionType {
    CARDLESS_WITHDRAWAL("cardless_withdrawal", "ATM Transfer", true),
    UPD_CARDLESS_WITHDRAWAL("upd_cardless_withdrawal", "Update Cardless Withdrawal", false),
    PP_RELOAD("pp_reload", "Prepaid reload", true),
    BILL_INQUIRY("bill_inquiry", "Bill inquiry", true),
    BILL_PAYMENT("bill_payment", "Bill payment", true),
    MOBILE_RELOAD("mobile_reload", "Mobile eTopUp", true),
    MERCHANT_PURCHASE("merchant_purchase", "Merchant purchase", true),
    MOBILE_TRANSFER("mobile_transfer", "Wallet Transfer", true),
    INTERN_MOBILE_TRANSFER("intern_mobile_transfer", "Intern Wallet Transfer", false),
    EXTERN_MOBILE_TRANSFER("extern_mobile_transfer", "Extern Wallet Transfer", false),
    ACCOUNT_TRANSFER("account_transfer", "Bank account transfer", true),
    REQUEST_TO_PAY("request_to_pay", "Request to Pay", false),
    UNREG_INC_REMIT("unreg_inc_remit", "Unregistered Incoming Remittance", true),
    UPD_UNREG_INC_REMIT("upd_unreg_inc_remit", "Update Unregistered Incoming Remittance", false),
    INC_REMIT("inc_remit", "Incoming Remittance", true),
    UPD_INC_REMIT("upd_inc_remit", "Update Incoming Remittance", false),
    INC_WAL_REMIT("inc_wal_remit", "Incoming Wallet Remittance", true),
    WALLET_INQUIRY("wallet_inquiry", "Wallet Inquiry", true),
    CASH_IN("cash_in", "Cash In", true),
    CASH_OUT("cash_out", "Cash Out", true),
    UPD_CASH_OUT("upd_cash_out", "Update Cash Out", true),
    INTERN_ACC_TRANSFER("intern_acc_transfer", "Internal Account Transfer", true),
    EXCHANGE_ACC_TRANSFER("exchange_acc_transfer", "Exchange Account transfer", true),
    BULK_MOBILE_TRANSFER("bulk_mobile_transfer", "Bulk Wallet transfer", true),
    BULK_INC_REMIT("bulk_inc_remit", "Bulk Incoming Remittance",true),
    UPD_BULK_INC_REMIT("upd_bulk_inc_remit", "Update Bulk Incoming Remittance",false),
    ACC_TO_WAL_TRANSFER("acc_to_wal_transfer", "Account to Wallet Transfer", true),
    VOUCHER_INQUIRY("voucher_inquiry", "Voucher Inquiry", false),
    LOAN_CHECK("loan_check", "Loan Check", false),
    LOAN_PAY("loan_pay", "Loan Pay", true),
    ECOMM_VOUCHER_INQUIRY("ecomm_voucher_inquiry", "Ecommerce Voucher Inquiry", false),
    ECOMMERCE_WITHDRAWAL("ecommerce_withdrawal","Ecommerce Withdrawal",true),
    UPD_ECOMMERCE_WITHDRAWAL("upd_ecommerce_withdrawal","Update Ecommerce Withdrawal",false),
    EXT_WALLET_INQUIRY("ext_wallet_inquiry","External Wallet Inquiry",true),
    GET_ANY_ORG("get_any_org","Get Any Organization",false),
    GET_PARENT_ORG("get_parent_org","Get Parent Organization",false),
    GET_CHILDREN_ORG("get_children_org","Get Children Organization",false),
    GET_ACCOUNT("get_account","Get Organization Account",false),
    ORG_ACCOUNT_TRANSFER("org_account_transfer","Organization Account Transfer",true),
    ORG_DIRECT_DEBIT("org_direct_debit","Organization Direct Debit",true),
    WECASH_PASS_ACCESS("wecash_pass_access","Wecash Pass Payment Access",true),
    WECASH_ALNAJM_ACCESS("wecash_alnajm_access","Wecash Alnajm Payment Access",true),
    WECASH_EMTIAZ_EXPRESS("wecash_emtiaz_express","Wecash Emtiaz Payment Express",true),
    WECASH_YEMEN_EXPRESS("wecash_yemen_express","Wecash Yemen Payment Express",true),
    BCEAO_PLATEFORM_INTEROP("bceao_plateform_interop","BCEAO Plateforme Interoperabilit\u00e9",false),
    BANK_MINI_STATEMENT("bank_mini_statement","Bank Mini Statement",false);


    private final static String TAG = "WPaymentTransactionType";

    /**
     * Lower-case form of the constant name, for example "bill_payment" for BILL_PAYMENT.
     */
    private final String intent;
    private final String serviceName;
    /**
     * Read by filterInquirable to decide whether a known type's option is kept.
     */
    private final boolean defaultInquirable;

    TransactionType(String intent, String serviceName, boolean inquirable){
        this.intent = intent;
        this.serviceName = serviceName;
        this.defaultInquirable = inquirable;
    }

    /**
     * Keeps an option's identifier when the type is unknown to this enum or is flagged inquirable.
     * For example, "cash_in" maps to CASH_IN (true) and is kept, "loan_check" maps to LOAN_CHECK
     * (false) and is dropped, and an unrecognised identifier such as "xyz" parses to null and is
     * kept. The output list holds identifier strings in input order, not ServiceOption objects.
     */
    public static ArrayList filterInquirable(List<ServiceOption>options){

        ArrayList results =  new ArrayList();

        for (ServiceOption option : options){
            TransactionType txType = TransactionType.parse(option.getIden());

            // The null check comes first, so an unknown identifier never reaches the flag lookup.
            if (txType == null || txType.defaultInquirable)
                results.add(option.getIden());
        }

        return results;
    }



    /**
     * Returns null for null or empty input and for any name valueOf rejects, so callers never see
     * an exception. For example, " Bill_Payment " is trimmed and upper-cased to "BILL_PAYMENT" and
     * yields BILL_PAYMENT.
     */
    public static TransactionType parse(String iden) {
        try {
            if (TextUtils.isEmpty(iden))
                return null;

            // Locale.ROOT keeps the upper-casing independent of the device language, so letters
            // such as 'i' always map to 'I'.
            return TransactionType.valueOf(iden.trim().toUpperCase(Locale.ROOT));
        }catch (Exception e){
            // valueOf throws IllegalArgumentException for names with no matching constant; it is
            // turned into null here.
            return null;
        }
    }


    public final String getIntent() {
        return intent;
    }
}
