/*
 * Serializable holder for one destination account: an identifier, a type, customer verification
 * details and a statement of TransactionHistory entries. PaymentRequest copies its list of these
 * through the copy constructor here.
 */
package wallet.payment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountInfosRequest implements Serializable {
   private String iden;
   private String type;
   private CustomerDetails verificationData;
   private List<TransactionHistory> statement;

   public final String getIden() {
      return this.iden;
   }

   public final List getStatement() {
      return this.statement;
   }

   public final CustomerDetails getVerificationData() {
      return this.verificationData;
   }

   public final void setIden(String iden) {
      this.iden = iden;
   }

   public final void setType(String type) {
      this.type = type;
   }

   public final void setVerificationData(CustomerDetails verificationData) {
      this.verificationData = verificationData;
   }

   public final String toString() {
      // Every value is wrapped in single quotes, including a null one, so a missing iden prints as
      // iden='null'.
      return "AccountInfosRequestObj{iden='" + this.iden + '\'' + ", type='" + this.type + '\'' + ", verificationData='" + this.verificationData + '\'' + ", statement='" + this.statement + '\'' + '}';
   }

   public AccountInfosRequest(AccountInfosRequest src) {
      this.iden = src.iden;
      this.type = src.type;
      // The statement becomes a new ArrayList holding the same TransactionHistory objects, so
      // adding or removing entries in the copy leaves the source list alone.
      this.statement = src.statement == null ? null : new ArrayList<>(src.statement);
      CustomerDetails src2 = src.verificationData;
      // Verification details are duplicated through CustomerDetails' own copy constructor; a null
      // source leaves the field null.
      if (src2 != null) {
         this.verificationData = new CustomerDetails(src2);
      }

   }

   public AccountInfosRequest() {
   }
}
