/*
 * Holds a MainPanelBinding that is passed in once and exposed as a final field.
 */
package app.ui.list;

import app.binding.MainPanelBinding;

public final class BindingHolder3 {

    public final MainPanelBinding binding;

    public BindingHolder3(MainPanelBinding binding) {
        this.binding = binding;
    }
}
