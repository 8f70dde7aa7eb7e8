/*
 * Null checks that throw with a message chosen by the caller, and otherwise return the value
 * unchanged.
 */
package app.http;

public final class Checks {
    private Checks() {
    }

    public static <T> T requireNonNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
