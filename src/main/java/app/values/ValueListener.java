package app.values;

/**
 * Marks a handler that takes chosen values from a list field.
 */
public interface ValueListener {
}
