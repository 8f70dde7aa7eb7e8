package app.token.request;

/**
 * The form fields of an oauth/token request: a password grant unless set otherwise, sent as the
 * app's OAuth client, which the server registers with the same id, secret and scope.
 */
public class TokenRequestObj {
    private String grantType = GrantType.PASSWORD.getValue();
    private final String clientId = "mobile";
    private final String clientSecret = "mobile";
    private final String scope = "read write";
    private String username;
    private char[] password;

    public final String getGrantType() {
        return grantType;
    }

    public final void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public final String getClientId() {
        return clientId;
    }

    public final String getClientSecret() {
        return clientSecret;
    }

    public final String getScope() {
        return scope;
    }

    public final String getUsername() {
        return username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final char[] getPassword() {
        return password;
    }

    public final void setPassword(char[] password) {
        this.password = password;
    }
}
