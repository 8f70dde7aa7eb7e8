package api;

/**
 * A REST call that has not run yet (a library piece).
 */
public interface ContinuationCallback {
}
