package app.security;

import java.util.Arrays;

/**
 * Passwords are kept in char arrays so that they can be overwritten once used.
 */
public final class PasswordUtils {
    private PasswordUtils() {
    }

    /** Overwrites every char with '\0'. */
    public static void clearChars(char[] chars) {
        Arrays.fill(chars, '\0');
    }
}
