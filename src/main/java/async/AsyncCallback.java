package async;

import app.http.ApiResponse;

/**
 * Hands the outcome of an HTTP call on to the callback executor (a library piece): an answer or
 * the error that stopped the call.
 */
public interface AsyncCallback {
    void postOnExecutor(ApiResponse result);

    void postError(Throwable th);
}
