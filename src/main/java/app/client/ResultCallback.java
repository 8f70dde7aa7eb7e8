/*
 * Callback that reports an integer status code and, separately, completion.
 */
package app.client;

public interface ResultCallback {
    void onStatus(int statusCode);
    void onComplete();
}
