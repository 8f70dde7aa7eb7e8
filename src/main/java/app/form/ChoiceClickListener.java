/*
 * Handles a click in a choice dialog for a LookupField. Mode 0 stores the picked City's code in
 * the field's descriptor, shows the City's name and clears any error on the field; any other mode
 * clears both the stored value and the shown text.
 */
package app.form;

import app.binding.ClickableFieldBinding;
import location.City;

import android.content.DialogInterface;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final LookupField host;

    public  ChoiceClickListener(LookupField host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (mode) {
            case 0: {
                // w is the clicked row's index into host.options, so the entry at that position
                // must be a City.
                host.descriptor.setValue(((City) host.options.get(w)).getCode());
                final ClickableFieldBinding binding = host.binding;
                binding.clickableField.setText(((City) host.options.get(w)).getName());
                binding.clickableField.setError(null);
                break;
            }
            default: {
                host.descriptor.setValue(null);
                host.binding.clickableField.setText(null);
                break;
            }
        }
    }
}
