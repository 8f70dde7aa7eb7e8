package callbacks;

import android.content.DialogInterface;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import ralriro.com.walletkit.model.obj.Listable;

/**
 * The buttons and rows of a ClickToSelectEditText's selection dialog: kind 0 a row of the
 * adapter list, 1 a row of the plain label list, 2 the button that clears the choice. The field's
 * item selected listener is told the item and its position, or null for both when cleared.
 */
public final class ItemClickListener implements DialogInterface.OnClickListener {
    public final ClickToSelectEditText view;
    public final int kind;

    public ItemClickListener(ClickToSelectEditText view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PaymentListener listener = view.onItemSelectedListener;
        switch (kind) {
            case 0:
            case 1:
                if (listener != null) {
                    listener.onItemSelected((Listable) view.items.get(which), which);
                }
                // A single-choice row does not close its dialog by itself.
                dialog.dismiss();
                return;
            default:
                if (listener != null) {
                    listener.onItemSelected(null, null);
                }
        }
    }
}
