package app.codec.rss;

/** Text decoded up to newPosition, and a digit left over for the next field when hasRemaining. */
public final class DecodedText {
    public final int newPosition;
    public final String text;
    public final boolean hasRemaining;
    public final int remainingValue;

    public DecodedText(String text, int newPosition) {
        this.newPosition = newPosition;
        this.text = text;
        this.hasRemaining = false;
        this.remainingValue = 0;
    }

    public DecodedText(int newPosition, int remainingValue, String text) {
        this.newPosition = newPosition;
        this.text = text;
        this.hasRemaining = true;
        this.remainingValue = remainingValue;
    }
}
