package app.fragments;

/**
 * Implemented by the activity that hosts the home screen; the fragment keeps its host under this type.
 */
public interface HomeListener {
}
