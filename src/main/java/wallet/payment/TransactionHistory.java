/*
 * Serializable statement line with a code, a description, an amount, a currency and two dates held
 * as Long values; AccountInfosRequest keeps a list of these.
 */
package wallet.payment;

import java.io.Serializable;

public class TransactionHistory implements Serializable {
   private String code;
   private String description;
   private Double amount;
   private String currency;
   private Long opeDate;
   private Long effDate;

   public final Double getAmount() {
      return this.amount;
   }

   public final String getCurrency() {
      return this.currency;
   }

   public final String getDescription() {
      return this.description;
   }

   public final Long getOpeDate() {
      return this.opeDate;
   }

   public final String toString() {
      // Only code, description and currency are quoted; numbers and dates print raw, or as null
      // when unset.
      return "TransactionHistory{code='" + this.code + '\'' + ", description='" + this.description + '\'' + ", amount=" + this.amount + ", currency='" + this.currency + '\'' + ", opeDate=" + this.opeDate + ", effDate=" + this.effDate + '}';
   }

   /**
    * All six fields are Strings or immutable wrappers, so the copy is independent of src.
    */
   public TransactionHistory(TransactionHistory src) {
      this.code = src.code;
      this.description = src.description;
      this.amount = src.amount;
      this.effDate = src.effDate;
      this.opeDate = src.opeDate;
      this.currency = src.currency;
   }

   public TransactionHistory() {
   }
}
