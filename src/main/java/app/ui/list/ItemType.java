/*
 * Enumerates two item kinds, CATEGORY and MNO_SERVICE, with no extra data.
 */
package app.ui.list;

public enum ItemType {
    CATEGORY, MNO_SERVICE;
}
