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

    public RequestCallback(Object url, Object body, Object apiKey, int kind) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
        this.kind = kind;
    }
}
