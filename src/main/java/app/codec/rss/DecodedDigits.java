package app.codec.rss;

/** Two digits read from one numeric group; 10 stands for FNC1. */
public final class DecodedDigits {
    public final int newPosition;
    public final int firstDigit;
    public final int secondDigit;

    public DecodedDigits(int newPosition, int firstDigit, int secondDigit) {
        this.newPosition = newPosition;
        this.firstDigit = firstDigit;
        this.secondDigit = secondDigit;
    }
}
