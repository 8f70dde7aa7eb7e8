package rx;

/**
 * Observes a task that completes without a value: subscribed (K), failed (N), completed (G).
 */
public interface CompletionObserver {
    void G();

    void K(Subscription subscription);

    void N(Throwable error);
}
