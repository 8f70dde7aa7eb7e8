package app.search;

/**
 * One of the costs a slot table is set up with (a library piece).
 */
public final class Cost {
}
