package callbacks;

import android.content.DialogInterface;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import ralriro.com.walletkit.model.obj.Listable;

/**
 * The buttons and rows of a ClickToSelectEditText's selection dialog. Modes 0 (adapter rows) and 1
 * (plain labels) show the picked label in the field and pass the item on; mode 2, the negative
 * button, only closes the dialog.
 */
public final class ItemClickListener implements DialogInterface.OnClickListener {
    public final ClickToSelectEditText field;
    public final int mode;

    public ItemClickListener(ClickToSelectEditText field, int mode) {
        this.field = field;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode != 2) {
            field.setText(field.itemLabels[which]);
            field.selectedItem = (Listable) field.items.get(which);
            if (field.onItemSelectedListener != null) {
                field.onItemSelectedListener.onItemSelected((Listable) field.items.get(which), which);
            }
        }
        dialog.dismiss();
    }
}
