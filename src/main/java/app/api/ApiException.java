package app.api;

/** A request that cannot be sent: no connected user, or a required value missing. */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
