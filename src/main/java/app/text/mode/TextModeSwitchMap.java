/*
 * Maps each TextMode ordinal to a small case number for switch statements, filled once at class
 * load.
 */
package app.text.mode;

public abstract class TextModeSwitchMap {
    /**
     * Sized to the enum so every mode has a slot; BINARY is never assigned and keeps 0, as would
     * any mode added later.
     */
    public static final int[] $SwitchMap$v4$TextMode = new int[TextMode.values().length];

    static {
        try {
            // Each entry has its own catch, so a mode missing from the runtime enum skips only
            // that entry.
            $SwitchMap$v4$TextMode[TextMode.UPPER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$v4$TextMode[TextMode.LOWER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$v4$TextMode[TextMode.MIXED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // PUNCT (ordinal 4) gets 4 and DIGIT (ordinal 3) gets 5, so case numbers do not follow
            // enum order.
            $SwitchMap$v4$TextMode[TextMode.PUNCT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$v4$TextMode[TextMode.DIGIT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
