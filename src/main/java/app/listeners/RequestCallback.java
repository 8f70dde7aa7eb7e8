package app.listeners;

/**
 * What a screen hands to a request that sends a form: the screen (activity), its dialog and the
 * request sent (for the address screen, the address), with the kind its caller gives. The answer's
 * handlers read these back to close the dialog and update the screen.
 */
public final class RequestCallback {
    public final Object activity;
    public final Object dialog;
    public final Object request;
    public final Object address;
    public final int kind;

    public RequestCallback(Object activity, Object dialog, Object request, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.request = request;
        this.address = request;
        this.kind = kind;
    }
}
