/*
 * Six text modes whose ordinals index the TextModeSwitchMap table.
 */
package app.text.mode;

public enum TextMode {
    UPPER,
    LOWER,
    MIXED,
    DIGIT,
    PUNCT,
    BINARY
}
