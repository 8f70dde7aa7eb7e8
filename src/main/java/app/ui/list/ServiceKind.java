/*
 * Names two service entry kinds, CATEGORY and BILLER_SERVICE, with no extra state.
 */
package app.ui.list;

public enum ServiceKind {
    CATEGORY,
    BILLER_SERVICE;

    ServiceKind() {
    }
}
