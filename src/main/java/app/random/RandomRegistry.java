package app.random;

/**
 * The default factory RandomProviders creates at class load; nothing is read from it.
 */
public final class RandomRegistry {
}
