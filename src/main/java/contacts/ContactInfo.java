package contacts;

import java.io.Serializable;

/**
 * Where the server sent a user's recovered credentials: the e-mail address and mobile number.
 */
public class ContactInfo implements Serializable {
    private String email;
    private String mobileNumber;

    public final String getEmail() {
        return email;
    }

    public final String getMobileNumber() {
        return mobileNumber;
    }
}
