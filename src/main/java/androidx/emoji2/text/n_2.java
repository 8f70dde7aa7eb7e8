package androidx.emoji2.text;

/**
 * Handles each emoji found while processing text (a library piece): l is told of one emoji and
 * returns whether to go on, h gives the result once processing ends.
 */
public interface n_2 {
    boolean l(CharSequence sequence, int start, int end, v_2 metadata);

    Object h();
}
