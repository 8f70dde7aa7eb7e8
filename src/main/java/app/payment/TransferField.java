/*
 * Transfer fields mapped to request keys. Plain entries give a single name, while customer-data
 * entries join a parent name and a CustomerDataField key with a dot. The receiver and sender
 * groups each have five entries that share a parent name and differ only in suffix.
 */
package app.payment;

public enum TransferField implements KeyMappable {
    SERVICE_REF("serviceRef", null),
    OFFER_REF("offerRef", null),
    RECEIVER_MOBILE("receiverMobile", null),
    CURRENCY("currency", null),
    AMOUNT("amount", null),
    RECEIVER_CUS_DATA_FIRSTNAME("receiverCustomerData", CustomerDataField.FIRST_NAME),
    RECEIVER_CUS_DATA_MIDDLENAME("receiverCustomerData", CustomerDataField.MIDDLE_NAME),
    RECEIVER_CUS_DATA_SURNAME("receiverCustomerData", CustomerDataField.SURNAME),
    RECEIVER_CUS_DATA_LASTNAME("receiverCustomerData", CustomerDataField.LAST_NAME),
    RECEIVER_CUS_DATA_PHONE("receiverCustomerData", CustomerDataField.PHONE),
    SENDER_CUS_DATA_FIRSTNAME("senderCustomerData", CustomerDataField.FIRST_NAME),
    SENDER_CUS_DATA_MIDDLENAME("senderCustomerData", CustomerDataField.MIDDLE_NAME),
    SENDER_CUS_DATA_SURNAME("senderCustomerData", CustomerDataField.SURNAME),
    SENDER_CUS_DATA_LASTNAME("senderCustomerData", CustomerDataField.LAST_NAME),
    SENDER_CUS_DATA_PHONE("senderCustomerData", CustomerDataField.PHONE);

    private String fieldName;
    /**
     * Declared as KeyMappable, but the constructor only takes a CustomerDataField or null.
     */
    private KeyMappable favoriteMappable;
    TransferField(String fieldName, CustomerDataField keyObj) {
        this.fieldName = fieldName;
        this.favoriteMappable = keyObj;
    }

    @Override
    public final String getKey() {
        // AMOUNT gives "amount", and SENDER_CUS_DATA_PHONE gives "senderCustomerData" plus "."
        // plus "phone", which is "senderCustomerData.phone".
        StringBuilder key = new StringBuilder(this.fieldName);
        if (this.favoriteMappable != null) {
            key.append(".").append(this.favoriteMappable.getKey());
        }
        return key.toString();
    }
}
