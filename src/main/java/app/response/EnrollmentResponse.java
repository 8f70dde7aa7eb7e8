package app.response;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer about an enrollment request: its status, and the e-mail address and mobile
 * number the credentials are sent to once it is activated.
 */
public class EnrollmentResponse {
    @SerializedName("requestStatus")
    private String status;
    private String email;
    private String mobileNumber;

    public final String getStatus() {
        return status;
    }

    public final String getEmail() {
        return email;
    }

    public final String getMobileNumber() {
        return mobileNumber;
    }
}
