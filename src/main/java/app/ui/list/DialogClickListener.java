/*
 * Click listener for one row of an AddressListAdapter. It holds the row's binding and BillResponse
 * and, on click, passes both to the adapter's handleAction together with the DialogAction that its
 * type code selects.
 */
package app.ui.list;

import android.view.View;

import app.binding.ItemRowBinding;
import app.bill.model.BillResponse;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final AddressListAdapter owner;
    public final ItemRowBinding binding;
    public final BillResponse item;

    public DialogClickListener(AddressListAdapter owner, ItemRowBinding binding, BillResponse item, int type) {
        this.type = type;
        this.owner = owner;
        this.binding = binding;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int tag = this.type;
        ItemRowBinding rowBinding = this.binding;
        AddressListAdapter addressListAdapter = this.owner;
        BillResponse response = this.item;
        // Type 0 maps to START and 1 to CONFIRM. Every other value, not only 2, maps to CANCEL.
        switch (tag) {
            case 0:
                DialogAction start = DialogAction.START;
                addressListAdapter.handleAction(rowBinding, response, start);
                return;
            case 1:
                DialogAction confirm = DialogAction.CONFIRM;
                addressListAdapter.handleAction(rowBinding, response, confirm);
                return;
            default:
                DialogAction cancel = DialogAction.CANCEL;
                addressListAdapter.handleAction(rowBinding, response, cancel);
                return;
        }
    }
}
