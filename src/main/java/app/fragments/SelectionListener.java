package app.fragments;

/**
 * Implemented by the activity that hosts the home screen's selections; the fragment keeps its host under this type.
 */
public interface SelectionListener {
}
