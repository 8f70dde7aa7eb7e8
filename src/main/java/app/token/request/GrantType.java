package app.token.request;

/** The OAuth grant_type values of oauth/token. */
public enum GrantType {
    PASSWORD("password"),
    REFRESH_TOKEN("refresh_token");

    private final String value;

    GrantType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
