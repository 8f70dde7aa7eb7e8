/*
 * Holds the error code and description of a failed server response, each settable and readable.
 * The constants are the known code strings and messages that callers compare against getError() or
 * getErrorDescription().
 */
package app.response;

public class ErrorResponseObj {

    public ErrorResponseObj() {}

    private String error;
    private String error_description;

    /**
     * Matching is exact and case-sensitive: the codes mix capitalised names with lower-case ones
     * such as "invalid_grant".
     */
    public static final String BUSINESS_EXCEPTION = "BusinessException";
    public static final String MANDATORY_FIELD ="MandatoryFieldEx";
    public static final String NO_DATA_FOUND ="NoDataFound";
    public static final String WALLET_LINKED_TO_DEVICE_EX ="WalletLinkedToDeviceException";
    public static final String  INVALID_DEVICE_ID="InvalidDeviceIdException";
    public static final String   ACCESS_DENIED="AccessDenied";
    public static final String    INVALID_GRANT="invalid_grant";
    public static final String     INVALID_TOKEN="invalid_token";

    public static final String CREDENTIALS_EXPIRED_EXCEPTION = "CredentialsExpiredException";
    public static final String CREDENTIALS_PUK_EXCEPTION = "CredentialsPukException";
    public static final String INVALID_PATTERN_EXCEPTION = "InvalidPatternException";
    /**
     * Localised variants of the incorrect-password message. The French one ends with a space, so
     * an exact comparison must include that space.
     */
    public static final String PASSWORD_IS_NOT_CORRECT_AR ="كلمة المرور غير صحيحة";
    public static final String PASSWORD_IS_NOT_CORRECT ="Incorrect password";
    public static final String PASSWORD_IS_NOT_CORRECT_ES = "La contrasena es incorrecta";
    public static final String PASSWORD_IS_NOT_CORRECT_FR ="Le mot de passe est incorrecte ";

    public static final String    UNAUTHORIZED="unauthorized";

    public static final String  SUCCESS="success";

    public final String getError() {
        return error;
    }

    public final String getErrorDescription() {
        return error_description;
    }

    public final void setError(String error) {
        this.error = error;
    }

    public final void setErrorDescription(String errorDescription) {
        this.error_description = errorDescription;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // A field that was never set prints as null inside the quotes.
        sb.append("ErrorResponseObj{error='").append(this.error).append('\'').append(", error_description='").append(this.error_description).append('\'').append('}');
        return sb.toString();
    }
}
