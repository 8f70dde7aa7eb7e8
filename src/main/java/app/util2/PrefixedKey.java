/*
 * Builds namespaced keys by joining a fixed prefix and a key with an underscore, accepting only
 * keys made purely of Unicode letters and digits.
 */
package app.util2;

import app.beneficiary.StringFormatter;

import java.util.regex.Pattern;

public final class PrefixedKey {

    public static final Pattern KEY_PATTERN =
            Pattern.compile("^[\\p{L}\\p{N}]+$");

    public final String prefix;

    public PrefixedKey(final String prefix) {
        // The underscore is added once here, so build only has to concatenate. A null prefix
        // throws NullPointerException.
        this.prefix = prefix.concat("_");
    }

    public final String build(final Object key) {
        String keyString = key.toString();
        // A prefix of "user" with key 42 gives "user_42". A key of "a-b" or an empty string fails
        // the pattern and throws.
        if (!KEY_PATTERN.matcher(keyString).matches()) {
            throw new IllegalArgumentException(
                    StringFormatter.join(
                            "Invalid key: ", keyString));
        }
        return prefix + key;
    }
}
