package app.codec;

/** Where a field decode stands: the bit position and the current encoding mode. */
public final class StateHolder {
    public final int kind;
    public int position;
    public Object mode;

    public StateHolder(int kind, boolean marker) {
        this.kind = kind;
    }
}
