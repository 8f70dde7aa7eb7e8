package app.beneficiary;

/**
 * String building shared by many classes: each method ends a message or a toString with the
 * pieces given, in order.
 */
public final class StringFormatter {

    /** "Invalid key: " and "a_b" give "Invalid key: a_b". */
    public static String join(String first, String second) {
        return first + second;
    }

    /** Appends both strings to the builder and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}
