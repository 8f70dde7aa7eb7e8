/*
 * Supplies new instances through create(), which takes no arguments.
 */
package app.pool.factory;

public interface ObjectFactory {
    Object create();
}
