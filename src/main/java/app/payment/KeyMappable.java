/*
 * Single-method contract for a string key, implemented by both enums in this package.
 */
package app.payment;

public interface KeyMappable {
    String getKey();
}
