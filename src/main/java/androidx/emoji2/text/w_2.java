package androidx.emoji2.text;

/**
 * The span that draws one emoji from the emoji font (a library piece).
 */
public final class w_2 {
    public final v_2 metadata;

    public w_2(v_2 metadata) {
        this.metadata = metadata;
    }
}
