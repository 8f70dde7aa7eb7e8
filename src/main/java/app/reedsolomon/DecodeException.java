package app.reedsolomon;

/**
 * Reed-Solomon decoding failed: the errors cannot be located or corrected.
 */
public final class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
