/*
 * Wraps one TwoIconsBinding in a final field for later lookup.
 */
package app.ui.list;

import app.binding.TwoIconsBinding;

public final class BindingHolder2 {
    public final TwoIconsBinding binding;

    public BindingHolder2(TwoIconsBinding binding) {
        this.binding = binding;
    }
}
