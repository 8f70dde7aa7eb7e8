/*
 * Serializable record of one wallet transaction, filled from JSON by Gson field names, holding
 * amounts, currencies, exchange rates, the parties, flags for allowed actions and an optional
 * password. The copy constructor rebuilds the nested customer data and shares every other
 * reference with its source. Fields change through setters or through clear methods that null one
 * boxed field. toString prints most fields, masks the password and includes the device id
 * inherited from RequestBase.
 */
package app.wallet.model;

import wallet.payment.RemittanceCustomer;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import app.request.RequestBase;
import contacts.Organization;
import app.bill.model.BillResponse;

public class TransactionHistoryItem extends RequestBase implements Serializable {
    private String issuertrxref;
    private String intent;
    /**
     * Boxed, so it stays null when the key is absent and readers of getCreateTime must handle
     * null.
     */
    private Long createtime;
    private String state;
    private String description;
    /**
     * Primitive, so it starts at 0.0 and cannot be cleared; a reply without an amount looks the
     * same as a zero amount.
     */
    private double amount;
    private String vouchercode;
    private String currency;
    /**
     * Here the JSON key comes from the annotation, not the Java name: billingAmount is filled from
     * billingamount, so the field can be renamed freely but the annotation value must match the
     * server.
     */
    @SerializedName("billingamount")
    private Double billingAmount;
    @SerializedName("billingcurrency")
    private String billingCurrency;
    /**
     * Boxed expiry time; clearExpiryTime resets it to null.
     */
    private Long expirytime;
    private String frommember;
    private String tomember;
    private String atm;
    private String bank;
    /**
     * Action flags are primitives: they read false when the reply omits them, and this class
     * offers getters but no setters or clear methods for them.
     */
    private boolean cancancel;
    private boolean canaccept;
    private boolean canreject;
    private Long updatetime;
    private String receivermobile;
    private String acquirertrxref;
    private String walletdestination;
    @SerializedName("accountnumber")
    private String accountNumber;
    private String walletsource;
    private String service;
    private String msg;
    private Double commission;
    private String direction;
    /**
     * Kept as a char[] reference: setPassword stores the caller's array and getPassword returns
     * that same array, with no copy made here.
     */
    private char[] password;
    private String rejectMessage;
    private String updateMessage;
    /**
     * Raw list of BillResponse; the copy constructor shares this list instead of building a new
     * one.
     */
    private List<BillResponse> billList;
    /**
     * The only two fields for which the copy constructor creates new objects, one for each
     * non-null source value.
     */
    private RemittanceCustomer sendercustomerdata;
    private RemittanceCustomer receivercustomerdata;
    @SerializedName("srccompanyname")
    private String srcCompanyName;
    @SerializedName("dstcompanyname")
    private String dstCompanyName;
    /**
     * Balance snapshots around the transaction; boxed, so null means not supplied, and each can be
     * cleared.
     */
    @SerializedName("accountbalancebefore")
    private Double accountBalanceBefore;
    @SerializedName("accountbalanceafter")
    private Double accountBalanceAfter;
    @SerializedName("acqufeesamount")
    private Double acquFeesAmount;
    @SerializedName("acqbillingamount")
    private Double acqBillingAmount;
    @SerializedName("acqbillingcurrency")
    private String acqBillingCurrency;
    @SerializedName("billingexchangerate")
    private Double billingExchangeRate;
    @SerializedName("acqexchangerate")
    private Double acqExchangeRate;
    /**
     * Organizations are shared by reference between a copy and its source.
     */
    @SerializedName("srcorganization")
    private Organization srcOrganization;
    @SerializedName("dstorganization")
    private Organization dstOrganization;

    /**
     * Copies each field declared in this class from other; a null other fails with
     * NullPointerException on the first read. The password array, bill list and organizations are
     * the same objects in both items afterwards, so changing one array or list affects both.
     * Fields inherited from RequestBase are not copied; they come from RequestBase's no-argument
     * constructor.
     */
    public TransactionHistoryItem(TransactionHistoryItem other) {
        this.issuertrxref = other.issuertrxref;
        this.intent = other.intent;
        this.createtime = other.createtime;
        this.state = other.state;
        this.description = other.description;
        this.amount = other.amount;
        this.vouchercode = other.vouchercode;
        this.currency = other.currency;
        this.billingAmount = other.billingAmount;
        this.billingCurrency = other.billingCurrency;
        this.expirytime = other.expirytime;
        this.frommember = other.frommember;
        this.tomember = other.tomember;
        this.atm = other.atm;
        this.bank = other.bank;
        this.cancancel = other.cancancel;
        this.canaccept = other.canaccept;
        this.canreject = other.canreject;
        this.updatetime = other.updatetime;
        this.receivermobile = other.receivermobile;
        this.acquirertrxref = other.acquirertrxref;
        this.walletdestination = other.walletdestination;
        this.accountNumber = other.accountNumber;
        this.walletsource = other.walletsource;
        this.service = other.service;
        this.msg = other.msg;
        this.commission = other.commission;
        this.direction = other.direction;
        this.password = other.password;
        this.rejectMessage = other.rejectMessage;
        this.updateMessage = other.updateMessage;
        this.billList = other.billList;

        // Deep copy for nested objects
        if (other.sendercustomerdata != null) {
            this.sendercustomerdata = new RemittanceCustomer(other.sendercustomerdata);
        }
        if (other.receivercustomerdata != null) {
            this.receivercustomerdata = new RemittanceCustomer(other.receivercustomerdata);
        }

        this.srcCompanyName = other.srcCompanyName;
        this.dstCompanyName = other.dstCompanyName;
        this.accountBalanceBefore = other.accountBalanceBefore;
        this.accountBalanceAfter = other.accountBalanceAfter;
        this.acquFeesAmount = other.acquFeesAmount;
        this.acqBillingAmount = other.acqBillingAmount;
        this.acqBillingCurrency = other.acqBillingCurrency;
        this.billingExchangeRate = other.billingExchangeRate;
        this.acqExchangeRate = other.acqExchangeRate;
        this.srcOrganization = other.srcOrganization;
        this.dstOrganization = other.dstOrganization;
    }

    /**
     * Leaves every field at its Java default: null references, amount 0.0 and all three action
     * flags false.
     */
    public TransactionHistoryItem() {
    }

    public final String getFromMember() {
        return this.frommember;
    }

    public final String getIntent() {
        return this.intent;
    }

    public final String getIssuerTrxRef() {
        return this.issuertrxref;
    }

    public final String getMsg() {
        return this.msg;
    }

    /** The voucher screen's names: the reference and beneficiary that a voucher inquiry answers, and the message. */
    public final void setReference(String reference) {
        this.issuertrxref = reference;
    }

    public final void setBeneficiary(RemittanceCustomer beneficiary) {
        setReceiverCustomerData(beneficiary);
    }

    public final String getMessage() {
        return getMsg();
    }

    /**
     * Returns the stored array itself; a caller that overwrites its characters changes this item's
     * password too.
     */
    public final char[] getPassword() {
        return this.password;
    }

    /**
     * Returns the stored object; for an item built by the copy constructor it is a different
     * instance from the source's.
     */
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

    public final String getService() {
        return this.service;
    }

    public final String getSrcCompanyName() {
        return this.srcCompanyName;
    }

    public final Organization getSrcOrganization() {
        return this.srcOrganization;
    }

    public final String getState() {
        return this.state;
    }

    public final String getToMember() {
        return this.tomember;
    }

    public final String getUpdateMessage() {
        return this.updateMessage;
    }

    public final Long getUpdateTime() {
        return this.updatetime;
    }

    public final String getVoucherCode() {
        return this.vouchercode;
    }

    public final String getWalletDestination() {
        return this.walletdestination;
    }

    public final String getWalletSource() {
        return this.walletsource;
    }

    /**
     * Reads the server-provided flag; false when the key was missing.
     */
    public final boolean canAccept() {
        return this.canaccept;
    }

    public final boolean canCancel() {
        return this.cancancel;
    }

    public final boolean canReject() {
        return this.canreject;
    }

    /**
     * Each clear method nulls one boxed or reference field, so its getter returns null and
     * toString prints null; the primitive amount and the flags have no clear counterpart.
     */
    public final void clearAccountBalanceAfter() {
        this.accountBalanceAfter = null;
    }

    public final void clearAccountBalanceBefore() {
        this.accountBalanceBefore = null;
    }

    public final void clearAccountNumber() {
        this.accountNumber = null;
    }

    public final void clearAcqBillingAmount() {
        this.acqBillingAmount = null;
    }

    public final void clearAcqBillingCurrency() {
        this.acqBillingCurrency = null;
    }

    public final void clearAcqExchangeRate() {
        this.acqExchangeRate = null;
    }

    public final void clearAcquFeesAmount() {
        this.acquFeesAmount = null;
    }

    /**
     * May return null, either because it was never supplied or because clearAccountBalanceAfter
     * ran.
     */
    public final Double getAccountBalanceAfter() {
        return this.accountBalanceAfter;
    }

    /**
     * Takes a primitive double, so there is no way to set the amount back to unknown.
     */
    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final Double getAccountBalanceBefore() {
        return this.accountBalanceBefore;
    }

    /**
     * Drops only this item's reference; the list object is untouched for any copy that still
     * shares it.
     */
    public final void clearBillList() {
        this.billList = null;
    }

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final void clearBillingAmount() {
        this.billingAmount = null;
    }

    public final Double getAcqBillingAmount() {
        return this.acqBillingAmount;
    }

    public final void clearBillingCurrency() {
        this.billingCurrency = null;
    }

    public final String getAcqBillingCurrency() {
        return this.acqBillingCurrency;
    }

    public final void clearBillingExchangeRate() {
        this.billingExchangeRate = null;
    }

    public final Double getAcqExchangeRate() {
        return this.acqExchangeRate;
    }

    /**
     * Accepts null, which toString prints as createtime=null.
     */
    public final void setCreateTime(Long createtime) {
        this.createtime = createtime;
    }

    public final Double getAcquFeesAmount() {
        return this.acquFeesAmount;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final String getAcquirerTrxRef() {
        return this.acquirertrxref;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final void clearDstCompanyName() {
        this.dstCompanyName = null;
    }

    public final String getAtm() {
        return this.atm;
    }

    public final void clearDstOrganization() {
        this.dstOrganization = null;
    }

    public final String getBank() {
        return this.bank;
    }

    public final void clearExpiryTime() {
        this.expirytime = null;
    }

    /**
     * Returns the stored raw list, possibly null.
     */
    public final List getBillList() {
        return this.billList;
    }

    public final void setFromMember(String frommember) {
        this.frommember = frommember;
    }

    public final Double getBillingAmount() {
        return this.billingAmount;
    }

    public final void setIntent(String intent) {
        this.intent = intent;
    }

    public final String getBillingCurrency() {
        return this.billingCurrency;
    }

    /**
     * Stores the caller's array without copying; later edits to that array are seen through
     * getPassword.
     */
    public final void setPassword(char[] password) {
        this.password = password;
    }

    public final Double getBillingExchangeRate() {
        return this.billingExchangeRate;
    }

    /**
     * Also the target of setBeneficiary; the object is stored as given.
     */
    public final void setReceiverCustomerData(RemittanceCustomer receivercustomerdata) {
        this.receivercustomerdata = receivercustomerdata;
    }

    /**
     * Boxed and null when no commission was supplied, so unboxing it without a check throws.
     */
    public final Double getCommission() {
        return this.commission;
    }

    public final void setReceiverMobile(String receivermobile) {
        this.receivermobile = receivermobile;
    }

    public final Long getCreateTime() {
        return this.createtime;
    }

    public final void clearRejectMessage() {
        this.rejectMessage = null;
    }

    public final String getCurrency() {
        return this.currency;
    }

    /**
     * After this, copies made from this item also get null sender data.
     */
    public final void clearSenderCustomerData() {
        this.sendercustomerdata = null;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void clearSrcCompanyName() {
        this.srcCompanyName = null;
    }

    public final String getDirection() {
        return this.direction;
    }

    public final void clearSrcOrganization() {
        this.srcOrganization = null;
    }

    public final String getDstCompanyName() {
        return this.dstCompanyName;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final Organization getDstOrganization() {
        return this.dstOrganization;
    }

    public final void clearUpdateMessage() {
        this.updateMessage = null;
    }

    public final Long getExpiryTime() {
        return this.expirytime;
    }

    public final void setVoucherCode(String vouchercode) {
        this.vouchercode = vouchercode;
    }

    /**
     * The prefix HistoryResponseObj is not the class name. acquirertrxref, service and msg are not
     * printed, and deviceId comes from RequestBase. Quoting is uneven: amount 12.5 prints as
     * amount=12.5, but an unset commission prints as commission='null'.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HistoryResponseObj{issuertrxref='");
        sb.append(this.issuertrxref);
        sb.append("', intent='");
        sb.append(this.intent);
        sb.append("', createtime=");
        sb.append(this.createtime);
        sb.append(", state='");
        sb.append(this.state);
        sb.append("', description='");
        sb.append(this.description);
        sb.append("', amount=");
        // amount prints in Java's double form, so a whole amount of 100 shows as 100.0.
        sb.append(this.amount);
        sb.append(", vouchercode='");
        sb.append(this.vouchercode);
        sb.append("', currency='");
        sb.append(this.currency);
        sb.append("', billingamount='");
        sb.append(this.billingAmount);
        sb.append("', billingcurrency='");
        sb.append(this.billingCurrency);
        sb.append("', walletsource='");
        sb.append(this.walletsource);
        sb.append("', walletdestination='");
        sb.append(this.walletdestination);
        sb.append("', accountNumber='");
        sb.append(this.accountNumber);
        sb.append("', expirytime=");
        // Boxed Long times print as plain digits, or as null when unset.
        sb.append(this.expirytime);
        sb.append(", frommember='");
        sb.append(this.frommember);
        sb.append("', tomember='");
        sb.append(this.tomember);
        sb.append("', atm='");
        sb.append(this.atm);
        sb.append("', bank='");
        sb.append(this.bank);
        sb.append("', sendercustomerdata='");
        // Customer data prints through RemittanceCustomer's own toString, inside quotes.
        sb.append(this.sendercustomerdata);
        sb.append("', receivercustomerdata='");
        sb.append(this.receivercustomerdata);
        sb.append("', cancancel=");
        // The three flags print as true or false without quotes.
        sb.append(this.cancancel);
        sb.append(", canaccept=");
        sb.append(this.canaccept);
        sb.append(", canreject=");
        sb.append(this.canreject);
        sb.append(", updatetime=");
        sb.append(this.updatetime);
        sb.append(", receivermobile='");
        sb.append(this.receivermobile);
        sb.append("', rejectMessage='");
        sb.append(this.rejectMessage);
        sb.append("', updateMessage='");
        sb.append(this.updateMessage);
        sb.append("', password='");
        // The password is masked, never appended as characters.
        sb.append(this.password == null ? null : "****");
        sb.append("', commission='");
        sb.append(this.commission);
        sb.append("', direction='");
        sb.append(this.direction);
        sb.append("', billList=");
        // The bill list prints via List.toString, e.g. [] when empty and null when unset.
        sb.append(this.billList);
        sb.append(", srcCompanyName='");
        sb.append(this.srcCompanyName);
        sb.append("', dstCompanyName='");
        sb.append(this.dstCompanyName);
        sb.append("', accountBalanceBefore='");
        sb.append(this.accountBalanceBefore);
        sb.append("', accountBalanceAfter='");
        sb.append(this.accountBalanceAfter);
        sb.append("', deviceId='");
        sb.append(getDeviceId());
        sb.append("', acquFeesAmount='");
        sb.append(this.acquFeesAmount);
        sb.append("', acqBillingAmount='");
        sb.append(this.acqBillingAmount);
        sb.append("', acqBillingCurrency='");
        sb.append(this.acqBillingCurrency);
        sb.append("', billingexchangerate='");
        sb.append(this.billingExchangeRate);
        sb.append("', acqexchangerate='");
        sb.append(this.acqExchangeRate);
        sb.append("', srcOrganization='");
        sb.append(this.srcOrganization);
        sb.append("', dstOrganization='");
        sb.append(this.dstOrganization);
        // The quote before the closing brace ends dstOrganization's value.
        sb.append("'}");
        return sb.toString();
    }
}
