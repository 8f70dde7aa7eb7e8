package app.fragments;

/**
 * Implemented by the activity that hosts the request history list; the fragment keeps its host under this type.
 */
public interface HistoryListener {
}
