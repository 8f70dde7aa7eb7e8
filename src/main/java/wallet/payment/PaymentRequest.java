/*
 * Carries one payment instruction: accounts, amount and currency as text, transaction references,
 * bill data, remittance parties and a password held as a char array. Besides setters and getters,
 * three constructors fill it. The empty one leaves all fields unset. The copy constructor
 * duplicates the nested bills, remittance customers, destination accounts and inquiry map, so
 * edits to those in the copy do not reach the source. The third takes a subset of a
 * BillPaymentRequest. Both constructors that have a source pass its device id to RequestBase.
 */
package wallet.payment;

import app.bill.model.BillPaymentRequest;
import app.bill.model.BillResponse;
import app.payment3.BillFilter;

import app.request.RequestBase;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PaymentRequest extends RequestBase {
   private String fromaccount;
   private String issuertrxref;
   private String intent;
   private Long createtime;
   private String receivermobile;
   private String description;
   /**
    * The amount travels as text; the BillPaymentRequest constructor fills it through
    * String.valueOf.
    */
   private String amount;
   private String currency;
   private String tomember;
   private String state;
   private Integer code;
   private String rejectMessage;
   private Date expiryTime;
   private String atm;
   private String bank;
   private String acquirerTrxRef;
   private Date updateTime;
   private String accountnumber;
   private String customerId;
   private BillFilter billType;
   private List<BillResponse> billList;
   private String walletdestination;
   private String vouchercode;
   private String service;
   private RemittanceCustomer sendercustomerdata;
   private RemittanceCustomer receivercustomerdata;
   private Boolean iscommissionincluded;
   /**
    * Kept as a char array, and toString prints only **** in its place, never its content.
    */
   private char[] password;
   /**
    * Destination accounts; the copy constructor duplicates each entry through
    * AccountInfosRequest's copy constructor.
    */
   private List<AccountInfosRequest> dstaccounts;
   /**
    * Extra bill inquiry fields; both source constructors copy this map into a new HashMap, which
    * need not keep the source's iteration order.
    */
   private Map<String, String> billInquiryData;
   private String purpose;

   public final void setVouchercode(String vouchercode) {
      this.vouchercode = vouchercode;
   }

   public final void setWalletdestination(String walletdestination) {
      this.walletdestination = walletdestination;
   }

   public final String getAccountnumber() {
      return this.accountnumber;
   }

   public final String getAmount() {
      return this.amount;
   }

   public final String getCurrency() {
      return this.currency;
   }

   public final String getFromaccount() {
      return this.fromaccount;
   }

   public final Boolean getIscommissionincluded() {
      return this.iscommissionincluded;
   }

   public final String getTomember() {
      return this.tomember;
   }

   public final String getWalletdestination() {
      return this.walletdestination;
   }

   public final void setAccountnumber(String accountnumber) {
      this.accountnumber = accountnumber;
   }

   public final void setAmount(String amount) {
      this.amount = amount;
   }

   /**
    * The map is stored as given, not copied, so later changes the caller makes to it show up here.
    */
   public final void setBillInquiryData(Map billInquiryData) {
      this.billInquiryData = billInquiryData;
   }

   /**
    * The list is stored as given, not copied; the caller's later edits reach this request.
    */
   public final void setBillList(List billList) {
      this.billList = billList;
   }

   public final void setCreatetime(Long createtime) {
      this.createtime = createtime;
   }

   public final void setCurrency(String currency) {
      this.currency = currency;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   /**
    * Stored as given, not copied, like the bill list.
    */
   public final void setDstaccounts(List dstaccounts) {
      this.dstaccounts = dstaccounts;
   }

   public final void setFromaccount(String fromaccount) {
      this.fromaccount = fromaccount;
   }

   public final void setIntent(String intent) {
      this.intent = intent;
   }

   public final void setIscommissionincluded(Boolean iscommissionincluded) {
      this.iscommissionincluded = iscommissionincluded;
   }

   public final String toString() {
      // password shows as **** when set and as null when unset; dstaccounts, billInquiryData and
      // purpose are left out of this text.
      return "PaymentRequestObj{fromaccount='" + this.fromaccount + '\'' + ", issuertrxref='" + this.issuertrxref + '\'' + ", intent='" + this.intent + '\'' + ", createtime=" + this.createtime + ", receivermobile='" + this.receivermobile + '\'' + ", description='" + this.description + '\'' + ", amount='" + this.amount + '\'' + ", currency='" + this.currency + '\'' + ", tomember='" + this.tomember + '\'' + ", state=" + this.state + ", code=" + this.code + ", rejectMessage='" + this.rejectMessage + '\'' + ", expiryTime=" + this.expiryTime + ", atm='" + this.atm + '\'' + ", bank='" + this.bank + '\'' + ", acquirerTrxRef='" + this.acquirerTrxRef + '\'' + ", updateTime=" + this.updateTime + ", accountnumber='" + this.accountnumber + '\'' + ", customerId='" + this.customerId + '\'' + ", billType=" + this.billType + ", billList=" + this.billList + ", walletdestination='" + this.walletdestination + '\'' + ", vouchercode='" + this.vouchercode + '\'' + ", service='" + this.service + '\'' + ", sendercustomerdata='" + this.sendercustomerdata + '\'' + ", receivercustomerdata='" + this.receivercustomerdata + '\'' + ", iscommissionincluded='" + this.iscommissionincluded + '\'' + ", password='" + (this.password == null ? "null" : "****") + '\'' + '}';
   }

   /**
    * The array is stored as given, not copied, so clearing the caller's array also clears this
    * request's password.
    */
   public final void setPassword(char[] password) {
      this.password = password;
   }

   /** The code of the currency an exchange transfer buys (its ISO number). */
   public final void setPurpose(String purpose) {
      this.purpose = purpose;
   }

   public final void setReceivermobile(String receivermobile) {
      this.receivermobile = receivermobile;
   }

   public final void setReceivercustomerdata(RemittanceCustomer receivercustomerdata) {
      this.receivercustomerdata = receivercustomerdata;
   }

   public final void setSendercustomerdata(RemittanceCustomer sendercustomerdata) {
      this.sendercustomerdata = sendercustomerdata;
   }

   public final void setService(String service) {
      this.service = service;
   }

   public final void setTomember(String tomember) {
      this.tomember = tomember;
   }

   public PaymentRequest(PaymentRequest src) {
      // The device id goes to RequestBase; every field below is read directly from the source's
      // private fields.
      super(src.getDeviceId());
      // Strings, Long, Integer, Boolean and the BillFilter reference are shared as they are. The
      // two Date fields and the password array are shared too, so mutating them in either object
      // shows in the other.
      this.fromaccount = src.fromaccount;
      this.issuertrxref = src.issuertrxref;
      this.intent = src.intent;
      this.createtime = src.createtime;
      this.receivermobile = src.receivermobile;
      this.description = src.description;
      this.amount = src.amount;
      this.currency = src.currency;
      this.tomember = src.tomember;
      this.state = src.state;
      this.code = src.code;
      this.rejectMessage = src.rejectMessage;
      this.expiryTime = src.expiryTime;
      this.atm = src.atm;
      this.bank = src.bank;
      this.acquirerTrxRef = src.acquirerTrxRef;
      this.updateTime = src.updateTime;
      this.accountnumber = src.accountnumber;
      this.customerId = src.customerId;
      this.billType = src.billType;
      this.service = src.service;
      this.walletdestination = src.walletdestination;
      this.vouchercode = src.vouchercode;
      this.password = src.password;
      this.iscommissionincluded = src.iscommissionincluded;
      this.purpose = src.purpose;
      List src2 = src.billList;
      List target;
      Iterator it;
      BillResponse o1;
      // Each bill is rebuilt through BillResponse's copy constructor into a new ArrayList; a null
      // source list leaves billList null.
      if (src2 != null) {
         this.billList = (List)(target = (List)(new ArrayList()));
         it = src2.iterator();

         while(it.hasNext()) {
            o1 = (BillResponse)it.next();
            target.add(new BillResponse(o1));
         }
      }

      RemittanceCustomer src3 = src.sendercustomerdata;
      // Sender and receiver are duplicated with RemittanceCustomer's copy constructor, whose
      // fields are all Strings and a Long, so the copies are independent.
      if (src3 != null) {
         this.sendercustomerdata = new RemittanceCustomer(src3);
      }

      RemittanceCustomer src4 = src.receivercustomerdata;
      if (src4 != null) {
         this.receivercustomerdata = new RemittanceCustomer(src4);
      }

      List dscSrc = src.dstaccounts;
      AccountInfosRequest o;
      if (dscSrc != null) {
         // The local dscSrc is reused to hold the new list, while the loop reads the source
         // through src.dstaccounts. A null element makes the AccountInfosRequest copy constructor
         // throw NullPointerException.
         this.dstaccounts = (List)(dscSrc = (List)(new ArrayList()));
         it = src.dstaccounts.iterator();

         while(it.hasNext()) {
            o = (AccountInfosRequest)it.next();
            dscSrc.add(new AccountInfosRequest(o));
         }
      }

      if (src.billInquiryData != null) {
         // A shallow copy: the map is new, but its keys and values are the source's strings.
         this.billInquiryData = new HashMap(src.billInquiryData);
      }

   }

   /**
    * Only the device id, fromaccount, intent, amount, currency, both transaction references,
    * createtime, service, password, tomember, bills and inquiry data are taken. Every other field
    * stays null.
    */
   public PaymentRequest(BillPaymentRequest src) {
      // All values here come through the source's getters, and any field not set below stays null.
      super(src.getDeviceId());
      this.fromaccount = src.getFromaccount();
      this.intent = src.getIntent();
      // String.valueOf stores the amount's text form; for example, a numeric 12.5 becomes "12.5".
      this.amount = String.valueOf(src.getAmount());
      this.currency = src.getCurrency();
      this.issuertrxref = src.getIssuerTrxRef();
      this.acquirerTrxRef = src.getAcquirerTrxRef();
      this.createtime = src.getCreatetime();
      this.service = src.getService();
      // As in the copy constructor, the password array is shared with the source rather than
      // copied.
      this.password = src.getPassword();
      this.tomember = src.getTomember();
      List<BillResponse> srcBillList = src.getBillList();
      List target;
      Iterator it;
      BillResponse o;
      // Bills are copied one by one through BillResponse's copy constructor. getBillList is called
      // a second time to iterate, so it must return the same list it returned for the null check.
      if (srcBillList != null) {
         this.billList = (List)(target = (List)(new ArrayList()));
         it = src.getBillList().iterator();

         while(it.hasNext()) {
            o = (BillResponse)it.next();
            target.add(new BillResponse(o));
         }
      }

      if (src.getBillInquiryData() != null) {
         // Inquiry data gets a new HashMap holding the same entries; null stays null.
         this.billInquiryData = new HashMap(src.getBillInquiryData());
      }

   }

   /**
    * Leaves every field null and relies on RequestBase's no-argument constructor.
    */
   public PaymentRequest() {
   }
}
