/*
 * Callback that receives the BillResponse of a row whose action was clicked.
 */
package app.ui.list;

import app.bill.model.BillResponse;

public interface ItemActionListener {
    void onItemAction(BillResponse item);
}
