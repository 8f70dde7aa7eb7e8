package app.util;

/**
 * The hexadecimal digits, in order.
 */
public final class CharTable {
    public static final char[] VALUES = "0123456789abcdef".toCharArray();

    private CharTable() {
    }
}
