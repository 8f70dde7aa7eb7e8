package app.request;

/**
 * A reusable request kept in a pool between uses; its payload and callback are cleared before it
 * is pooled.
 */
public final class PooledRequest {
    public Object payload;
    public Object callback;
}
