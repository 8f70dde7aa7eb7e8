package app.beneficiary;

/**
 * Ends the toString texts built with a StringBuilder.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** Appends the last value and the closing text, and returns the whole text. */
    public static String buildString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
