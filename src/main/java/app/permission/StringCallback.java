package app.permission;

/**
 * Told the text that was picked, such as the phone number chosen from a contact.
 */
public interface StringCallback {
    void onStringResult(String value);
}
