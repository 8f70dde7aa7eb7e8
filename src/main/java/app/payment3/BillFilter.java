/*
 * Defines three bill filters, each storing a short code equal to its name and a description.
 */
package app.payment3;

public enum BillFilter {
    U("U","Unpaid bills only"), P("P","Paid bills only"), A("A","all bills");

    private final String code;
    private final String billType;

    BillFilter(String code, String billType){
        this.code = code;
        this.billType = billType;
    }
}
