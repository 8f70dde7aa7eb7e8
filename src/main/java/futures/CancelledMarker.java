package futures;

/**
 * The value a SettableResult holds once it was cancelled (a library piece).
 */
public final class CancelledMarker {
    public final boolean interrupt;

    public CancelledMarker(boolean interrupt) {
        this.interrupt = interrupt;
    }
}
