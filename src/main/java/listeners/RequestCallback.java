package listeners;

/**
 * An HTTP request to the event upload backend (a library piece): the URL, the body and the API
 * key (null when none is sent).
 */
public final class RequestCallback {
    public final Object url;
    public final Object body;
    public final Object apiKey;
    public final int kind;
    /**
     * As an app request's callback, the slots under the names its dispatchers read: the screen
     * first, then the dialog and the request sent; the profile update (kind 5) passes the request
     * before the dialog.
     */
    public final Object activity;
    public final Object dialog;
    public final Object request;

    public RequestCallback(Object url, Object body, Object apiKey, int kind) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
        this.kind = kind;
        this.activity = url;
        this.dialog = kind == 5 ? apiKey : body;
        this.request = kind == 5 ? body : apiKey;
    }
}
