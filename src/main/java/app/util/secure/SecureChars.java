package app.util.secure;

import java.util.Arrays;

public final class SecureChars {
    private SecureChars() {
    }

    /** Overwrites a secret with zeros once it is no longer needed. */
    public static void wipe(char[] secret) {
        Arrays.fill(secret, '\0');
    }
}
