package rx;

/**
 * The handle of a CompletionObserver's subscription.
 */
public interface Subscription {
}
