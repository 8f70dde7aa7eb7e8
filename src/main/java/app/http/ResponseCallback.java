package app.http;

/** Receives the outcome of an enqueued ApiCall, on the client's callback executor. */
public interface ResponseCallback {
    /** Any HTTP answer, successful or not. */
    void onResponse(ApiResponse response);

    /** The request could not be sent, no answer came, or the answer could not be read. */
    void onFailure(Throwable error);

    /** What ApiCall calls on a failure: a callback that is also a listener takes it apart from the listener's onFailure. */
    default void onRequestFailure(Throwable error) {
        onFailure(error);
    }
}
