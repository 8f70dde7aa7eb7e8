/*
 * Three plain constants for add, edit and delete, with no fields or behavior.
 */
package app.payment;

public enum FavoriteAction {
    ADD,
    EDIT,
    DELETE
}
