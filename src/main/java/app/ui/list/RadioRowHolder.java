/*
 * Keeps an offer row's RadioRowBinding, stored as the row's tag in RadioButtonAdapter.
 */
package app.ui.list;

import app.binding.RadioRowBinding;

public final class RadioRowHolder {
    public final RadioRowBinding binding;

    public RadioRowHolder(RadioRowBinding radioRowBinding) {
        this.binding = radioRowBinding;
    }
}
