package app.base;

/**
 * Receives the current and the new password a password-change dialog collects, as characters so
 * they can be cleared after use; kind tells which screen's callback it is.
 */
public abstract class CharArrays {
    public final int kind;

    public CharArrays(int kind) {
        this.kind = kind;
    }

    public abstract void onCharsEntered(char[] current, char[] replacement);
}
