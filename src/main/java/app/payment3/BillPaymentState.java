/*
 * Two payment states, each holding a readable label string.
 */
package app.payment3;

public enum BillPaymentState {
    P("Paid"), U("Unpaid");
    private final String value;
    BillPaymentState(String value){
        this.value = value;
    }
}
