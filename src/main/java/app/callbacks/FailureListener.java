/*
 * Single callback for a request that failed with a Throwable.
 */
package app.callbacks;

public interface FailureListener {
    void onFailure(Throwable t);
}
