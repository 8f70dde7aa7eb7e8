package app.rules;

/**
 * Text rules shared by the app's forms and lists.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Drops the characters that take no room on screen: Unicode format characters such as zero
     * width spaces, direction marks and the byte order mark. Tabs and spaces stay.
     */
    public static String stripInvisibleChars(String text) {
        StringBuilder visible = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.getType(c) != Character.FORMAT) {
                visible.append(c);
            }
        }
        return visible.toString();
    }

    /**
     * Writes every decimal digit, such as the Arabic-Indic ones of an Arabic locale, as the ASCII
     * digit of the same value; "١٢/٠٣" gives "12/03". Null stays null.
     */
    public static String normalizeDigits(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder ascii = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            ascii.append(Character.isDigit(c) ? (char) ('0' + Character.digit(c, 10)) : c);
        }
        return ascii.toString();
    }
}
