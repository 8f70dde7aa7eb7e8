/*
 * Three actions a row click passes to AddressListAdapter.handleAction.
 */
package app.ui.list;

public enum DialogAction {
    START, CONFIRM, CANCEL;

    private DialogAction() {
    }
}
