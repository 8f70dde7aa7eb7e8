/*
 * Carries the details of one payment request (accounts, amount, currency, references, bills,
 * voucher and fees) as a serializable object. Only a subset of the fields has getters, and none
 * has setters in this class. The toString method renders every field for display but masks the
 * password.
 */
package app.payment2;

import app.beneficiary.StringFormatter;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import app.bill.model.BillResponse;

public class PaymentRequest implements Serializable {

    private String fromaccount;
    private String issuertrxref;
    private String intent;
    /**
     * Stored as a Long rather than a Date, unlike expiryTime and updateTime.
     */
    private Long createtime;
    private String receivermobile;
    private String description;
    /**
     * Kept as a String, whereas commission and acquFeesAmount are Doubles.
     */
    private String amount;
    private Double commission;
    private String currency;
    private String tomember;
    private String state;
    private String rejectMessage;
    private Date expiryTime;
    private String atm;
    private String bank;
    private String acquirerTrxRef;
    private Date updateTime;
    private String accountnumber;
    private List<BillResponse> billList;
    private String walletdestination;
    private String vouchercode;
    /**
     * Held as a char array and never printed: toString shows only whether it is set.
     */
    private char[] password;
    private String msg;

    private List<Object> dstAccounts;


    private Double acquFeesAmount;
    private String acquFeesCurrency;



    @Override
    public final String toString() {
        // The builder holds all text up to the last field, and StringFormatter.buildString
        // receives the builder, the acquFeesCurrency value and the closing "'}". Null fields print
        // as the text null, mostly inside quotes such as description='null'. A set password prints
        // as '****', and an unset one prints as 'null'. The fields state, createtime and
        // updateTime are printed without quotes.
        return StringFormatter.buildString(new StringBuilder()
                .append("PaymentRequestObj{")
                .append("fromaccount='").append(fromaccount).append('\'')
                .append(", issuertrxref='").append(issuertrxref).append('\'')
                .append(", intent='").append(intent).append('\'')
                .append(", createtime=").append(createtime)
                .append(", receivermobile='").append(receivermobile).append('\'')
                .append(", description='").append(description).append('\'')
                .append(", amount='").append(amount).append('\'')
                .append(", commission='").append(commission).append('\'')
                .append(", currency='").append(currency).append('\'')
                .append(", tomember='").append(tomember).append('\'')
                .append(", state=").append(state)
                .append(", rejectMessage='").append(rejectMessage).append('\'')
                .append(", expiryTime='").append(expiryTime).append('\'')
                .append(", atm='").append(atm).append('\'')
                .append(", bank='").append(bank).append('\'')
                .append(", acquirerTrxRef='").append(acquirerTrxRef).append('\'')
                .append(", updateTime=").append(updateTime)
                .append(", accountnumber='").append(accountnumber).append('\'')
                .append(", billList='").append(billList).append('\'')
                .append(", walletdestination='").append(walletdestination).append('\'')
                .append(", vouchercode='").append(vouchercode).append('\'')
                .append(", password='").append(password != null ? "****" : null).append('\'')
                .append(", dstAccounts='").append(dstAccounts).append('\'')
                .append(", acquFeesAmount='").append(acquFeesAmount).append('\'')
                .append(", acquFeesCurrency='"), acquFeesCurrency, "'}");
    }

    /**
     * Nine getters are provided, each returning its field as stored. Fields such as password,
     * commission, billList and the fee values have no accessor in this class.
     */
    public final String getFromaccount() {
        return fromaccount;
    }

    public final String getWalletdestination() {
        return walletdestination;
    }

    public final String getReceivermobile() {
        return receivermobile;
    }

    public final String getDescription() {
        return description;
    }

    public final String getAmount() {
        return amount;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getIntent() {
        return intent;
    }

    public final String getAccountnumber() {
        return accountnumber;
    }

    public final String getTomember() {
        return tomember;
    }
}
