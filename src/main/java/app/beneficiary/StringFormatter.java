package app.beneficiary;

import android.widget.EditText;

import app.model.Profile;
import app.text.watch.TextTransformWatcher;
import app.wallet.ViewState;

import java.util.Iterator;

/**
 * Ends the toString texts built with a StringBuilder, joins and formats message pieces, cleans
 * input fields as they are typed in, and walks the profile's remittance members.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** Appends the last value and the closing text, and returns the whole text. */
    public static String buildString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** "method ", "GET" and " must not have a request body." give the three texts in a row. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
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

    /** Appends the format filled with the arguments, then the separator. */
    public static void appendFormatted(String format, Object[] args, StringBuilder builder, String separator) {
        builder.append(String.format(format, args)).append(separator);
    }

    /** Cleans the field's text as it is typed, by the rules of the state (see TextTransformWatcher). */
    public static void addValidator(EditText field, ViewState state) {
        field.addTextChangedListener(new TextTransformWatcher(field, state));
    }

    /** The remittance members of the profile's parameters. */
    public static Iterator iterateMembers(Profile profile) {
        return profile.getParams().getWalletRemittanceMembers().iterator();
    }
}
