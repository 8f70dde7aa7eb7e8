/*
 * One decoded character and the position where reading continues after it.
 */
package app.codec.rss;

public final class DecodedCharacter {
    public final char value;
    public final int newPosition;

    public DecodedCharacter(char value, int newPosition) {
        this.value = value;
        this.newPosition = newPosition;
    }
}
