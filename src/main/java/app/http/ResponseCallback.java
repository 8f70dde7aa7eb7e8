package app.http;

/** Receives the outcome of an enqueued ApiCall, on the client's callback executor. */
public interface ResponseCallback {
    /** Any HTTP answer, successful or not. */
    void onResponse(ApiResponse response);

    /** The request could not be sent, no answer came, or the answer could not be read. */
    void onFailure(Throwable error);
}
