/*
 * Click listener for a SpinnerField's dialog. With kind 0, the clicked item index goes to
 * selectItem. Any other kind empties the field by setting the descriptor value and the edit text
 * to null.
 */
package app.form;

import android.content.DialogInterface;

public final class OptionDialogListener
implements DialogInterface.OnClickListener {
    public final int kind;
    public final SpinnerField owner;

    public OptionDialogListener(SpinnerField spinnerField, int n) {
        this.kind = n;
        this.owner = spinnerField;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            default: {
                SpinnerField spinnerField = this.owner;
                spinnerField.descriptor.setValue(null);
                spinnerField.editText.setText(null);
                return;
            }
            case 0: 
        }
        this.owner.selectItem((Integer)n);
    }
}
