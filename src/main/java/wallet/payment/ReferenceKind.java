/*
 * Two reference kinds, each carrying the field name that getFieldName returns: "serviceRef" or
 * "queryRef".
 */
package wallet.payment;

public enum ReferenceKind {
   SERVICE_REF("serviceRef"),
   QUERY_REF("queryRef");

   private String fieldName;

   private ReferenceKind(String fieldName) {
      this.fieldName = fieldName;
   }

   public final String getFieldName() {
      return this.fieldName;
   }
}
