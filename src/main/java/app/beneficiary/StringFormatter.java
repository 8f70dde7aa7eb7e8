package app.beneficiary;

/**
 * Ends the toString texts built with a StringBuilder, and joins message pieces.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** Appends the last value and the closing text, and returns the whole text. */
    public static String buildString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** "Invalid key: " and "a_b" give "Invalid key: a_b". */
    public static String join(String first, String second) {
        return first + second;
    }

    /** "myqrcode_", "20261216_101500" and ".jpg" give "myqrcode_20261216_101500.jpg". */
    public static String format(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /** 5, 3, "index: " and ", size: " give "index: 5, size: 3". */
    public static String formatPair(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }
}
