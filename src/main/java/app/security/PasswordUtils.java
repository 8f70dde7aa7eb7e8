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

    /** The text's chars, copied without making a String of them; null gives an empty array. */
    public static char[] toCharArray(CharSequence text) {
        if (text == null) {
            return new char[0];
        }
        char[] chars = new char[text.length()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = text.charAt(i);
        }
        return chars;
    }

    /** The chars without the leading and trailing spaces and control chars, as String.trim drops them. */
    public static char[] trim(char[] chars) {
        int start = 0;
        int end = chars.length;
        while (start < end && chars[start] <= ' ') {
            start++;
        }
        while (end > start && chars[end - 1] <= ' ') {
            end--;
        }
        return Arrays.copyOfRange(chars, start, end);
    }
}
