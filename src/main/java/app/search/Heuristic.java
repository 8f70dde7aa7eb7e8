package app.search;

/**
 * The heuristic a slot table is set up with (a library piece).
 */
public final class Heuristic {
}
