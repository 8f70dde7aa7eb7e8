/*
 * Click listener shared by two adapters: the type code given at construction picks what onClick
 * does, and the adapter and payload are cast to the types that code expects.
 */
package app.ui.list;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;

import com.garsazo.amamobileapp.activity.EditProfileAttachmentDialogActivity;

import app.bill.model.BillResponse;
import app.dialogs.ImageDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final BaseAdapter adapter;
    public final Object payload;

    public ActionClickListener(BaseAdapter baseAdapter, Object obj, int type) {
        this.type = type;
        this.adapter = baseAdapter;
        this.payload = obj;
    }

    @Override
    public final void onClick(View view) {
        int tag = this.type;
        Object obj = this.payload;
        // Type 0 expects an AddressListAdapter and a BillResponse payload, and forwards the item
        // to the adapter's callbacks. Any other value expects a RecordListAdapter whose host is an
        // EditProfileAttachmentDialogActivity, and a Bitmap payload, which it shows in an
        // ImageDialog that closes on an outside touch. A mismatched pairing throws
        // ClassCastException.
        switch (tag) {
            case 0:
                ((AddressListAdapter) this.adapter).callbacks.onItemAction((BillResponse) obj);
                return;
            default:
                RecordListAdapter recordAdapter = (RecordListAdapter) this.adapter;
                ImageDialog dialog = new ImageDialog((EditProfileAttachmentDialogActivity) recordAdapter.host);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setImage((Bitmap) obj);
                dialog.show();
                return;
        }
    }
}
