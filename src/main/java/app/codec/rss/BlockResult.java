package app.codec.rss;

/** The outcome of one decoding pass: the text of a finished block, or null. */
public final class BlockResult {
    public final DecodedText information;
    public final boolean finished;

    public BlockResult(DecodedText information, boolean finished) {
        this.information = information;
        this.finished = finished;
    }
}
