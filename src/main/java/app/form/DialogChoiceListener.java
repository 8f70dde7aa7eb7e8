/*
 * Applies a choice made in the options dialog that DialogSelectField builds. Kind 0 stores the
 * picked entry's value and shows its name. Any other kind clears both the value and the text. Both
 * paths also clear any shown error.
 */
package app.form;

import android.content.DialogInterface;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    /**
     * DialogSelectField passes 0 for the item list and 1 for the clean button.
     */
    public final int kind;
    public final DialogSelectField host;
    
    public DialogChoiceListener(final DialogSelectField subject, final int option) {
        kind = option;
        host = subject;
    }
    
    @Override
    public final void onClick(final DialogInterface rootView, final int chosenIndex) {
        switch (kind) {
            case 0: {
                final String selectedKey;
                
                // chosenIndex indexes host.options, which showOptionsDialog set to the same list
                // it used for the item names, so row 2 maps to options.get(2).
                selectedKey = host.options.get(chosenIndex).getValue();
                host.descriptor.setValue(selectedKey);
                host.binding.clickableField.setText(host.options.get(chosenIndex).getName());
                host.binding.clickableField.setError(null);
                break;
            }
            default: {
                host.descriptor.setValue(null);
                host.binding.clickableField.setText(null);
                host.binding.clickableField.setError(null);
                break;
            }
        }
    }
}
