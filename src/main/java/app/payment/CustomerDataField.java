/*
 * Five customer-data fields, each giving a lowercase key through KeyMappable; TransferField adds
 * these keys after a dot.
 */
package app.payment;

public enum CustomerDataField implements KeyMappable {
    FIRST_NAME("firstname"),
    MIDDLE_NAME("middlename"),
    SURNAME("surname"),
    LAST_NAME("lastname"),
    PHONE("phone");

    private String fieldName;
    CustomerDataField(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public final String getKey() {
        return this.fieldName;
    }
}
