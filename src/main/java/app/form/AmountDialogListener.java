/*
 * Click listener for a FormField's dialog. With kind 0, the clicked position n goes to
 * selectIndex. Any other kind clears the field by setting its descriptor value and its input text
 * to null.
 */
package app.form;

import android.content.DialogInterface;

import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

public final class AmountDialogListener
implements DialogInterface.OnClickListener {
    public final int kind;
    public final FormField owner;

    public AmountDialogListener(FormField formField, int n) {
        this.kind = n;
        this.owner = formField;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            default: {
                FormField formField = this.owner;
                formField.descriptor.setValue(null);
                ((EditTextWithClickableDrawable)formField.input).setText(null);
                return;
            }
            case 0: 
        }
        this.owner.selectIndex((Integer)n);
    }
}
