/*
 * Holds one payment's details as serializable data: amounts, currencies, exchange rates, parties,
 * accounts, bills, state and the accept, cancel and reject flags. Gson @SerializedName annotations
 * tie six camel-case fields to lowercase JSON keys. No setters are declared, so reads go through
 * the getters, three of which are aliases: getReference, getBeneficiary and getMessage expose
 * issuertrxref, receivercustomerdata and msg. toString renders most fields on one line, leaving
 * out the account, customer data, bills, source accounts, frommember and msg.
 */
package payment2;

import app.beneficiary.StringFormatter;

import app.bill.model.BillResponse;
import app.model.WalletAccount;

import wallet.payment.AccountInfosRequest;

import wallet.payment.RemittanceCustomer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Payment implements Serializable {
    /** The wallet account the payment is made from. */
    private WalletAccount account;
    private String accountnumber;

    /**
     * Maps the JSON key acqbillingamount onto this camel-case field; editing the annotation string
     * changes which key Gson reads and writes, while renaming the field alone does not.
     */
    @SerializedName("acqbillingamount")
    private Double acqBillingAmount;

    @SerializedName("acqbillingcurrency")
    private String acqBillingCurrency;

    @SerializedName("acqexchangerate")
    private Double acqExchangeRate;

    private String acquirertrxref;
    /**
     * Primitive, so an unset amount reads as 0.0 rather than null, whereas boxed Double fields
     * such as commission stay null when unset.
     */
    private double amount;
    private List<BillResponse> billList;

    @SerializedName("billingexchangerate")
    private Double billingExchangeRate;
    private double billingamount;
    private String billingcurrency;
    /**
     * Boxed Booleans, so each permission flag can be null as well as true or false, and unboxing
     * one without a null check throws NullPointerException.
     */
    private Boolean canAccept;
    private Boolean canCancel;
    private Boolean canReject;
    private Double commission;
    private long createtime;
    private String currency;
    private String description;

    @SerializedName("dstcompanyname")
    private String dstCompanyName;
    private List<AccountInfosRequest> dstaccounts;
    private long expirytime;
    private String frommember;
    private String intent;
    private String issuertrxref;
    private String msg;
    private RemittanceCustomer receivercustomerdata;
    private String receivermobile;
    private String rejectMessage;
    private RemittanceCustomer sendercustomerdata;
    private String sendermobile;

    @SerializedName("srccompanyname")
    private String srcCompanyName;
    private List<AccountInfosRequest> srcaccounts;
    private String state;
    private String tomember;
    private long validityduration;
    private String vouchercode;

    public final WalletAccount getAccount() {
        return this.account;
    }

    public final String getAccountnumber() {
        return this.accountnumber;
    }

    public final Double getAcqBillingAmount() {
        return this.acqBillingAmount;
    }

    public final String getAcqBillingCurrency() {
        return this.acqBillingCurrency;
    }

    public final Double getAcqExchangeRate() {
        return this.acqExchangeRate;
    }

    public final double getAmount() {
        return this.amount;
    }

    /**
     * Returns the stored list itself with its element type erased, so changes made through the
     * result alter this Payment and elements need a cast to BillResponse.
     */
    public final List getBillList() {
        return this.billList;
    }

    public final Double getCommission() {
        return this.commission;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDstCompanyName() {
        return this.dstCompanyName;
    }

    /**
     * Same raw, uncopied return as getBillList; getSrcaccounts behaves alike.
     */
    public final List getDstaccounts() {
        return this.dstaccounts;
    }

    /** The reference the receiving company gave the payment. */
    public final String getAcquirerTrxRef() {
        return acquirertrxref;
    }

    public final String getMsg() {
        return this.msg;
    }

    /** The voucher screen's names for the answer's reference, receiving customer and message. */
    public final String getReference() {
        return this.issuertrxref;
    }

    public final RemittanceCustomer getBeneficiary() {
        // Goes through getReceiverCustomerData rather than the field, so both getters always
        // return the same object.
        return getReceiverCustomerData();
    }

    public final String getMessage() {
        return getMsg();
    }

    public final RemittanceCustomer getReceiverCustomerData() {
        return this.receivercustomerdata;
    }

    public final String getReceiverMobile() {
        return this.receivermobile;
    }

    public final String getRejectMessage() {
        return this.rejectMessage;
    }

    public final RemittanceCustomer getSenderCustomerData() {
        return this.sendercustomerdata;
    }

    public final List getSrcaccounts() {
        return this.srcaccounts;
    }

    public final String getToMember() {
        return this.tomember;
    }

    @Override
    public final String toString() {
        // Null fields print as the text null and primitives print their default, so a Payment with
        // only issuertrxref R1 set starts RSPayment{issuertrxref='R1'tomember='null', amount=0.0.
        StringBuilder builder = new StringBuilder("RSPayment{issuertrxref='");
        builder.append(this.issuertrxref);
        builder.append("'tomember='");
        builder.append(this.tomember);
        builder.append("', amount=");
        builder.append(this.amount);
        builder.append("', commission=");
        builder.append(this.commission);
        builder.append("', createtime=");
        builder.append(this.createtime);
        builder.append("', currency='");
        builder.append(this.currency);
        builder.append("', description='");
        builder.append(this.description);
        builder.append("', vouchercode='");
        builder.append(this.vouchercode);
        builder.append("', expirytime=");
        builder.append(this.expirytime);
        builder.append(", intent='");
        builder.append(this.intent);
        builder.append("', receivermobile='");
        builder.append(this.receivermobile);
        builder.append("', sendermobile='");
        builder.append(this.sendermobile);
        builder.append("', state='");
        builder.append(this.state);
        builder.append("', rejectMessage='");
        builder.append(this.rejectMessage);
        builder.append("', validityduration=");
        builder.append(this.validityduration);
        builder.append(", billingamount=");
        builder.append(this.billingamount);
        builder.append(", billingcurrency='");
        builder.append(this.billingcurrency);
        builder.append("', accountnumber='");
        builder.append(this.accountnumber);
        builder.append("', acquirertrxref='");
        builder.append(this.acquirertrxref);
        builder.append("', dstaccounts='");
        // Passed as an Object, so StringBuilder uses String.valueOf: a null list prints null,
        // otherwise the list's own toString is used.
        builder.append(this.dstaccounts);
        builder.append("', srcCompanyName='");
        builder.append(this.srcCompanyName);
        builder.append("', dstCompanyName='");
        builder.append(this.dstCompanyName);
        builder.append("', canAccept=");
        // A null flag appends null, which keeps it distinct from an explicit false.
        builder.append(this.canAccept);
        builder.append(", canCancel=");
        builder.append(this.canCancel);
        builder.append(", canReject=");
        builder.append(this.canReject);
        builder.append(", billingexchangerate='");
        builder.append(this.billingExchangeRate);
        builder.append("', acqexchangerate='");
        builder.append(this.acqExchangeRate);
        builder.append("', acqBillingAmount='");
        builder.append(this.acqBillingAmount);
        builder.append("', acqBillingCurrency='");
        // The last field and the closing quote and brace go to StringFormatter.buildString with
        // the builder, and its result is what toString returns.
        return StringFormatter.buildString(builder, this.acqBillingCurrency, "'}");
    }
}
