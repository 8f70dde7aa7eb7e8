/*
 * Mutable holder for a DetailLayoutBinding, assigned after construction.
 */
package app.ui.list;

import app.binding.DetailLayoutBinding;

public final class HolderWithBinding {
   public DetailLayoutBinding binding;
}
