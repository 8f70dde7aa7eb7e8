/*
 * Wraps a RelativeRowBinding in a final field fixed at construction.
 */
package app.ui.list;

import app.binding.RelativeRowBinding;

public final class BindingHolder {
   public final RelativeRowBinding binding;

   public BindingHolder(RelativeRowBinding binding) {
      this.binding = binding;
   }
}
